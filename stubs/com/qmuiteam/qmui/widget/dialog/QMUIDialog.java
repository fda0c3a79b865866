// Stand-in for QMUI's dialog (not served here): a plain Dialog built from Android views, only the
// members this app calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A message dialog: optional title, the message, and a row of action buttons. Each action is
     * a Button showing its text; clicking it calls its listener with the action's index.
     */
    public static class MessageDialogBuilder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private final List<CharSequence> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The message text.
         */
        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /**
         * The app passes 0 for icon and prop, so this is a plain action like
         * addAction(text, listener).
         */
        public MessageDialogBuilder addAction(int icon, CharSequence text, int prop,
                                              QMUIDialogAction.ActionListener listener) {
            return addAction(text, listener);
        }

        /**
         * Creates and shows the dialog.
         */
        public QMUIDialog show() {
            QMUIDialog dialog = create(0);
            dialog.show();
            return dialog;
        }

        /**
         * Builds the dialog with the given style as its theme (0: the context's dialog theme).
         */
        public QMUIDialog create(int theme) {
            QMUIDialog dialog = new QMUIDialog(context, theme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            int padding = QMUIDisplayHelper.dp2px(context, 20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setPadding(0, 0, 0, padding / 2);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(15);
                messageView.setTextColor(Color.DKGRAY);
                root.addView(messageView);
            }
            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                Button button = new Button(context);
                button.setText(actionTexts.get(i));
                button.setAllCaps(false);
                button.setBackground(null);
                final int index = i;
                final QMUIDialogAction.ActionListener listener = actionListeners.get(i);
                button.setOnClickListener(v -> listener.onClick(dialog, index));
                actions.addView(button);
            }
            root.addView(actions);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
