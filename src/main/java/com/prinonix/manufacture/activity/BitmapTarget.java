/*
 * Glide target for the avatar shown by DownloadAvatarActivity. On success it hides the loading
 * dialog, shows the bitmap and stores it in the activity. Only after the bitmap is stored does it
 * attach the download and make click listeners, so those handlers never see a missing image. On
 * failure it hides the dialog and asks the user to reopen the screen.
 */
package com.prinonix.manufacture.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.prinonix.manufacture.ViewIds;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    final DownloadAvatarActivity activity;

    final String url;

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        DownloadAvatarActivity.dismissLoading(this.activity);
        ToastUtils.showShort("头像下载失败，请关闭当前界面重试！");
    }


    /**
     * Nothing to release here: the bitmap stays referenced by the ImageView and by the activity
     * field.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        DownloadAvatarActivity.dismissLoading(this.activity);
        ((ImageView) this.activity.findCachedView(ViewIds.ivAvatar)).setImageBitmap(bitmap);
        DownloadAvatarActivity.setAvatarBitmap(this.activity, bitmap);
        this.activity.findCachedView(ViewIds.tvDownload).setOnClickListener(new DownloadClickListener(this));
        this.activity.findCachedView(ViewIds.tvMake).setOnClickListener(new MakeClickListener(this));
    }

    /**
     * url is kept so MakeClickListener can pass the same address on to the make screen.
     */
    BitmapTarget(DownloadAvatarActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }
}
