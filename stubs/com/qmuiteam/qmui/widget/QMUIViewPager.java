// Stand-in for QMUI's view pager (not served here): an androidx ViewPager, only the members this
// app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class QMUIViewPager extends ViewPager {

    private boolean swipeable = true;

    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When false, touch swipes are ignored; setCurrentItem still changes the page.
     */
    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }
}
