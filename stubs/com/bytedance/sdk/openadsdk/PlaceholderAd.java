// Stand-in for the ad SDK's creatives (not served here): the one placeholder every ad shows,
// a dark block marked AD.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class PlaceholderAd {

    static FrameLayout view(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        frame.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
