/*
 * Shows a grid of picture, video or audio items and tracks which ones the user has checked. Each
 * click goes through onItemClick, which toggles the item in selectedData and redraws the affected
 * rows. convert then reads selectedData to set each row's checkbox, so that list is the only
 * record of selection. A limit of 1 swaps the choice, while a larger limit refuses extra picks and
 * tells the OnSelectLimitListener.
 */
package com.prinonix.manufacture.d;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.entity.MediaModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {

    private final int selectionLimit;
    private final ArrayList<MediaModel> selectedData = new ArrayList<>();

    public MediaPickerAdapter(List<MediaModel> data, int selectionLimit) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.selectionLimit = selectionLimit;
    }


    public MediaPickerAdapter(List<MediaModel> data, int selectionLimit, ArrayList<MediaModel> selectedData) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.selectionLimit = selectionLimit;
        // The caller's list is copied into this adapter's own list, so later adds or removes on
        // either list do not affect the other.
        this.selectedData.clear();
        this.selectedData.addAll(selectedData);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        QMUIRadiusImageView2 qiv2 = holder.getView(R.id.qiv2_item);
        //音频条目显示默认图标
        if (item.getFlag() == 1) {
            qiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            qiv2.setImageResource(R.drawable.icon_audio);
        } else {
            qiv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(qiv2);
        }

        CheckBox cb = holder.getView(R.id.cb_item);
        cb.clearFocus();
        // Rows are recycled, so the checkbox is reset from selectedData on every bind; the lookup
        // depends on MediaModel's equality.
        cb.setChecked(selectedData.contains(item));


        TextView tv = holder.getView(R.id.tv_item);
        // Duration text is hidden only for flag 0; any other flag, including audio's 1, shows it.
        if (item.getFlag() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getDuration());
        }
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what the checkboxes
     * show after the next redraw.
     */
    public ArrayList<MediaModel> getSelectedData() {
        return selectedData;
    }


    private OnSelectLimitListener listener;

    public void setOnSelectLimitListener(OnSelectLimitListener listener) {
        this.listener = listener;
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        if (selectedData.contains(item)) {
            selectedData.remove(item);
        } else {
            // Single selection swaps the choice: with one item chosen at position 2 and a click at
            // 5, the old item is cleared and row 2 redrawn, then item 5 is added and redrawn
            // below.
            if (selectionLimit == 1 && selectedData.size() == selectionLimit) {
                //单选
                MediaModel firstItem = selectedData.get(0);
                int position1 = getItemPosition(firstItem);
                selectedData.clear();
                notifyItemChanged(position1);
            } else if (selectedData.size() == selectionLimit) {
                //多选
                if (listener != null) {
                    // With the limit reached, for example 3 of 3 chosen, the click changes nothing
                    // and returns before any redraw; only the listener learns of it.
                    listener.onLimitReached();
                }
                return;
            }
            selectedData.add(item);
        }
        notifyItemChanged(position);
    }

    public interface OnSelectLimitListener {
        void onLimitReached();
    }
}
