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
    // Kept as given: this stand-in neither scales nor tints icons, so nothing reads them.
    private float hValue;
    private boolean cValue;
    private boolean kValue;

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

    public c h(float value) {
        hValue = value;
        return this;
    }

    public c c(boolean value) {
        cValue = value;
        return this;
    }

    public c k(boolean value) {
        kValue = value;
        return this;
    }

    public a a(Context context) {
        return new a(normalDrawable, selectedDrawable, text, normalTextSize, selectedTextSize, normalColor, selectedColor);
    }
}
