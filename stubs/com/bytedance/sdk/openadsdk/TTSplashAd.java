// Stand-in for the ad SDK's splash ad (not served here): the placeholder is shown, then its time
// runs out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    // How long the splash stays up before onAdTimeOver.
    static final long SHOW_MILLIS = 3000;
    // Not a download ad (that is 4).
    private static final int INTERACTION_TYPE = 2;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = PlaceholderAd.view(context);
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    // Runs once the load callback has returned, so the listener is set by then.
    void startCountdown() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(view, INTERACTION_TYPE));
        handler.postDelayed(() -> listener.onAdTimeOver(), SHOW_MILLIS);
    }
}
