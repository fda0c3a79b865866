/*
 * Shows a vertical list of signatures, each paired with an image, under a top bar titled "个性签名".
 * initData builds the adapter and the copy-on-click listener first. It then loads the "唯美" asset
 * JSON on the IO dispatcher and gives the signatures from Catalog their image URLs by position.
 * The finished list is posted to the adapter on the main thread, and the scope is cancelled when
 * the view is destroyed.
 */
package com.prinonix.manufacture.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinonix.manufacture.R
import com.prinonix.manufacture.ads.AdCallbackFragment
import com.prinonix.manufacture.content.AssetsDataLoader
import com.prinonix.manufacture.content.Catalog
import com.prinonix.manufacture.content.CornerTransform
import com.prinonix.manufacture.entity.AvatarModel
import com.prinonix.manufacture.entity.SignatureModel
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignatureFragment : AdCallbackFragment() {

    private val coroutineScope = MainScope()

    override fun getLayoutId(): Int {
        return R.layout.fragment_signature
    }

    override fun initData() {
        requireView().findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("个性签名")

        val adapter = SignatureAdapter(R.layout.item_signature)

        // The listener gets the same adapter, so it can look up the tapped SignatureModel by
        // position.
        adapter.setOnItemClickListener(SignatureCopyListener(adapter))

        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            // this.adapter is needed because the local val adapter shadows the RecyclerView
            // property inside apply.
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@SignatureFragment.context)
            setHasFixedSize(true)
        }

        coroutineScope.launch(Dispatchers.IO) {
            val json = AssetsDataLoader.load(context, "唯美")
            val list = Gson().fromJson<List<AvatarModel>>(
                json,
                AvatarTypeToken().getType()
            )

            // 按顺序为每条签名配上一张图片
            val signatures = Catalog.getSignatures()
            // Signature i gets image i, so the list must hold at least as many entries as Catalog
            // returns. With 3 signatures, images 0, 1 and 2 are used and any later images are
            // ignored.
            var index = 0
            for (signatureModel in signatures) {
                signatureModel.url = list[index].url
                index++
            }

            withContext(Dispatchers.Main) {
                // setList updates the RecyclerView, so it runs on the main thread.
                adapter.setList(signatures)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineScope.cancel()
    }

    /**
     * Declared inner so that convert can reach the fragment's context for Glide.
     */
    inner class SignatureAdapter(layout: Int) : BaseQuickAdapter<SignatureModel, BaseViewHolder>(layout) {

        override fun convert(holder: BaseViewHolder, item: SignatureModel) {
            // CornerTransform is given a radius of 10 dp converted to pixels, together with
            // Corner.TOP.
            Glide.with(this@SignatureFragment.context).load(item.url)
                .apply(RequestOptions.bitmapTransform(CornerTransform(SizeUtils.dp2px(10.0f), CornerTransform.Corner.TOP)))
                .into(holder.getView<ImageView>(R.id.iv_image))
            holder.setText(R.id.tv_text, item.signature)
        }
    }
}
