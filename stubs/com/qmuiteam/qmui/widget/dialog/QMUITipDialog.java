// Stand-in for QMUI's tip dialog (not served here): a plain Dialog built from Android views, only
// the members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A small dark box with an icon above a line of text.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private int type;
        private CharSequence text;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The icon: 1 loading (a progress bar), 3 info, 4 error.
         */
        public Builder setIconType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTipWord(CharSequence text) {
            this.text = text;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int padding = dp(20);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(padding, padding, padding, padding);
            box.setMinimumWidth(dp(120));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(dp(12));
            box.setBackground(background);
            // Only types 1, 3 and 4 get an icon in this stub, so type 2 and any other value show
            // just the text, while QMUI's own builder draws a success icon for type 2.
            if (type == 1) {
                box.addView(new ProgressBar(context));
            } else if (type == 3 || type == 4) {
                TextView icon = new TextView(context);
                icon.setText(type == 3 ? "!" : "×");
                icon.setTextSize(32);
                icon.setTextColor(type == 3 ? Color.WHITE : Color.parseColor("#FF5A5A"));
                box.addView(icon);
            }
            if (text != null) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(15);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, padding / 2, 0, 0);
                box.addView(textView);
            }
            dialog.setContentView(box);
            return dialog;
        }

        private int dp(int dp) {
            return QMUIDisplayHelper.dp2px(context, dp);
        }
    }
}
