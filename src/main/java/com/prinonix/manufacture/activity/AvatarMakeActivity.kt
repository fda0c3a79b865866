/*
 * Lets the user build an avatar from a chosen image. The image sits over a selectable background,
 * and the user can set its inset, round its corners, fade an overlay and add a corner decoration.
 * The finished preview frame is then rendered to a saved bitmap. Glide loads the picked image into
 * sourceBitmap and the rounded image view, which unlocks the three seek bars; each bar's listener
 * stores its progress in a field and applies it straight to the views. All background grids share
 * one click path: it either blurs an icon behind the image with the sharp original as a fadeable
 * cover, or sets a plain color or gradient. Saving runs only through proceedAfterAd, after the
 * full-screen ad flow, and captures fl_image as it is drawn at that moment.
 */
package com.prinonix.manufacture.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinonix.manufacture.R
import com.prinonix.manufacture.d.SingleSelectAdapter
import com.prinonix.manufacture.ads.AdGateActivity
import com.prinonix.manufacture.content.BitmapSaver
import com.prinonix.manufacture.content.Catalog
import com.prinonix.manufacture.content.RateFormatUtils
import com.prinonix.manufacture.entity.MediaModel
import com.prinonix.manufacture.entity.PickerMediaParameter
import com.prinonix.manufacture.view.PickerMediaContract
import com.prinonix.manufacture.view.RoundImageView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.margin

class AvatarMakeActivity : AdGateActivity() {
    /**
     * Set only when Glide delivers a bitmap; the seek bars treat null as meaning no image has been
     * chosen yet and refuse to start a drag.
     */
    private var sourceBitmap: Bitmap? = null
    private lateinit var imageLayoutParams: FrameLayout.LayoutParams
    /**
     * Registered in initListeners and null until then, which is why the pick-image click reaches
     * it through ?. rather than directly.
     */
    private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * Non-null only after a blurred texture from the first grid has been applied; choosing a color
     * or gradient resets it to null. The fuzzy bar ignores progress changes while it is null.
     */
    private var backgroundDrawable: Drawable? = null
    /**
     * Bar position for the image inset in dp; the starting 30 gives a 30dp margin on every side of
     * the image when it first loads.
     */
    private var zoomProgress = 30
    /**
     * Passed unchanged to setBorderRadius each time the round bar moves.
     */
    private var roundProgress = 30
    /**
     * Holds the cover's alpha, not the bar position, because the fuzzy listener stores 255 minus
     * progress here. The starting 255 makes the cover of a freshly chosen blurred texture fully
     * opaque.
     */
    private var fuzzyProgress = 255
    override fun getLayoutId(): Int {
        return R.layout.activity_avatar_make
    }

    override fun initViews() {
        // An empty string skips loading; any other value, including a missing extra, is handed to
        // loadImage.
        val url = intent.getStringExtra("url")
        if (url != "") loadImage(url)
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("头像制作")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // Save does not write the avatar directly; it starts the ad, and the actual save happens
        // in proceedAfterAd.
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton("保存", R.id.top_bar_right_text).setOnClickListener {
            showFullScreenAd()
        }

        // initListeners registers the picker launcher, and the Activity Result API requires that
        // before the activity reaches STARTED.
        initListeners()
        initRecyclerViews()

    }

    /**
     * Continues after the ad flow by rendering and saving the avatar. Posting to the top bar
     * queues saveAvatar as a later main-thread message rather than running it inside this
     * callback.
     */
    override fun proceedAfterAd() {
        super.proceedAfterAd()
        findViewById<QMUITopBarLayout>(R.id.topBar).post {
            saveAvatar()
        }
    }

