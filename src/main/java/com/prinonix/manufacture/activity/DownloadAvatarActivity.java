/*
 * Shows one avatar loaded from the "url" intent extra and lets the user save it behind the ad gate
 * of AdGateActivity. initViews opens a loading dialog, starts a Glide bitmap request into
 * BitmapTarget and shows a banner ad. BitmapTarget writes back through the static accessors to
 * store the bitmap and hook up the buttons. The download button calls showAdIfDue, and
 * proceedAfterAd, the hook that follows that ad step, saves the stored bitmap and leaves the
 * screen.
 */
package com.prinonix.manufacture.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.ads.AdGateActivity;
import com.prinonix.manufacture.content.BitmapSaver;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class DownloadAvatarActivity extends AdGateActivity {

    private HashMap viewCache;
    private Bitmap avatarBitmap;

    /**
     * These static accessors let the separate listener and target classes read and write the
     * private bitmap and context, and call the inherited dismissLoadingDialog and showAdIfDue.
     */
    public static final Bitmap getAvatarBitmap(DownloadAvatarActivity activity){
        return activity.avatarBitmap;
    }

    public static final Context getHostContext(DownloadAvatarActivity activity){
        return activity.context;
    }

    public static final void dismissLoading(DownloadAvatarActivity activity){
        activity.dismissLoadingDialog();
    }

    public static final void setAvatarBitmap(DownloadAvatarActivity activity, Bitmap bitmap) {
        activity.avatarBitmap = bitmap;
    }

    public static final void downloadAvatar(DownloadAvatarActivity activity){
        activity.showAdIfDue();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activty_download_avatar;
    }

    @Override
    protected void initViews() {
        showLoading("加载中");
        String type = this.getIntent().getStringExtra("type");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setTitle(type + " 头像");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DownloadAvatarActivity.this.onBackPressed();
            }
        });
        // The same url goes to Glide and to BitmapTarget, so the make screen later receives
        // exactly the address that was loaded.
        String url = this.getIntent().getStringExtra("url");
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(url);
        builder.into(new BitmapTarget(this, url));
        super.showBannerAd((FrameLayout)this.findCachedView(ViewIds.bannerContainer));
    }

    @Override
    protected void proceedAfterAd() {
        super.proceedAfterAd();
        // A null bitmap means no load has succeeded yet, either because it failed or because it is
        // still running, so nothing is saved and the user is asked to reopen the screen.
        if (this.avatarBitmap == null) {
            ToastUtils.showShort("头像下载失败，请关闭当前界面重试！");
        } else {
            // The save is posted to the top bar's message queue, so it runs on the main thread
            // after the current work. It is followed by a toast and closing the screen.
            this.findCachedView(ViewIds.topBar).post(new Runnable() {
                @Override
                public final void run() {
                    BitmapSaver.save(DownloadAvatarActivity.getHostContext(DownloadAvatarActivity.this), avatarBitmap);
                    ToastUtils.showShort("保存成功");
                    DownloadAvatarActivity.this.onBackPressed();
                }
            });

        }
    }

    /**
     * Same lazy per-id cache as in the other screens: ids whose lookup returns null are searched
     * for again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
