/*
 * Click handler for the download button, attached by BitmapTarget once the avatar bitmap is
 * stored. It starts the ad-gated save through DownloadAvatarActivity.downloadAvatar.
 */
package com.prinonix.manufacture.activity;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final BitmapTarget bitmapTarget;

    DownloadClickListener(BitmapTarget bitmapTarget) {
        this.bitmapTarget = bitmapTarget;
    }

    @Override
    public final void onClick(View it) {
        DownloadAvatarActivity.downloadAvatar(this.bitmapTarget.activity);
    }
}
