// Stand-in for QMUI's top bar (not served here): plain Android views, only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A bar of fixed height (48dp): a centred title, items on the left (back button, image button)
 * and on the right (text button).
 */
public class QMUITopBarLayout extends RelativeLayout {

    private TextView titleView;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in the layout wins over the plain default.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(QMUIDisplayHelper.dp2px(getContext(), 48), MeasureSpec.EXACTLY));
    }

    /**
     * Adds the back button ("<") on the left and returns it.
     */
    public Button addLeftBackImageButton() {
        Button back = textItem("<");
        back.setTextSize(22);
        addItem(back, ALIGN_PARENT_LEFT);
        return back;
    }

    /**
     * Sets the centred title.
     */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(17);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setSingleLine();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    /**
     * Adds a text button with the given id on the right and returns it.
     */
    public Button addRightTextButton(String text, int id) {
        Button button = textItem(text);
        button.setId(id);
        button.setTextSize(15);
        addItem(button, ALIGN_PARENT_RIGHT);
        return button;
    }

    /**
     * Adds an image button with the given image and id on the left and returns it.
     */
    public ImageButton addLeftImageButton(int iconRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(iconRes);
        addItem(button, ALIGN_PARENT_LEFT);
        return button;
    }

    /**
     * Sets the alpha (0..255) of the bar's background; 0 leaves only the page behind it.
     */
    public void setBackgroundAlpha(int alpha) {
        getBackground().mutate().setAlpha(alpha);
    }

    private Button textItem(String text) {
        Button item = new Button(getContext());
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setAllCaps(false);
        item.setMinWidth(0);
        return item;
    }

    // Items are flat (no button background) and as tall as the bar.
    private void addItem(View item, int side) {
        item.setBackground(null);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        item.setPadding(padding, 0, padding, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(side);
        addView(item, lp);
    }
}
