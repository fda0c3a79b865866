// Stand-in for the Kotlin Android Extensions' synthetic view accessors of activity_avatar_list
// (compiler-plugin output that Maven cannot produce): plain findViewById calls.
package kotlinx.android.synthetic.main.activity_avatar_list

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinonix.manufacture.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBarLayout: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topBarLayout)
val Activity.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)
val Activity.adContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.adContainer)
