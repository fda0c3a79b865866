/*
 * Ignores the string result of the notice page script; one shared instance serves every call.
 */
package com.prinonix.manufacture.activity;

import android.webkit.ValueCallback;

final class NoticeCallback<T> implements ValueCallback<String> {
    public static final NoticeCallback instance = new NoticeCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
