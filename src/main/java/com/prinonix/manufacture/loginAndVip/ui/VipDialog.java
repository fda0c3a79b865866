/*
 * Gates a feature behind VIP status: members pass straight through via onAllowed, others see a
 * dialog that cannot be cancelled. Its buttons offer watching an ad, buying VIP, or closing. Only
 * the ad button reports back, calling onDismissed and recording when the ad gate was last shown;
 * buying and closing just dismiss the dialog.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ads.AdGateActivity;
import com.prinonix.manufacture.util.UserManager;

public class VipDialog extends Dialog {
    public VipDialogCallback callback;

    private final boolean hideAdOption;

    private ImageView buyButton;

    private ImageView showAdButton;

    private ImageView closeButton;

    public VipDialog(Context context, VipDialogCallback callback, boolean hideAdOption) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.hideAdOption = hideAdOption;
    }

    private void initViews() {
        buyButton = findViewById(R.id.buy);
        showAdButton = findViewById(R.id.showAd);
        closeButton = findViewById(R.id.close);
        // hideAdOption removes the ad choice, leaving buy and close.
        showAdButton.setVisibility(hideAdOption ? View.GONE : View.VISIBLE);
    }

    private void bindListeners() {
        showAdButton.setOnClickListener(this::onShowAdClick);
        buyButton.setOnClickListener(this::onBuyClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onShowAdClick(View view) {
        if (callback != null) {
            callback.onDismissed();
        }
        // Recording this time lets AdGateActivity know when it last showed a full-screen ad.
        AdGateActivity.lastFullScreenShowTime = System.currentTimeMillis();
        dismiss();
    }

    private void onBuyClick(View view) {
        // Logged-out users are sent to registration instead of VipActivity.
        if (UserManager.getInstance().isLoggedIn()) {
            getContext().startActivity(new Intent(getContext(), VipActivity.class));
        } else {
            RegisterActivity.open(getContext(), true);
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    // VIP users skip the dialog and go straight on.
    public static void showIfNotVip(Context context, VipDialogCallback callback, boolean hideAdOption) {
        // The callback is used without a null check here, so it must be non-null for VIP users.
        if (UserManager.getInstance().isVip()) {
            callback.onAllowed();
        } else {
            new VipDialog(context, callback, hideAdOption).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_vip);
        // With both flags off, the dialog cannot be closed by the back key or an outside tap, only
        // by a button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initViews must follow setContentView so the buttons exist, and bindListeners must follow
        // initViews so the fields are set.
        initViews();
        bindListeners();
    }
}
