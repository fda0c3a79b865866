// Stand-in for QMUI's activity base (not served here): a plain FragmentActivity, so
// registerForActivityResult and getSupportFragmentManager work for the app's BaseActivity.
package com.qmuiteam.qmui.arch;

import androidx.fragment.app.FragmentActivity;

public abstract class QMUIActivity extends FragmentActivity {
}
