/*
 * Shows a three-column grid of up to nine randomly picked avatars parsed from the "热门" asset JSON,
 * with category buttons that open AvatarListActivity carrying a "type" extra. initData wires the
 * buttons, builds the adapter, then starts a background load. The load fills avatarList and hands
 * off to updateAvatarList on the main thread. The refresh button calls the same method to re-pick
 * from the list already loaded, without reading the asset again.
 */
package com.prinonix.manufacture.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinonix.manufacture.R
import com.prinonix.manufacture.activity.AvatarListActivity
import com.prinonix.manufacture.activity.DownloadAvatarActivity
import com.prinonix.manufacture.ads.AdCallbackFragment
import com.prinonix.manufacture.content.AssetsDataLoader
import com.prinonix.manufacture.entity.AvatarModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * 热门
 */
class AvatarFragment : AdCallbackFragment() {

    /**
     * Runs the asset load and is cancelled in onDestroyView, so a load still running is cancelled
     * along with the view.
     */
    private val coroutineScope = MainScope()

    /**
     * Created in setupRecyclerView, and both updateAvatarList and the item click read it, so setup
     * must run before either of them.
     */
    private lateinit var listAdapter: BaseQuickAdapter<AvatarModel, BaseViewHolder>
    /**
     * Holds the full parsed list and starts empty, so a refresh before the load finishes shows an
     * empty grid.
     */
    private var avatarList: List<AvatarModel> = emptyList()

    /**
     * This layout must contain recycler_view and the six ImageView ids looked up in initData.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar
    }

    private fun setupRecyclerView() {
        listAdapter = object : BaseQuickAdapter<AvatarModel, BaseViewHolder>(R.layout.item_avatar) {
            override fun convert(holder: BaseViewHolder, item: AvatarModel) {
                // Each cell loads the item's url with Glide and shows the placeholder drawable
                // until the image arrives.
                Glide.with(this@AvatarFragment.context).load(item.url).placeholder(R.drawable.placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_image))
            }
        }

        listAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens DownloadAvatarActivity with the tapped item's url and a fixed "type" of
                // "精选" as extras.
                requireActivity().startActivity<DownloadAvatarActivity>(
                    Pair("url", listAdapter.getItem(position).url),
                    Pair("type", "精选")
                )
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = listAdapter
            // Three columns, so the nine items picked by updateAvatarList fill three rows.
            layoutManager = GridLayoutManager(this@AvatarFragment.context, 3)
            setHasFixedSize(true)
        }
    }

    private fun loadHotAvatars() {
        coroutineScope.launch(Dispatchers.IO) {
            val json = AssetsDataLoader.load(context, "热门")
            // HotAvatarTypeToken keeps the generic element type, so Gson builds AvatarModel
            // objects.
            avatarList = Gson().fromJson(
                json,
                HotAvatarTypeToken().getType()
            )

            // The adapter is updated on the main thread, so the result is handed back from the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                updateAvatarList()
            }
        }
    }

    private fun updateAvatarList() {
        val list = ArrayList<AvatarModel>()
        // Shuffling before take makes the pick random. With 20 avatars a random 9 are shown; with
        // 5 avatars, all 5 appear in a new order.
        val shuffledList = if (avatarList.size > 9) {
            avatarList.shuffled().take(9)
        } else {
            avatarList.shuffled().take(avatarList.size)
        }
        list.addAll(shuffledList)
        listAdapter.setList(list)
    }

    override fun initData() {
        // Each category button opens AvatarListActivity and differs only in the "type" extra.
        requireView().findViewById<ImageView>(R.id.iv_male).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireActivity().startActivity<AvatarListActivity>(Pair("type", "男生"))
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_female).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireActivity().startActivity<AvatarListActivity>(Pair("type", "女生"))
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_comic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireActivity().startActivity<AvatarListActivity>(Pair("type", "动漫"))
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_personality).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireActivity().startActivity<AvatarListActivity>(Pair("type", "个性"))
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireActivity().startActivity<AvatarListActivity>(Pair("type", "更多"))
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Re-shuffles the avatarList that is already loaded.
                updateAvatarList()
            }
        })

        // The adapter must exist before the load completes and calls updateAvatarList.
        setupRecyclerView()
        loadHotAvatars()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineScope.cancel()
    }
}
