/*
 * Ignores the string result of the company-name page script; one shared instance serves every
 * call.
 */
package com.prinonix.manufacture.activity;

import android.webkit.ValueCallback;

final class CompanyCallback<T> implements ValueCallback<String> {
    public static final CompanyCallback instance = new CompanyCallback();

    @Override
    public final void onReceiveValue(String value) {
    }
}
