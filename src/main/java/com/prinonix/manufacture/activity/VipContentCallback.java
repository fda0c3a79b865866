/*
 * Ignores the string result of the VIP-content page script; one shared instance serves every call.
 */
package com.prinonix.manufacture.activity;

import android.webkit.ValueCallback;

final class VipContentCallback<T> implements ValueCallback<String> {
    public static final VipContentCallback instance = new VipContentCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
