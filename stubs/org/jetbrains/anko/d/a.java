// Stand-in for Anko's startActivity under an obfuscated name (not served here): turns the pairs
// into Kotlin pairs and hands on to AnkoInternals.
package org.jetbrains.anko.d;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.anko.internals.AnkoInternals;

import h.k_2;
import kotlin.Pair;

public final class a {

    private a() {
    }

    @SuppressWarnings("unchecked")
    public static void c(Context context, Class<? extends Activity> activity, k_2<String, ?>[] params) {
        Pair<String, ?>[] pairs = new Pair[params.length];
        for (int i = 0; i < params.length; i++) {
            pairs[i] = new Pair<>(params[i].getFirst(), params[i].getSecond());
        }
        AnkoInternals.internalStartActivity(context, activity, pairs);
    }
}
