/*
 * Singleton that loads and shows full-screen video and banner ads through a TTAdNative taken from
 * AdSdkHelper's SDK manager, on whichever activity was last given to setActivity. The full-screen
 * path starts in showInterstitial, which routes to registration or VIP, posts an AdCloseEvent, or
 * shows the VIP dialog, whose dismissal leads to loadFullScreenAd. Each outcome of
 * loadFullScreenAd posts the close event: at once when disabled or failed, or when a shown ad is
 * closed. That lets waiting screens resume. Banner loads post no event and only fill the given
 * container.
 */
package com.prinonix.manufacture.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.prinonix.manufacture.App;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.loginAndVip.ui.RegisterActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipActivity;
import com.prinonix.manufacture.loginAndVip.ui.VipDialog;
import com.prinonix.manufacture.loginAndVip.ui.VipDialogCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    @SuppressLint("StaticFieldLeak")
    private static AdManager instance;
    private Activity activity;
    private TTAdNative adNative;

    /**
     * Requires AdSdkHelper.init to have run, because getAdManager throws a RuntimeException
     * otherwise; the first getInstance call must come after SDK init.
     */
    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Recreates the loader if the stored one is null, so a later call can recover without
        // replacing the singleton.
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Stored on the singleton and used to show the full-screen ad, the dislike dialog and the
     * register or VIP pages; call it before each show so these target the current screen.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadFullScreenAd() {
        // Posting the close event here, rather than returning silently, lets the screen that set
        // pendingActivityName continue with its post-ad step.
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.noAds) {
            postAdClosed();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("广告TAG", "插屏广告，" + i + " : " + s);
                // A load error is treated as a close, so the waiting screen is not left stuck.
                postAdClosed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> 插屏广告 show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> 插屏广告 bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> 插屏广告 close");
                        postAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> 插屏广告 complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> 插屏广告 skipped");
                    }
                });
                // Shown as soon as it loads, on the activity stored at that moment, which can
                // differ from the one at request time if setActivity ran in between.
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    public void showBannerAd(final ViewGroup container) {
        if (!AdConfig.adsEnabled || AdConfig.noAds) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Up to three ads are requested, but only the first is rendered; a null or empty
                // result leaves the container untouched.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(15000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held, such as an
                        // earlier banner.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dialog is attached only when there are filter words to list; picking
                // one clears the banner from the container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                    dialog.setFilterListener(word -> container.removeAllViews());
                    ad.setDislikeDialog(dialog);
                }
                // render runs after the listener and dialog are set, so onRenderSuccess can place
                // the view.
                ad.render();
            }
        });
    }

    /**
     * 开启广告时先弹VIP提示框；否则按需引导登录或开通VIP，不需要时直接发送关闭事件
     */
    public void showInterstitial(boolean allowContinue, boolean showVipFirst) {
        // Disabled ads, or noAds with allowContinue false, post the close event. adsEnabled with
        // noAds and allowContinue opens registration or the VIP page and posts nothing. Ads on
        // shows the VIP dialog.
        if (!AdConfig.adsEnabled || AdConfig.noAds) {
            if (allowContinue && AdConfig.adsEnabled) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    RegisterActivity.open(activity, true);
                } else {
                    activity.startActivity(new Intent(activity, VipActivity.class));
                }
            } else {
                postAdClosed();
            }
        } else {
            // onDismissed loads and shows the ad, whose close then posts the event; onAllowed
            // posts it at once and skips the ad.
            VipDialog.showIfNotVip(activity, new VipDialogCallback() {
                @Override
                public void onDismissed() {
                    loadFullScreenAd();
                }

                @Override
                public void onAllowed() {
                    postAdClosed();
                }
            }, showVipFirst);
        }
    }

    /**
     * Posted on the default EventBus. Every registered AdGateActivity and AdCallbackFragment
     * receives it and filters by pendingActivityName.
     */
    private void postAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

}