    /**
     * Asks before leaving. Only the confirm action falls through to the base class's exit
     * behavior; cancel just closes the dialog.
     */
    override fun showExitConfirmDialog() {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this).apply {
            setMessage("制作的头像还未保存,确认退出吗？")
            addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }
            addAction("确定") { dialog, _ ->
                dialog.dismiss()
                super.showExitConfirmDialog()
            }
        }.show()
    }
    

    /**
     * Loads the image at url as a bitmap. Once it arrives, it applies the current zoom inset,
     * shows the image in rounded mode and enables all three bars. Runs at start-up and again for
     * each picked image, each time replacing the previous bitmap.
     */
    private fun loadImage(url: String?) {
        val imageView = findViewById<RoundImageView>(R.id.iv_image)
        // imageLayoutParams is assigned only here; the zoom bar's listener writes to it once it is.
        imageLayoutParams = imageView.layoutParams as FrameLayout.LayoutParams
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Reapplies the stored zoomProgress so a new image keeps the inset already
                    // chosen; for example, progress 50 gives a 50dp margin.
                    imageLayoutParams.margin = SizeUtils.dp2px(zoomProgress.toFloat())
                    findViewById<RoundImageView>(R.id.iv_image).layoutParams = imageLayoutParams
                    sourceBitmap = resource
                    findViewById<RoundImageView>(R.id.iv_image).setType(1)
                    findViewById<RoundImageView>(R.id.iv_image).setImageBitmap(sourceBitmap)
                    // Enabling here undoes any disable left over from a drag attempted before an
                    // image was loaded.
                    findViewById<SeekBar>(R.id.seekBarZoom).isEnabled = true
                    findViewById<SeekBar>(R.id.seekBarRound).isEnabled = true
                    findViewById<SeekBar>(R.id.seekBarFuzzy).isEnabled = true
                }
            })

    }

    /**
     * Grid 1 holds icons that take the blur path; grids 2 and 3 hold colors and gradients that are
     * set directly as the background.
     */
    private fun initRecyclerViews() {
        setupGridRecycler(Catalog.getDaIcons(), findViewById(R.id.recycler_view_1), true)
        setupGridRecycler(Catalog.getColors(), findViewById(R.id.recycler_view_2))
        setupGridRecycler(Catalog.getGradients(), findViewById(R.id.recycler_view_3))
        // The corner-decoration grid is built separately because its taps drive the corner views,
        // not the background.
        initAngleRecycler()
    }

    /**
     * Fills the corner-decoration grid. A tap only changes the picture in the four corner views,
     * not which of them is visible.
     */
    private fun initAngleRecycler() {
        val adapter = AngleAdapter(
            R.layout.item_background,
            Catalog.getMirroredAngleIcons()
        )
        // -1 matches no bound row, so no cell is highlighted until the first tap.
        adapter.selectedPosition = -1
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectItem(position)) {
                // getAngleIcons is read with a position from getMirroredAngleIcons, so the two lists
                // must stay index-aligned. All four corner views get the same resource, and the
                // corner buttons decide which one is visible.
                findViewById<ImageView>(R.id.iv_angle_1).setImageResource(Catalog.getAngleIcons()[position])
                findViewById<ImageView>(R.id.iv_angle_2).setImageResource(Catalog.getAngleIcons()[position])
                findViewById<ImageView>(R.id.iv_angle_3).setImageResource(Catalog.getAngleIcons()[position])
                findViewById<ImageView>(R.id.iv_angle_4).setImageResource(Catalog.getAngleIcons()[position])
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view_4).adapter = adapter
        // Five columns per row, the same as the background grids.
        findViewById<RecyclerView>(R.id.recycler_view_4).layoutManager = GridLayoutManager(context, 5)
        findViewById<RecyclerView>(R.id.recycler_view_4).setHasFixedSize(true)
    }

    /**
     * Grid cell for a corner-decoration icon; the selected cell gets the bg_f_ea5b67_3 highlight.
     */
    class AngleAdapter(layoutResId: Int, data: List<Int?>?) :
        SingleSelectAdapter<Int, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.getView<ImageView>(R.id.iv_item).apply {
                // The background is reset to 0 on every non-selected row, so a recycled holder
                // does not keep an old highlight.
                setBackgroundResource(if (selectedPosition == holder.adapterPosition) R.drawable.bg_f_ea5b67_3 else 0)
                setImageResource(item)
            }
        }
    }

    /**
     * Wires one background grid; taps act only when selectItem returns true. With blur, a tap puts
     * a blurred copy of the icon behind the image and the sharp icon on the cover, whose alpha the
     * fuzzy bar controls. Without blur, the tapped resource becomes the background, and both the
     * cover and backgroundDrawable are cleared.
     */
    private fun setupGridRecycler(list: List<Int>, recycler: RecyclerView, blur: Boolean = false) {
        val adapter = BackgroundAdapter(list, R.layout.item_background, list)
        // -1 leaves every cell unhighlighted until the user picks one.
        adapter.selectedPosition = -1
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectItem(position)) {
                if (blur) {
                    // 背景显示模糊图，原图作为可调透明度的覆盖层
                    val bitmap = BitmapFactory.decodeResource(resources, adapter.getItem(position))
                    // The decoded resource goes through BitmapSaver.blur, and the result becomes
                    // the background image.
                    findViewById<ImageView>(R.id.iv_image_bg)
                        .setImageBitmap(BitmapSaver.blur(context, bitmap, 25, 1.0f))
                    // Posted so the blurred drawable is read back from the view after
                    // setImageBitmap has taken effect; that drawable is what unlocks the fuzzy
                    // bar.
                    findViewById<ImageView>(R.id.iv_image_bg).post {
                        backgroundDrawable = findViewById<ImageView>(R.id.iv_image_bg).drawable
                        findViewById<SeekBar>(R.id.seekBarFuzzy).isEnabled = true
                        findViewById<ImageView>(R.id.iv_image_cover).setImageResource(adapter.getItem(position))
                        // Uses the stored alpha, so a texture chosen after the bar was moved keeps
                        // the same cover transparency.
                        findViewById<ImageView>(R.id.iv_image_cover).imageAlpha = fuzzyProgress
                    }
                } else {
                    // A color or gradient replaces the background directly, with no blurred layer.
                    findViewById<ImageView>(R.id.iv_image_bg).setImageResource(adapter.getItem(position))
                    backgroundDrawable = null
                    // Resource 0 clears the cover, so a sharp texture from an earlier blur choice
                    // no longer shows over the plain background.
                    findViewById<ImageView>(R.id.iv_image_cover).setImageResource(0)
                }
            }
        }
        // Each grid gets its own adapter, so each keeps its own highlighted cell.
        recycler.adapter = adapter
        recycler.layoutManager = GridLayoutManager(context, 5)
        recycler.setHasFixedSize(true)
    }

    class BackgroundAdapter(list: List<Int>, layoutResId: Int, data: List<Int?>?) :
        SingleSelectAdapter<Int, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.getView<ImageView>(R.id.iv_item).apply {
                // Same binding as AngleAdapter but with the bg_f_ea5b67_1 highlight for the
                // selected cell.
                setBackgroundResource(if (selectedPosition == holder.adapterPosition) R.drawable.bg_f_ea5b67_1 else 0)
                setImageResource(item)
            }
        }
    }

    private fun initListeners() {
        // A successful pick passes the path of the first result to loadImage. resultData[0] is
        // cast to MediaModel, so the contract must deliver that type at index 0.
        pickerLauncher =
            registerForActivityResult(PickerMediaContract()) {
                if (it.isPicker()) {
                    loadImage((it.resultData[0] as MediaModel).path)
                }

            }
        findViewById<ImageView>(R.id.iv_pick_image).setOnClickListener {
            pickerLauncher?.launch(
                PickerMediaParameter()
                    .picture()
                    .requestCode(1)
            )
        }
        // The three tool buttons behave as tabs. Each one swaps in its own selected icon, resets
        // the other two icons, and shows only its own panel among cl_zoom, cl_background and
        // cl_angle.
        findViewById<ImageView>(R.id.iv_zoom).setOnClickListener {
            findViewById<ImageView>(R.id.iv_zoom).setImageResource(R.mipmap.ic_zoom_s)
            findViewById<ImageView>(R.id.iv_background).setImageResource(R.mipmap.ic_background)
            findViewById<ImageView>(R.id.iv_angle).setImageResource(R.mipmap.ic_angle)
            findViewById<ConstraintLayout>(R.id.cl_zoom).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_background).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_angle).visibility = View.GONE

        }
        findViewById<ImageView>(R.id.iv_background).setOnClickListener {
            findViewById<ImageView>(R.id.iv_zoom).setImageResource(R.mipmap.ic_zoom)
            findViewById<ImageView>(R.id.iv_background).setImageResource(R.mipmap.ic_background_s)
            findViewById<ImageView>(R.id.iv_angle).setImageResource(R.mipmap.ic_angle)
            findViewById<ConstraintLayout>(R.id.cl_zoom).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_background).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_angle).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_angle).setOnClickListener {
            findViewById<ImageView>(R.id.iv_zoom).setImageResource(R.mipmap.ic_zoom)
            findViewById<ImageView>(R.id.iv_background).setImageResource(R.mipmap.ic_background)
            findViewById<ImageView>(R.id.iv_angle).setImageResource(R.mipmap.ic_angle_s)
            findViewById<ConstraintLayout>(R.id.cl_zoom).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_background).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_angle).visibility = View.VISIBLE
        }
        // The zoom bar sets the image's margin in dp, so a higher value shrinks the image inside
        // its frame.
        findViewById<SeekBar>(R.id.seekBarZoom)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The value is kept even before an image exists, so loadImage can apply it
                    // later.
                    zoomProgress = progress
                    findViewById<TextView>(R.id.tv_zoom_rate).text =
                        RateFormatUtils.formatRate(RateFormatUtils.mapRange(zoomProgress, 125), "100", 0) + "%"
                    // Without loadImage there are no params yet; a later image takes zoomProgress.
                    if (!::imageLayoutParams.isInitialized) return
                    // Each change writes the same LayoutParams object back to the view so it lays
                    // out again; for example, progress 80 gives SizeUtils.dp2px(80f) pixels on
                    // each side.
                    imageLayoutParams.margin = SizeUtils.dp2px(zoomProgress.toFloat())
                    findViewById<RoundImageView>(R.id.iv_image).layoutParams = imageLayoutParams
                }


                // Without an image the bar is disabled for this touch, so the drag has no effect.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    if (sourceBitmap == null) {
                        ToastUtils.showShort("请先选择图片")
                        findViewById<SeekBar>(R.id.seekBarZoom).isEnabled = false
                    }
                }

                // Re-enables unconditionally, so a refused drag blocks only the current touch and
                // the next touch is checked again.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    findViewById<SeekBar>(R.id.seekBarZoom).isEnabled = true
                }
            })
        // The round bar drives the image view's corner radius and its percentage label.
        findViewById<SeekBar>(R.id.seekBarRound)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                    // Stored before the label and the radius are updated, and both read the field.
                    roundProgress = progress
                    findViewById<TextView>(R.id.tv_round_rate).text =
                        RateFormatUtils.formatRate(RateFormatUtils.mapRange(roundProgress, 125), "100", 0) + "%"
                    findViewById<RoundImageView>(R.id.iv_image).setBorderRadius(roundProgress)

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    if (sourceBitmap == null) {
                        ToastUtils.showShort("请先选择图片")
                        findViewById<SeekBar>(R.id.seekBarRound).isEnabled = false
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    findViewById<SeekBar>(R.id.seekBarRound).isEnabled = true
                }
            })
        // The fuzzy bar fades the sharp cover to reveal the blurred background behind it.
        findViewById<SeekBar>(R.id.seekBarFuzzy)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Nothing is stored and the label is not updated while no blurred texture is
                    // active.
                    backgroundDrawable?.let {
                        // Reads progress from the bar itself; a null bar gives 0.
                        fuzzyProgress = seekBar?.progress ?: 0
                        findViewById<TextView>(R.id.tv_fuzzy_rate).text =
                            RateFormatUtils.formatRate(RateFormatUtils.mapRange(fuzzyProgress, 255), "100", 0) + "%"
                        // Inverts the value so moving right lowers the cover's alpha: progress 55
                        // gives alpha 200, and progress 255 gives alpha 0, leaving only the
                        // blurred layer visible.
                        fuzzyProgress = 255 - fuzzyProgress
                        findViewById<ImageView>(R.id.iv_image_cover).imageAlpha = fuzzyProgress
                    }
                }

                // Two independent checks, missing image and missing blurred texture, each disable
                // the bar for this touch with its own message; both run when neither is present.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    if (sourceBitmap == null) {
                        ToastUtils.showShort("请先选择图片")
                        findViewById<SeekBar>(R.id.seekBarFuzzy).isEnabled = false
                    }
                    if (backgroundDrawable == null) {
                        ToastUtils.showShort("请先选择纹理背景")
                        findViewById<SeekBar>(R.id.seekBarFuzzy).isEnabled = false
                    }
                }

                // Always re-enables, so the checks above apply again on the next touch.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    findViewById<SeekBar>(R.id.seekBarFuzzy).isEnabled = true
                }
            })
        // The four texture tabs recolor their labels and switch panels. Tabs 1 to 3 show
        // recycler_view_1 to recycler_view_3 respectively and hide the fuzzy group.
        findViewById<TextView>(R.id.tv_tab_1).setOnClickListener {
            findViewById<TextView>(R.id.tv_tab_1).setTextColor(ColorUtils.getColor(R.color.topBar))
            findViewById<TextView>(R.id.tv_tab_2).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_3).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_4).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<RecyclerView>(R.id.recycler_view_1).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view_2).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view_3).visibility = View.GONE

            findViewById<Group>(R.id.group_fuzzy).visibility = View.GONE

        }
        findViewById<TextView>(R.id.tv_tab_2).setOnClickListener {
            findViewById<TextView>(R.id.tv_tab_1).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_2).setTextColor(ColorUtils.getColor(R.color.topBar))
            findViewById<TextView>(R.id.tv_tab_3).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_4).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<RecyclerView>(R.id.recycler_view_1).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view_2).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler_view_3).visibility = View.GONE
            findViewById<Group>(R.id.group_fuzzy).visibility = View.GONE

        }
        findViewById<TextView>(R.id.tv_tab_3).setOnClickListener {
            findViewById<TextView>(R.id.tv_tab_1).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_2).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_3).setTextColor(ColorUtils.getColor(R.color.topBar))
            findViewById<TextView>(R.id.tv_tab_4).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<RecyclerView>(R.id.recycler_view_1).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view_2).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view_3).visibility = View.VISIBLE

            findViewById<Group>(R.id.group_fuzzy).visibility = View.GONE

        }
        findViewById<TextView>(R.id.tv_tab_4).setOnClickListener {
            findViewById<TextView>(R.id.tv_tab_1).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_2).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_3).setTextColor(ColorUtils.getColor(R.color.color_949494))
            findViewById<TextView>(R.id.tv_tab_4).setTextColor(ColorUtils.getColor(R.color.topBar))
            findViewById<RecyclerView>(R.id.recycler_view_1).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view_2).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler_view_3).visibility = View.GONE
            // Tab 4 hides all three grids and shows the fuzzy controls instead.
            findViewById<Group>(R.id.group_fuzzy).visibility = View.VISIBLE

        }
        // Corner position buttons. Tapping the selected button deselects it and hides its corner
        // view. Tapping any other button selects it alone and shows only its matching corner view,
        // so these handlers never leave more than one corner decoration visible.
        findViewById<ImageView>(R.id.iv_angle_pos_1).setOnClickListener {
            // The button's isSelected flag is the only record of which corner is active.
            if (findViewById<ImageView>(R.id.iv_angle_pos_1).isSelected) {
                findViewById<ImageView>(R.id.iv_angle_pos_1).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_1).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_angle_pos_1).isSelected = true
                findViewById<ImageView>(R.id.iv_angle_pos_2).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_3).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_4).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_angle_2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_3).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_4).visibility = View.GONE
            }


        }
        // Same toggle rule, for the second corner.
        findViewById<ImageView>(R.id.iv_angle_pos_2).setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_angle_pos_2).isSelected) {
                findViewById<ImageView>(R.id.iv_angle_pos_2).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_2).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_angle_pos_1).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_2).isSelected = true
                findViewById<ImageView>(R.id.iv_angle_pos_3).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_4).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_1).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_angle_3).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_4).visibility = View.GONE
            }

        }
        // Same toggle rule, for the third corner.
        findViewById<ImageView>(R.id.iv_angle_pos_3).setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_angle_pos_3).isSelected) {
                findViewById<ImageView>(R.id.iv_angle_pos_3).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_3).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_angle_pos_1).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_2).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_3).isSelected = true
                findViewById<ImageView>(R.id.iv_angle_pos_4).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_1).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_3).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_angle_4).visibility = View.GONE
            }

        }
        // Same toggle rule, for the fourth corner.
        findViewById<ImageView>(R.id.iv_angle_pos_4).setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_angle_pos_4).isSelected) {
                findViewById<ImageView>(R.id.iv_angle_pos_4).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_4).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_angle_pos_1).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_2).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_3).isSelected = false
                findViewById<ImageView>(R.id.iv_angle_pos_4).isSelected = true
                findViewById<ImageView>(R.id.iv_angle_1).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_3).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_angle_4).visibility = View.VISIBLE
            }

        }


    }

    /**
     * 生成头像
     */
    private fun saveAvatar() {
        // The bitmap matches fl_image's current size in pixels. Bitmap.createBitmap throws if
        // either dimension is 0, so the frame must already be laid out when this runs.
        val bitmap = Bitmap.createBitmap(
            findViewById<FrameLayout>(R.id.fl_image).width,
            findViewById<FrameLayout>(R.id.fl_image).height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        // Draws fl_image and whatever it contains as currently shown, so the saved picture
        // reflects the present margin, rounding, cover alpha and visible corner view.
        findViewById<FrameLayout>(R.id.fl_image).draw(canvas)
        // BitmapSaver.save receives the rendered bitmap; the success toast follows immediately
        // after.
        BitmapSaver.save(context, bitmap)
        ToastUtils.showShort("保存成功")
        // The screen closes directly after the toast.
        finish()
    }

}
