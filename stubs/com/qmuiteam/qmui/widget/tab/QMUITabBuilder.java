// Stand-in for QMUI's tab builder (not served here): only the members this app calls. The builder
// is reused between tabs, so each build(Context) takes the values set so far.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class QMUITabBuilder {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private CharSequence text;
    private int normalTextSize;
    private int selectedTextSize;
    private int normalColor;
    private int selectedColor;

    public QMUITabBuilder setNormalDrawable(Drawable normal) {
        normalDrawable = normal;
        return this;
    }

    public QMUITabBuilder setSelectedDrawable(Drawable selected) {
        selectedDrawable = selected;
        return this;
    }

    public QMUITabBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /**
     * Text sizes in px.
     */
    public QMUITabBuilder setTextSize(int normalTextSize, int selectedTextSize) {
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        return this;
    }

    /**
     * Text colours.
     */
    public QMUITabBuilder setColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        return this;
    }

    // setSelectedIconScale, c and k change how icons are scaled and tinted; this stand-in does
    // neither, so they only keep the chain going.
    public QMUITabBuilder setSelectedIconScale(float value) {
        return this;
    }

    public QMUITabBuilder c(boolean value) {
        return this;
    }

    public QMUITabBuilder k(boolean value) {
        return this;
    }

    public QMUITab build(Context context) {
        return new QMUITab(normalDrawable, selectedDrawable, text, normalTextSize, selectedTextSize, normalColor, selectedColor);
    }
}
