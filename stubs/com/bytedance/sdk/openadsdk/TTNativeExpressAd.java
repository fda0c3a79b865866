// Stand-in for the ad SDK's express banner (not served here): renders the placeholder with a
// small × that opens the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    // Size asked for in the AdSlot, in dp.
    private final float width;
    private final float height;
    private final DislikeInfo dislikeInfo;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
        FilterWord notInterested = new FilterWord("不感兴趣");
        notInterested.addOption(new FilterWord("内容重复"));
        notInterested.addOption(new FilterWord("不喜欢这类广告"));
        dislikeInfo = new DislikeInfo(Arrays.asList(
                notInterested, new FilterWord("内容质量差"), new FilterWord("广告太多")));
    }

    // One ad, nothing to slide through.
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void render() {
        FrameLayout view = PlaceholderAd.view(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics())));
        TextView dislike = new TextView(context);
        dislike.setText("×");
        dislike.setTextColor(Color.WHITE);
        dislike.setPadding(16, 0, 16, 0);
        dislike.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        view.addView(dislike, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Success is reported at once, inside render(). onRenderFail, onAdShow and onAdClicked are
        // never called here, while the real SDK reports these as the ad renders, shows and is
        // tapped.
        listener.onRenderSuccess(view, width, height);
    }
}
