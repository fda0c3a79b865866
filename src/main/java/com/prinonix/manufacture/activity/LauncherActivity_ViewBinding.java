/*
 * ButterKnife binding for LauncherActivity. The constructor finds splash_container in the given
 * root view and assigns it to mSplashContainer, throwing an error that names the field if the view
 * is missing or of the wrong type. unbind clears the field again.
 */
package com.prinonix.manufacture.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinonix.manufacture.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    /**
     * Clears the bound field.
     */
    @Override
    public void unbind() {
        target.mSplashContainer = null;
        // Dropping target releases this binding's reference to the activity.
        target = null;
    }
}
