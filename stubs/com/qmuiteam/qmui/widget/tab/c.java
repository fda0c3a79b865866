// Stand-in for QMUI's tab builder (not served here): only the members this app calls. The builder
// is reused between tabs, so each a(Context) takes the values set so far.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class c {

    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private CharSequence text;
    private int normalTextSize;
    private int selectedTextSize;
    private int normalColor;
    private int selectedColor;

    public c f(Drawable normal) {
        normalDrawable = normal;
        return this;
    }

    public c g(Drawable selected) {
        selectedDrawable = selected;
        return this;
    }

    public c i(CharSequence text) {
        this.text = text;
        return this;
    }

    /**
     * Text sizes in px.
     */
    public c j(int normalTextSize, int selectedTextSize) {
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        return this;
    }

    /**
     * Text colours.
     */
    public c b(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        return this;
    }

    // h, c and k change how icons are scaled and tinted; this stand-in does neither, so they
    // only keep the chain going.
    public c h(float value) {
        return this;
    }

    public c c(boolean value) {
        return this;
    }

    public c k(boolean value) {
        return this;
    }

    public a a(Context context) {
        return new a(normalDrawable, selectedDrawable, text, normalTextSize, selectedTextSize, normalColor, selectedColor);
    }
}
