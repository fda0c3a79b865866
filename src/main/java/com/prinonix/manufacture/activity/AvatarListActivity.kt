/*
 * Loads a list of avatar entries for one category from bundled asset data and shows them as a
 * three-column image grid. The category comes from the launching intent. It is used both as the
 * asset key and as the screen title, and it is passed on when an item is tapped. Setup runs in a
 * fixed order: build the adapter, start the background load, then show the banner. Parsing runs on
 * the IO dispatcher, and the adapter is filled back on the main thread. A tap opens
 * DownloadAvatarActivity with the avatar's url and the category.
 */
package com.prinonix.manufacture.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.prinonix.manufacture.R
import com.prinonix.manufacture.ads.AdGateActivity
import com.prinonix.manufacture.content.AssetsDataLoader
import com.prinonix.manufacture.entity.AvatarModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_avatar_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class AvatarListActivity : AdGateActivity() {

    private lateinit var listAdapter: BaseQuickAdapter<AvatarModel, BaseViewHolder>
    private lateinit var list: List<AvatarModel>
    private lateinit var type: String
    /**
     * The scope runs on the main dispatcher and is cancelled in onDestroy, so a load still running
     * cannot reach views after the activity is gone.
     */
    private val coroutineScope = MainScope()

    override fun getLayoutId(): Int {
        return R.layout.activity_avatar_list
    }

    override fun initViews() {
        // A fixed default category is used when the intent has no "type" extra, so the asset
        // lookup always gets a key.
        type = intent.getStringExtra("type") ?: "男生"
        topBarLayout.setTitle("$type 头像")
        topBarLayout.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        // This must run before loadAvatars, because the load's main-thread step calls
        // listAdapter.setList and the lateinit field has to be set by then.
        initRecyclerView()
        loadAvatars()
        showBannerAd(adContainer)
    }

    private fun initRecyclerView() {
        listAdapter = object : BaseQuickAdapter<AvatarModel, BaseViewHolder>(R.layout.item_avatar) {
            override fun convert(holder: BaseViewHolder, item: AvatarModel) {
                Glide.with(context).load(item.url).placeholder(R.drawable.placeholder).into(holder.getView<ImageView>(R.id.iv_image))
            }
        }
        listAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the adapter's current list, which is the parsed asset list
                // set in loadAvatars.
                val item = listAdapter.getItem(position)
                startActivity<DownloadAvatarActivity>("url" to item.url, "type" to type)
            }
        })
        recycler_view.adapter = listAdapter
        recycler_view.layoutManager = GridLayoutManager(context, 3)
        recycler_view.setHasFixedSize(true)
    }

    private fun loadAvatars() {
        showLoading("加载中")
        coroutineScope.launch(Dispatchers.IO) {
            val jsonData = AssetsDataLoader.load(context, type)
            // The anonymous TypeToken keeps the generic element type, so Gson builds AvatarModel
            // objects rather than generic maps.
            list = Gson().fromJson(jsonData, object : TypeToken<ArrayList<AvatarModel>>() {}.type)

            // The adapter and the loading dialog must be touched on the main thread, so both calls
            // run only after switching back from IO.
            withContext(Dispatchers.Main) {
                listAdapter.setList(list)
                dismissLoadingDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}
