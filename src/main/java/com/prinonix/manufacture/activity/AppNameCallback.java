/*
 * Ignores the string result of the app-name page script; one shared instance serves every call.
 */
package com.prinonix.manufacture.activity;

import android.webkit.ValueCallback;

final class AppNameCallback<T> implements ValueCallback<String> {
    public static final AppNameCallback instance = new AppNameCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
