// Stand-in for QMUI's tab segment (not served here): the same row of tabs as QMUIBasicTabSegment.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

public class QMUITabSegment extends QMUIBasicTabSegment {

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
