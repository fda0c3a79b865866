// Stand-in for QMUI's empty view (not served here): plain Android views, only the members this app
// calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centred column: progress bar, title, detail and a button. Parts with nothing to show are gone.
 */
public class QMUIEmptyView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView titleView;
    private final TextView detailView;
    private final Button button;

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        detailView = new TextView(context);
        detailView.setTextSize(14);
        detailView.setTextColor(Color.parseColor("#999999"));
        detailView.setGravity(Gravity.CENTER);
        button = new Button(context);
        button.setAllCaps(false);
        column.addView(progress);
        column.addView(titleView);
        column.addView(detailView);
        column.addView(button);
        progress.setVisibility(GONE);
        titleView.setVisibility(GONE);
        detailView.setVisibility(GONE);
        button.setVisibility(GONE);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Hides the empty view.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Shows the empty view: a progress bar if loading, then the title, the detail, and a button
     * (calling listener) when buttonText is not empty.
     */
    public void show(boolean loading, String title, String detail, String buttonText, View.OnClickListener listener) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        showText(titleView, title);
        showText(detailView, detail);
        showText(button, buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
