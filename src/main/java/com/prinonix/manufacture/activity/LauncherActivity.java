/*
 * Launch screen that fetches remote ad settings, decides whether ads are on and how often they
 * recur, then shows an optional splash ad before opening MainActivity. initViews picks
 * loadAdConfig or fetchConfig. Each of them calls scheduleSplash after any response, or after its
 * retries run out, and scheduleSplash runs startSplash 500 ms later. startSplash initializes Umeng
 * and the ad SDK when ads are on, and loadSplashAd2 requests and shows the splash. Skip,
 * time-over, timeout, load error and a failed display each end in openMainActivity. The decisions
 * are passed along through static fields of AdConfig and AdGateActivity.
 */
package com.prinonix.manufacture.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ads.AdConfig;
import com.prinonix.manufacture.ads.AdGateActivity;
import com.prinonix.manufacture.ads.AdSdkHelper;
import com.prinonix.manufacture.ads.ScreenUtils;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.config.AppConfig;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.loginAndVip.model.AdConfigModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Assigned by LauncherActivity_ViewBinding and cleared by its unbind. The ad callback
     * therefore checks it for null before adding the splash view.
     */
    @BindView(R.id.splash_container)
    @SuppressLint({"NonConstantResourceId"})
    FrameLayout mSplashContainer;
    /**
     * Private and never set true in this class, so the 4/5 scaling in loadSplashAd2 stays off.
     */
    private boolean shrinkSplash = false;
    /**
     * Shared by loadAdConfig and fetchConfig. Starting at 1, an error retries while the count is 2
     * or less. Trace: error at 1 raises it to 2 and retries, error at 2 raises it to 3 and
     * retries, error at 3 goes on to scheduleSplash. That is three attempts at most.
     */
    private int retryCount = 1;
    /** Runs the delayed startSplash; onDestroy drops it so a splash left early starts nothing. */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());

    /**
     * Finishing after the start keeps this screen out of the back stack. Several ad callbacks can
     * reach this method. The finish override also removes the exit animation.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this.context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Refreshes only the on/off and interval settings, keyed by the already known app id. The ad
     * unit ids are left as they are.
     */
    private void loadAdConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());

        // RxLife.toMain delivers the callbacks on the main thread, tied to this activity's
        // lifecycle, so the AdConfig writes and scheduleSplash happen on the UI thread.
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new Observer<AdConfigModel>() {
            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onComplete() { }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();
                if (code == 200) {
                    Map<String, String> config = adConfigModel.getObj();
                    if (config != null) {
                        String status = config.get("status");
                        // Status "0" together with a channel entry equal to "1.4" (ignoring case)
                        // turns ads off outright. Any other combination falls through to the
                        // closeAd rules below.
                        if ("0".equals(status) && "1.4".equalsIgnoreCase(config.get(LauncherActivity.this.getString(R.string.channel)))) {
                            AdConfig.noAds = true;
                        } else {
                            String channel = LauncherActivity.this.getString(R.string.channel);
                            // If closeAd is -1, or the channel is neither huawei nor vivo, the
                            // channel's own entry decides: "1.4" means no ads. For huawei or vivo,
                            // closeAd 1 means no ads and any other value means ads. Example:
                            // channel vivo, closeAd 0 gives noAds false; channel xiaomi with entry
                            // "1.3" also gives false.
                            if (adConfigModel.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                AdConfig.noAds = "1.4".equalsIgnoreCase(config.get(LauncherActivity.this.getString(R.string.channel)));
                            } else if (adConfigModel.getCloseAd() == 1) {
                                AdConfig.noAds = true;
                            } else {
                                AdConfig.noAds = false;
                            }

                        }

                        // The vacation value becomes adStyle. Status "0" forces style 0 with a
                        // 120000 ms gap. Styles 0, 1 and 2 map to 120000, 60000 and 30000 ms. Any
                        // other style leaves adIntervalMillis unchanged.
                        AdConfig.adStyle = adConfigModel.getVacation();
                        if ("0".equals(status)) {
                            AdGateActivity.adIntervalMillis = 120000L;
                            AdConfig.adStyle = 0;
                        } else if (AdConfig.adStyle == 0) {
                            AdGateActivity.adIntervalMillis = 120000L;
                        } else if (AdConfig.adStyle == 1) {
                            AdGateActivity.adIntervalMillis = 60000L;
                        } else if (AdConfig.adStyle == 2) {
                            AdGateActivity.adIntervalMillis = 30000L;
                        }
                    } else {
                        // Without a config map, only closeAd decides, and only the value 1
                        // switches ads off.
                        AdConfig.noAds = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.noAds = (adConfigModel.getCloseAd() == 1);
                }
                // Reached for every response, whatever its code, so a response of any kind moves
                // the launch on to the splash step.
                LauncherActivity.this.scheduleSplash();
            }

            @Override
            public void onError(Throwable throwable) {

                // Once the retries are used up, the launch proceeds with whatever AdConfig already
                // holds.
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.scheduleSplash();
                } else {
                    retryCount += 1;
                    loadAdConfig();
                }
            }
        });
    }

    /**
     * Full Umeng init with automatic page collection. It runs here only on the ads-on path of
     * startSplash, after the preInit done in App.
     */
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", getString(R.string.channel), 1,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * With noAds set it goes straight to MainActivity. Otherwise it reuses an SDK that is already
     * initialized. An init failure sets noAds for the rest of the process and opens MainActivity.
     */
    private void startSplash() {
        if(!AdConfig.noAds){
            initUmeng();
            Log.i("广告TAG","开始初始化");

            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG","初始化成功1");
                loadSplashAd2();
            } else {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG","初始化失败");
                        AdConfig.noAds = true;
                        openMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG","初始化成功");
                        loadSplashAd2();
                    }
                });
            }
        }else{
            openMainActivity();
        }

    }


    /**
     * The express size is in dp and the image size in px, both taken from the screen. With
     * shrinkSplash on, a 2340 px height becomes (int)(9360 / 5.0f) = 1872 px. The request is made
     * with a 3000 ms timeout, which is the final argument to loadSplashAd.
     */
    private void loadSplashAd2() {


        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);

        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        int imageAcceptedWidth = ScreenUtils.getScreenWidth(this);
        int imageAcceptedHeight = ScreenUtils.getScreenHeight(this);
        float expressViewHeight = ScreenUtils.pxToDp(this, imageAcceptedHeight);

        if (shrinkSplash) {
            // 适当的缩放广告比例
            expressViewHeight = expressViewHeight * 4 / 5.0f;
            imageAcceptedHeight = (int) (imageAcceptedHeight * 4 / 5.0f);
        }

        //step2:创建TTAdNative对象
        TTAdNative mTTAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        //step3:创建开屏广告请求参数AdSlot

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())// 1. 开屏广告位
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", String.valueOf(s));
                openMainActivity();
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ttSplashAd) {
                Log.d("广告TAG","开屏广告请求成功");
                // A null ad returns early: no display happens and none of the callbacks below is
                // attached.
                if (ttSplashAd == null) {
                    return;
                }
                //5. 展示开屏广告, 展示该view即可
                View view = ttSplashAd.getSplashView();
                // The ad is shown only while the container is still bound and the activity is not
                // finishing. Otherwise the launch moves on to MainActivity at once.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    if(AdConfig.noAds){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view .setClickable(false);
                        view .setEnabled(false);
                    }
                } else {
                    openMainActivity();
                }

                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG","onAdClicked");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG","onAdShow");
                    }

                    // Skipping and running out of time both lead to MainActivity.
                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG","onAdSkip");
                        openMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG","onAdTimeOver");
                        openMainActivity();
                    }

                });

                // 4: download interaction type
                if (ttSplashAd.getInteractionType() == 4) {
                    // The download listener only flips hasShow on the first progress event. Every
                    // other download state is ignored.
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

            }

            // A load timeout also opens MainActivity, so a slow ad cannot hold the launch screen.
            @Override
            public void onTimeout() {

                openMainActivity();
            }
        }, 3000);


    }

    /**
     * Full config fetch keyed by the package name. Ad ids are read from map entries: "appName" for
     * the app id, "huawei" for the interstitial, "vivo" for the reserved slot, "xiaomi" for the
     * splash and "oppo" for the banner. It then applies the same on/off and interval rules as
     * loadAdConfig.
     */
    private void fetchConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.prinonix.manufacture");

        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new Observer<AdConfigModel>() {

            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onComplete() { }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();
                if (code == 200) {
                    Map<String, String> config = adConfigModel.getObj();
                    if (config != null) {
                        AdConfig.setAppId(config.get("appName"));
                        AdConfig.setInterstitialCodeId(config.get("huawei"));
                        AdConfig.setReserved(config.get("vivo"));
                        AdConfig.setSplashCodeId(config.get("xiaomi"));
                        AdConfig.setBannerCodeId(config.get("oppo"));

                        String channel = LauncherActivity.this.getString(R.string.channel);

                        // Unlike loadAdConfig, status "0" does not switch ads off here. It only
                        // resets the style and the interval below.
                        if (adConfigModel.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                            AdConfig.noAds = "1.4".equalsIgnoreCase(config.get(LauncherActivity.this.getString(R.string.channel)));
                        } else if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.noAds = true;
                        } else {
                            AdConfig.noAds = false;
                        }

                        AdConfig.adStyle = adConfigModel.getVacation();
                        String status = config.get("status");
                        if ("0".equals(status)) {
                            AdGateActivity.adIntervalMillis = 120000;
                            AdConfig.adStyle = 0;
                        } else if (AdConfig.adStyle == 0) {
                            AdGateActivity.adIntervalMillis = 120000;
                        } else if (AdConfig.adStyle == 1) {
                            AdGateActivity.adIntervalMillis = 60000;
                        } else if (AdConfig.adStyle == 2) {
                            AdGateActivity.adIntervalMillis = 30000;
                        }

                    } else {
                        AdConfig.noAds = adConfigModel.getCloseAd() == 1;
                    }


                } else {
                    AdConfig.noAds = adConfigModel.getCloseAd() == 1;
                }
                // The splash runs after any response, using whatever ids were just stored or kept
                // from before.
                scheduleSplash();
            }

            @Override
            public void onError(Throwable throwable) {
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.scheduleSplash();
                } else {
                    retryCount += 1;
                    LauncherActivity.this.fetchConfig();
                }
            }
        });
    }

    /**
     * An empty splash id forces noAds, so startSplash goes straight to MainActivity. The 500 ms
     * delay is posted on splashHandler so that onDestroy can cancel it.
     */
    private void scheduleSplash() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.noAds = true;
        }
        splashHandler.postDelayed(() -> {
            LauncherActivity.this.startSplash();
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launch arrives with FLAG_ACTIVITY_BROUGHT_TO_FRONT, the screen closes at once
        // without loading config or ads.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        AppConfig.init();
        UserManager.getInstance().load();

        // If an app id other than "1" and a splash id are both present, only the settings are
        // refreshed. Otherwise fetchConfig loads the ids first.
        if(!"1".equals(AdConfig.getAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            loadAdConfig();
        }else{
            fetchConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations makes the switch to MainActivity, or the early exit,
        // happen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued callbacks keeps a pending startSplash from running after the screen
        // is gone. Clearing the container detaches the ad view.
        splashHandler.removeCallbacksAndMessages(null);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
