/*
 * Lists the names from Catalog and copies them on tap. A tap on either name cell copies only that
 * name, while a tap elsewhere on the row copies both through NameCopyClickListener. Views come
 * from a per-id cache that is cleared when the view is destroyed.
 */
package com.prinonix.manufacture.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.ads.AdCallbackFragment;
import com.prinonix.manufacture.content.Catalog;
import com.prinonix.manufacture.entity.NameModel;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class NameListFragment extends AdCallbackFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_name;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout mTopBar = (QMUITopBarLayout) findChildView(ViewIds.topbar);
        mTopBar.setTitle("网名");

        // 创建Adapter
        NameListAdapter adapter = new NameListAdapter(R.layout.item_name, Catalog.getNames());

        // Child clicks fire only for the ids the adapter registered. Any view whose id is not tv_1
        // is treated as tv_2 and copies name2.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            NameModel model = adapter.getItem(position);
            if (view.getId() == R.id.tv_1) {
                ClipboardUtils.copyText(model.name1);
            } else {
                ClipboardUtils.copyText(model.name2);
            }
            ToastUtils.showShort("已复制到剪贴板");
        });

        adapter.setOnItemClickListener(new NameCopyClickListener(adapter));

        RecyclerView recyclerView = (RecyclerView) findChildView(ViewIds.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // relayout of the list when items change.
        recyclerView.setHasFixedSize(true);
    }

    private HashMap viewCache;

    /**
     * A null root returns null uncached, and a found View is reused on later calls for the same
     * id.
     */
    public View findChildView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached Views here keeps a recreated layout from being handed children of the
        // old one.
        clearViewCache();
    }
}
