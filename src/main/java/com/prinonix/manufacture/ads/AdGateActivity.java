/*
 * Base activity that puts a step behind a full-screen ad or a login and VIP check, then resumes it
 * through proceedAfterAd. Before it asks AdManager for an interstitial, it stores its class name
 * in the static pendingActivityName. AdManager may then post an AdCloseEvent, and adClose runs
 * proceedAfterAd only in the instance whose class name matches. The banner and the timed
 * interstitial share adIntervalMillis, and each keeps its own last-shown timestamp.
 */
package com.prinonix.manufacture.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.loginAndVip.ui.RegisterActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理广告页面的基类，统一设置流程
 */
public abstract class AdGateActivity extends BaseActivity {
    //等待广告关闭回调的页面类名
    public static String pendingActivityName = null;

    /**
     * 配置多少时间展示一次全屏插屏广告
     */
    public static long adIntervalMillis = 2L * 60 * 1000;

    /**
     * 上次的全屏插屏广告的显示时间
     */
    public static long lastFullScreenShowTime = 0;

    /**
     * 上次的Banner广告的显示时间
     */
    public static long lastBannerShowTime = 0;

    /**
     * 处理登录或者展示完广告之后的逻辑
     */
    protected void proceedAfterAd() {
    }

    /**
     * 添加全屏插屏；免广告时根据登录和VIP状态处理
     */
    protected void showFullScreenAd() {
        // With ads off, only a logged-in VIP continues here; others are sent to the VIP page or to
        // registration, and proceedAfterAd is not called.
        if (AdConfig.noAds) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (UserManager.getInstance().isVip()) {
                    proceedAfterAd();
                } else {
                    activity.startActivity(new Intent(activity, VipActivity.class));
                }
            } else {
                RegisterActivity.open(this, true);
            }
        } else {
            // Set before the request because AdManager can post the close event synchronously, for
            // example when ads are disabled, and adClose only matches a name that is already
            // stored.
            pendingActivityName = this.getClass().getName();
            AdManager.getInstance().setActivity(activity).showInterstitial(true, true);
        }
    }

    /**
     * 添加Banner广告，里面存在一个时间的判断，每两分钟展示一次
     */
    protected void showBannerAd(ViewGroup container) {
        if (AdConfig.noAds) {
            return;
        }
        // The timestamp is stamped before the request, so a failed load still waits a full
        // interval; after a show at 1,000,000 ms, a call at 1,060,000 ms gives 60,000 < 120,000
        // and is skipped.
        if (System.currentTimeMillis() - lastBannerShowTime >= adIntervalMillis) {
            lastBannerShowTime = System.currentTimeMillis();
            AdManager.getInstance().setActivity(this).showBannerAd(container);
        }
    }

    /**
     * 添加全屏插屏，里面存在一个时间的判断，每两分钟展示一次
     */
    protected void showAdIfDue() {
        if (AdConfig.noAds) {
            proceedAfterAd();
            return;
        }
        // This method leaves lastFullScreenShowTime unchanged; at its initial 0 any real clock
        // value exceeds 120,000 ms, so the first call requests the ad.
        if (System.currentTimeMillis() - lastFullScreenShowTime >= adIntervalMillis) {
            pendingActivityName = this.getClass().getName();
            AdManager.getInstance().setActivity(activity).showInterstitial(false, false);
        } else {
            proceedAfterAd();
        }
    }

    /**
     * 用来接收AD关闭的消息
     * Receives ad close messages, and proceeds with the corresponding post-ad logic.
     *
     * @param event 广告关闭事件的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(pendingActivityName)) {
            pendingActivityName = null;
            proceedAfterAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }
}
