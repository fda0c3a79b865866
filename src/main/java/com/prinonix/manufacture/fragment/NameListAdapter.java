package com.prinonix.manufacture.fragment;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.entity.NameModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class NameListAdapter extends BaseQuickAdapter<NameModel, BaseViewHolder> {
    NameListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        // Without this, the child click listener in NameListFragment never fires for tv_1 or tv_2.
        // Registered here, before any row holder is created, so the first row gets them too.
        addChildClickViewIds(R.id.tv_1, R.id.tv_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, NameModel item) {
        holder.setText(R.id.tv_1, item.name1);
        holder.setText(R.id.tv_2, item.name2);
        // Rows alternate backgrounds: rows 0, 2, … use ic_name_1/ic_name_3 and odd rows use
        // ic_name_4/ic_name_2. A holder with no position (-1) gives -1 % 2 == -1 and takes the odd
        // branch.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.setBackgroundResource(R.id.tv_1, R.mipmap.ic_name_1);
            holder.setBackgroundResource(R.id.tv_2, R.mipmap.ic_name_3);
        } else {
            holder.setBackgroundResource(R.id.tv_1, R.mipmap.ic_name_4);
            holder.setBackgroundResource(R.id.tv_2, R.mipmap.ic_name_2);
        }
    }
}
