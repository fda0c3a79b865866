/*
 * Entry screen that gates the app on privacy consent. If PrivacyDialog shows its prompt, accepting
 * opens LauncherActivity and declining closes this screen. If no prompt is shown, LauncherActivity
 * opens at once.
 */
package com.prinonix.manufacture.activity;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // Without a pending privacy prompt, go straight on to the launcher
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Finishing right after starting the launcher keeps this screen out of the back
                // stack.
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                StartActivity.this.finish();
            }

            @Override
            public void onNegtiveClick() {
                // Declining only closes this screen; LauncherActivity never starts.
                StartActivity.this.finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
