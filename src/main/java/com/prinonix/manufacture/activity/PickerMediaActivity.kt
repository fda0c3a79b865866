/*
 * Lets the user choose local images, videos or audio in a four-column grid and returns the choice
 * to the caller. The launching intent supplies a PickerMediaParameter, which sets the media type,
 * the minimum and the maximum, plus an optional earlier selection that is handed to the adapter.
 * MANAGE_EXTERNAL_STORAGE is requested first. On a full grant, selectByType loads media through
 * MediaPicker, and each callback replaces the adapter list and refreshes the empty view. Without
 * the grant, a prompt links to the system settings page, and onSystemPermissionBack retries the
 * load once the permission is present. The confirm button checks the selection count before
 * returning a result.
 */
package com.prinonix.manufacture.activity

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.prinonix.manufacture.R
import com.prinonix.manufacture.d.MediaPickerAdapter
import com.prinonix.manufacture.ads.AdGateActivity
import com.prinonix.manufacture.content.MediaPicker
import com.prinonix.manufacture.entity.MediaModel
import com.prinonix.manufacture.entity.PickerMediaParameter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.android.synthetic.main.activity_picker_media.*

class PickerMediaActivity : AdGateActivity() {

    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var title:String
    private lateinit var adapter: MediaPickerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initViews() {
        topBarLayout.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        topBarLayout.addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener {
            confirmSelection()
        }

        // A missing extra falls back to a default PickerMediaParameter, so type, min and max
        // always have values.
        pickerMediaParameter = (intent.getParcelableExtra<PickerMediaParameter>("PickerMediaOptions") ?: PickerMediaParameter())
        // This uses the same type mapping as selectByType (1 image, 2 video, anything else audio).
        // The title is reused in every tip and empty-view message.
        title = when(pickerMediaParameter.type){1->"图片";2-> "视频";else->"音频"}
        topBarLayout.setTitle("选择${title}")

        val history = intent.getParcelableArrayListExtra<MediaModel>("PickerMedia")
        // An earlier selection is passed only when it is non-null and non-empty. Otherwise the
        // two-argument constructor is used.
        adapter = if (history.isNullOrEmpty()) MediaPickerAdapter(ArrayList<MediaModel>(), pickerMediaParameter.max) else MediaPickerAdapter(ArrayList<MediaModel>(), pickerMediaParameter.max, history)
        // The tip text is built from max, a unit and the title. Type 1 gets a different unit from
        // every other type.
        adapter.setOnSelectLimitListener {
            val unit = if (pickerMediaParameter.type== 1) "张" else "个"
            showErrorTip(topBarLayout, "最多${pickerMediaParameter.max}${unit}${title}")
        }

        recycler_picker_media.layoutManager = GridLayoutManager(this, 4)
        recycler_picker_media.adapter = adapter
        (recycler_picker_media.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant is treated like a denial, so media loads only when every
                    // requested permission is granted.
                    if (all) selectByType() else showPermissionRequest()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    showPermissionRequest()
                }
            })

        showBannerAd(adContainer)
    }

    private fun confirmSelection() {
        // The empty check comes before the minimum check, so at least one item is required even
        // when min is 0.
        if (adapter.selectedData.isEmpty()) {
            showErrorTip(topBarLayout, "请选择${title}")
            return
        }

        val selectedSize = adapter.selectedData.size
        // For example, with min 3 and two items selected, the minimum tip is shown and no result
        // is returned.
        if (selectedSize < pickerMediaParameter.min) {
            val unit = if (pickerMediaParameter.type == 1) "张" else "个"
            val errorMessage = "最少${pickerMediaParameter.min}${unit}${title}"
            showErrorTip(topBarLayout, errorMessage)
            return
        }

        val intent = Intent()
        // The result reuses the "PickerMediaOptions" key, but it carries the selected MediaModel
        // list, not the options.
        intent.putExtra("PickerMediaOptions", adapter.selectedData)
        // The caller must check for result code 1000 rather than RESULT_OK to read the selection.
        setResult(1000, intent)
        finish()
    }

    // Type 1 loads images, 2 loads videos, anything else loads audio
    private fun selectByType() {
        when (pickerMediaParameter.type) {
            1 -> pickImages()
            2 -> pickVideos()
            else -> pickAudio()
        }
    }

    private fun updateEmptyView() {
        // The count is read after setList. When it is zero, only the empty message is shown and
        // the recycler's visibility is left unchanged.
        if (adapter.itemCount > 0) {
            emptyView.hide()
            recycler_picker_media.visibility = View.VISIBLE
        } else {
            emptyView.show(false, "暂无$title", null, null, null)
        }
    }

    private fun pickImages() {
        MediaPicker.pickImages(this, object : MediaPicker.OnPickedListener {
            override fun onPicked(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyView()
            }
        })
    }

    private fun pickVideos() {
        MediaPicker.pickVideos(this, object : MediaPicker.OnPickedListener {
            override fun onPicked(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyView()
            }
        })
    }

    private fun pickAudio() {
        MediaPicker.pickAudio(this, object : MediaPicker.OnPickedListener {
            override fun onPicked(list: ArrayList<MediaModel>) {
                adapter.setList(list)
                updateEmptyView()
            }
        })
    }

    private fun showPermissionRequest() {
        // The button opens the system permission page. Control comes back through
        // onSystemPermissionBack.
        emptyView.show(false, "未授予访问存储权限，无法访问本地$title！", "", "去授权") {
            XXPermissions.startPermissionActivity(this@PickerMediaActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
    }

    override fun onSystemPermissionBack() {
        super.onSystemPermissionBack()
        // The permission is checked again because the user may return without granting it. In that
        // case the permission prompt stays on screen.
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // A loading message fills the empty view until the picker callback calls
            // updateEmptyView.
            emptyView.show(true, "正在加载...", null, null, null)
            selectByType()
        }
    }
}
