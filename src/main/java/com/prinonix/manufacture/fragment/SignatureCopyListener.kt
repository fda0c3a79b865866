/*
 * Copies the tapped row's signature text to the clipboard and shows a short toast. It looks the
 * item up in the adapter given at construction, not in baseAdapter.
 */
package com.prinonix.manufacture.fragment

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SignatureCopyListener(private val adapter: SignatureFragment.SignatureAdapter) : OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ClipboardUtils.copyText(adapter.getItem(position).signature)
        ToastUtils.showShort("已复制到剪贴板")
    }
}
