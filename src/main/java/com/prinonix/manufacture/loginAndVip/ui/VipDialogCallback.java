/*
 * Reports a VIP gate's outcome: passed straight through, or dialog dismissed.
 */
package com.prinonix.manufacture.loginAndVip.ui;

public interface VipDialogCallback {
    void onAllowed();

    void onDismissed();
}
