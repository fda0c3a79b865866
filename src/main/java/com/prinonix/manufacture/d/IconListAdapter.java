/*
 * Binds a list of drawable resource ids to rows of the login_item_mine layout, showing each id as
 * the image of that row's iv_item view.
 */
package com.prinonix.manufacture.d;

import com.prinonix.manufacture.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IconListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public IconListAdapter(List<Integer> data) {
        super(R.layout.login_item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_item, item);
    }
}
