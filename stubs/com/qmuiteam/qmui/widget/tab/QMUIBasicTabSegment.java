// Stand-in for QMUI's tab segment (not served here): plain Android views, only the members this app
// calls.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs. After notifyDataChanged() each added tab is one child view of this segment,
 * in the order the tabs were added: a clickable vertical LinearLayout holding an ImageView (the
 * icon) above a TextView (the text). Clicking one selects it and moves the bound pager to its position.
 */
public class QMUIBasicTabSegment extends LinearLayout {

    private final List<QMUITab> tabs = new ArrayList<>();
    private ViewPager pager;

    public QMUIBasicTabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * A new tab builder.
     */
    public QMUITabBuilder tabBuilder() {
        return new QMUITabBuilder();
    }

    /**
     * Adds a tab; notifyDataChanged() shows it.
     */
    public QMUIBasicTabSegment addTab(QMUITab tab) {
        tabs.add(tab);
        return this;
    }

    /**
     * Makes the views of the added tabs and selects the bound pager's page (the first tab before
     * setupWithViewPager binds one).
     */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(VERTICAL);
            tabView.setGravity(Gravity.CENTER);
            tabView.addView(new ImageView(getContext()));
            TextView text = new TextView(getContext());
            text.setText(tabs.get(i).text);
            text.setGravity(Gravity.CENTER);
            tabView.addView(text);
            final int index = i;
            tabView.setOnClickListener(v -> select(index));
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        show(pager == null ? 0 : pager.getCurrentItem());
    }

    /**
     * Binds the tabs and the pager by position: a tab click sets the page, a page change selects
     * the tab. Only false is passed for useAdapterTitle: the tabs keep their own texts.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        show(pager.getCurrentItem());
    }

    private void select(int index) {
        if (pager != null) {
            pager.setCurrentItem(index, false);
        }
        show(index);
    }

    private void show(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            QMUITab tab = tabs.get(i);
            boolean selected = i == index;
            LinearLayout tabView = (LinearLayout) getChildAt(i);
            tabView.setSelected(selected);
            ((ImageView) tabView.getChildAt(0)).setImageDrawable(selected ? tab.selectedDrawable : tab.normalDrawable);
            TextView text = (TextView) tabView.getChildAt(1);
            text.setTextColor(selected ? tab.selectedColor : tab.normalColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? tab.selectedTextSize : tab.normalTextSize);
        }
    }
}
