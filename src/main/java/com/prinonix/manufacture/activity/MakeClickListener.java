package com.prinonix.manufacture.activity;

import android.view.View;

import h.k_2;
import h.o;

import org.jetbrains.anko.d.a;

/**
 * Make button handler. It carries along the url the avatar was loaded from.
 */
final class MakeClickListener implements View.OnClickListener {
    final BitmapTarget bitmapTarget;

    MakeClickListener(BitmapTarget bitmapTarget) {
        this.bitmapTarget = bitmapTarget;
    }

    @Override
    public final void onClick(View it) {
        a.c(this.bitmapTarget.activity, AvatarMakeActivity.class, new k_2[]{o.a("url", this.bitmapTarget.url)});
    }
}
