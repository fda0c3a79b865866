/*
 * Ignores the string result of the contact-number page script; one shared instance serves every
 * call.
 */
package com.prinonix.manufacture.activity;

import android.webkit.ValueCallback;

final class QqCallback<T> implements ValueCallback<String> {
    public static final QqCallback instance = new QqCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
