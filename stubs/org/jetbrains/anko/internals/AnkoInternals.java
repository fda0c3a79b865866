// Stand-in for Anko's AnkoInternals (not served here): starts an activity with the pairs as intent
// extras, only the member this app calls.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity,
                                             Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            String key = param.getFirst();
            Object value = param.getSecond();
            // Only the value types this app passes.
            if (value == null) {
                intent.putExtra(key, (String) null);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else {
                throw new IllegalArgumentException("Intent extra " + key + " has wrong type "
                        + value.getClass().getName());
            }
        }
        // Starting from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
