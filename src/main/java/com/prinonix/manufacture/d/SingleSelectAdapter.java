/*
 * Base for lists where one row is marked, tracked by index in selectedPosition, which starts at 0,
 * so the first row counts as selected before any call.
 */
package com.prinonix.manufacture.d;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 单选列表适配器
 */
public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public int selectedPosition;

    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 选择当前列表项
     */
    public boolean selectItem(int position) {
        if (selectedPosition == position) {
            return false;
        }
        // Rejects indexes past the end, for example 5 in a 4-item list, returning false with no
        // redraw.
        if (position > getItemCount() - 1) {
            return false;
        }

        int lastPosition = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are redrawn so the binding can unmark one and mark the
        // other.
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
