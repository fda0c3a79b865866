/*
 * Row click handler that copies both names of the tapped NameModel to the clipboard, joined by a
 * dash, then shows a toast.
 */
package com.prinonix.manufacture.fragment;

import android.view.View;

import com.prinonix.manufacture.entity.NameModel;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

final class NameCopyClickListener implements OnItemClickListener {
    final NameListAdapter adapter;

    NameCopyClickListener(NameListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the NameListAdapter given at construction, not from the adapter
        // argument.
        NameModel model = this.adapter.getItem(position);
        ClipboardUtils.copyText(model.name1 + "—" + model.name2);
        ToastUtils.showShort("已复制到剪贴板");
    }
}
