/*
 * Ignores the string result of the second contact-number script; one shared instance serves every
 * call.
 */
package com.prinonix.manufacture.activity;

import android.webkit.ValueCallback;

final class SetQqCallback<T> implements ValueCallback<String> {
    public static final SetQqCallback instance = new SetQqCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
