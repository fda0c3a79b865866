/*
 * Decides at start whether the privacy prompt is needed, builds it in code from a title, a
 * message, two links to PrivacyActivity and decline and agree buttons, and reports the choice to
 * the listener. The only state is one boolean in the "privacy" SharedPreferences file, and only
 * the agree button writes it.
 */
package com.prinonix.manufacture.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.activity.PrivacyActivity;

/**
 * First-start privacy prompt. Agreeing is remembered, so the prompt is shown only until the user
 * agrees once.
 */
public class PrivacyDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    /**
     * Shows the prompt and returns true while the user has not agreed; returns false, showing
     * nothing, once the agreement is stored.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        // Read afresh on each call, so agreeing in an earlier session skips the dialog.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }

    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity, R.style.CustomDialog);
        // Not cancelable: back or a tap outside can't close it, so the user has to press one of
        // the two buttons.
        setCancelable(false);
        // 20dp converted to pixels; at density 3 that is 60px around the box and 30px above and
        // below the message.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("隐私政策和用户协议");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(activity);
        message.setText("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您在使用前仔细阅读《隐私政策》和《用户协议》，点击“同意”即表示您已阅读并同意全部条款。");
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(message);

        root.addView(link(activity, "《隐私政策》", 0));
        root.addView(link(activity, "《用户协议》", 1));

        LinearLayout buttons = new LinearLayout(activity);
        Button decline = new Button(activity);
        decline.setText("不同意");
        // Declining stores nothing, so the next showPrivacy call shows the prompt again.
        decline.setOnClickListener(v -> {
            dismiss();
            listener.onNegtiveClick();
        });
        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            // The flag is written before dismiss and the callback, so a listener that calls
            // showPrivacy again already gets false.
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        // Zero width with a weight of 1 each splits the row evenly between the two buttons.
        buttons.addView(decline, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * The type number is passed to PrivacyActivity.launch as it stands: 0 for the 《隐私政策》 link and
     * 1 for 《用户协议》.
     */
    private TextView link(Activity activity, String text, int type) {
        TextView link = new TextView(activity);
        link.setText(text);
        link.setTextColor(Color.parseColor("#EA5B67"));
        link.setPadding(0, 8, 0, 8);
        link.setOnClickListener(v -> PrivacyActivity.launch(activity, type));
        return link;
    }
}
