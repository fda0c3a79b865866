// Stand-in for QMUI's tab (not served here): the values one tab is drawn with, made by
// QMUITabBuilder.
package com.qmuiteam.qmui.widget.tab;

import android.graphics.drawable.Drawable;

public class QMUITab {

    final Drawable normalDrawable;
    final Drawable selectedDrawable;
    final CharSequence text;
    final int normalTextSize;
    final int selectedTextSize;
    final int normalColor;
    final int selectedColor;

    QMUITab(Drawable normalDrawable, Drawable selectedDrawable, CharSequence text, int normalTextSize,
      int selectedTextSize, int normalColor, int selectedColor) {
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
        this.text = text;
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }
}
