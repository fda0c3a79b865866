// Stand-in for QMUI's dialog action listener under its other name (not served here).
package com.qmuiteam.qmui.widget.dialog;

public class c {

    public interface b {
        // Inside this interface the plain name b means the interface itself.
        void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index);
    }
}
