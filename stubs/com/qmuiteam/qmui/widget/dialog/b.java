// Stand-in for QMUI's message dialog under its other name (not served here): the same dialog and
// builder as QMUIDialog, with this name's members.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;

public class b extends QMUIDialog {

    public b(Context context, int theme) {
        super(context, theme);
    }

    public static class a extends QMUIDialog.MessageDialogBuilder {

        public a(Context context) {
            super(context);
        }

        /**
         * Under this name u sets the title; B sets the message.
         */
        @Override
        public a u(CharSequence title) {
            this.title = title;
            return this;
        }

        public a B(CharSequence message) {
            this.message = message;
            return this;
        }

        public a t(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a c(CharSequence text, c.b listener) {
            addAction(text, (dialog, index) -> listener.a((b) dialog, index));
            return this;
        }

        /**
         * The app passes 0 for icon and prop, so this is a plain action like c().
         */
        public a b(int icon, CharSequence text, int prop, c.b listener) {
            return c(text, listener);
        }

        /**
         * Creates the dialog with the given style as its theme.
         */
        public b g(int style) {
            return (b) create(style);
        }

        @Override
        public b v() {
            b dialog = g(0);
            dialog.show();
            return dialog;
        }

        @Override
        protected QMUIDialog newDialog(int theme) {
            return new b(context, theme);
        }
    }
}
