/*
 * Custom dislike dialog for banner ads. It takes the filter words from a DislikeInfo, flattens
 * nested options into one list, and shows them as centred text rows in the SDK's
 * TTDislikeListView. Tapping a row closes the dialog and passes the chosen FilterWord to the
 * listener set with setFilterListener; AdManager uses this to clear the banner container. The
 * layout and the list view ID reach the base class through getLayoutId and
 * getTTDislikeListViewIds.
 */
package com.prinonix.manufacture.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinonix.manufacture.R;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }

    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    private OnFilterSelectedListener filterListener;
    final DislikeInfo dislikeInfo;

    /**
     * dislikeInfo must be non-null, since its filter words and personalization prompt are read
     * here. filterWords is never null afterwards, because flattenFilterWords always returns a
     * list.
     */
    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 将含二级选项的过滤词展开为一级列表
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> raw) {
        List<FilterWord> result = new ArrayList<>();
        if (raw != null) {
            for (FilterWord word : raw) {
                // Recurses into the options, so any depth is flattened in order; [A, B{B1, B2}, C]
                // becomes [A, B1, B2, C], and B itself is dropped.
                if (word.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public void setFilterListener(OnFilterSelectedListener listener) {
        this.filterListener = listener;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_dislike;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener((parent, view, position, id) ->
                onFilterItemClicked(parent, view, position, id));
    }

    private void onFilterItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed even when no listener is set; when one is set, a failed item
        // lookup still calls it, with null.
        dismiss();
        if (filterListener != null) {
            FilterWord selected = null;
            try {
                selected = (FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable ignored) {
            }
            filterListener.onFilterSelected(selected);
        }
    }

    class FilterWordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // A new TextView is built for every row and convertView is not reused; the padding is
            // in pixels.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            return textView;
        }
    }
}
