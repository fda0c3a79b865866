// Stand-in for QMUI's rounded image view (not served here): a plain ImageView, which is all this
// app calls on it.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QMUIRadiusImageView2 extends ImageView {

    public QMUIRadiusImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
