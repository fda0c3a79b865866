/*
 * Runs onAdDismissed in a fragment once an AdCloseEvent arrives, but only when
 * AdGateActivity.pendingActivityName equals this fragment's class name.
 */
package com.prinonix.manufacture.ads;

import android.os.Bundle;

import com.prinonix.manufacture.e.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdCallbackFragment extends BaseFragment {

    protected void onAdDismissed() {
    }

    /**
     * 广告关闭后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The shared name is cleared before the callback, so a repeated close event for the same
        // ad does not run onAdDismissed twice.
        if (this.getClass().getName().equals(AdGateActivity.pendingActivityName)) {
            AdGateActivity.pendingActivityName = null;
            onAdDismissed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
}
