/*
 * Click handler for the make button. It opens AvatarMakeActivity with the loaded avatar's address
 * as the "url" extra, built as a Kotlin Pair for Anko's start helper.
 */
package com.prinonix.manufacture.activity;

import android.view.View;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

final class MakeClickListener implements View.OnClickListener {
    final BitmapTarget bitmapTarget;

    MakeClickListener(BitmapTarget bitmapTarget) {
        this.bitmapTarget = bitmapTarget;
    }

    @Override
    public final void onClick(View it) {
        AnkoInternals.internalStartActivity(this.bitmapTarget.activity, AvatarMakeActivity.class, new Pair[]{TuplesKt.to("url", this.bitmapTarget.url)});
    }
}
