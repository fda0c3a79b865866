/*
 * Static about screen: getLayoutId supplies the layout and initViews fills the title bar, the
 * version label and the customer service texts. Every view is fetched through findCachedView,
 * which memoizes findViewById per id for the life of the activity.
 */
package com.prinonix.manufacture.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.config.AppConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * The back button delegates to onBackPressed. The version text is a literal, and the QQ number
     * is read from AppConfig.serviceQq each time the screen is built.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).setTitle("关于我们");
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AboutUsActivity.this.onBackPressed();
            }
        });
        TextView tvAppVersion = (TextView)findCachedView(ViewIds.tvAppVersion);
        tvAppVersion.setText("V1.4");
        TextView tvCustomerService = (TextView)findCachedView(ViewIds.tvCustomerService);
        tvCustomerService.setText("客服QQ: " + AppConfig.serviceQq);
        TextView tvServiceDes = (TextView)findCachedView(ViewIds.tvServiceDes);
        tvServiceDes.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }

    /**
     * Creates the map lazily on the first call. A null lookup is also stored, but get then returns
     * null again, so an id that is missing from the layout is searched for on every call.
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
