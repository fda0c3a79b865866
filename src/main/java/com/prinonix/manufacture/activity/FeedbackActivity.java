/*
 * Feedback screen whose submit button only shows a thank-you toast and closes the screen; nothing
 * from the layout is read or sent. Unlike the other screens, the back button calls finish
 * directly. View lookups go through the same lazy per-id cache.
 */
package com.prinonix.manufacture.activity;

import android.view.View;
import android.widget.Toast;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.e.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).setTitle("给点建议");
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FeedbackActivity.this.finish();
            }
        });
        // Submitting needs no input: the toast is shown with the activity as context before
        // finish, and the screen closes whatever was typed.
        findCachedView(ViewIds.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵建议~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }

    /**
     * Creates the map on first use. Lookups that return null are stored as null and repeated on
     * the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
