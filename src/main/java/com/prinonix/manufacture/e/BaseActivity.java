/*
 * Common base for the app's screens. onCreate sets the status bar style and the enter animation,
 * then calls beforeContentView, sets the layout from getLayoutId, binds views and calls initViews,
 * in that order. It owns two dialogs: a tip that closes itself after a second, and a loading
 * dialog that is closed on demand. onDestroy releases both, along with any event bus registration.
 * Back presses and activity results are sent to hooks that subclasses can override.
 */
package com.prinonix.manufacture.e;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.prinonix.manufacture.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both fields refer to this instance and are set in onCreate, so they are null if read before
     * then, for example from a field initializer.
     */
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isImmersive returns true unless overridden, so the default is a translucent status bar;
        // an override returning false gives light status bar mode instead.
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeContentView();
        // Binding must follow setContentView so the annotated views exist, and initViews runs last
        // so those fields are already filled.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected void beforeContentView() {
    }

    /**
     * 子类控件的初始化放在改方法中进行
     */
    protected abstract void initViews();

    public boolean isImmersive() {
        return true;
    }

    /**
     * Subclasses call this to opt in; the isRegistered check makes repeat calls do nothing, and
     * onDestroy undoes the registration.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void showInfoTip(View view, String content) {
        QMUITipDialog.Builder tip = new QMUITipDialog.Builder(this);
        tip.setIconType(3);
        tip.setTipWord(content);
        dismissTipDialog();
        tipDialog = tip.create();
        tipDialog.show();
        // The view only supplies the timer for the one-second close; if a newer tip replaces this
        // one first, the delayed call closes whichever tip is current at that time.
        view.postDelayed(this::dismissTipDialog, 1000);
    }


    protected void showLoading(String content) {
        // An earlier loading dialog still showing is closed before its reference is replaced.
        dismissLoadingDialog();
        QMUITipDialog.Builder loading = new QMUITipDialog.Builder(this);
        loading.setIconType(1);
        loading.setTipWord(content);
        loadingDialog = loading.create();
        loadingDialog.show();
    }


    protected void showErrorTip(View view, String content) {
        QMUITipDialog.Builder tip = new QMUITipDialog.Builder(this);
        tip.setIconType(4);
        tip.setTipWord(content);
        dismissTipDialog();
        tipDialog = tip.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }


    /**
     * Only dismisses; the reference is kept, so showLoading and onDestroy can still reach it.
     */
    protected void dismissLoadingDialog() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    /**
     * Back goes through showExitConfirmDialog, so a page can ask before it closes.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    /**
     * Exits the page. Pages that ask first override this and call super once confirmed.
     */
    protected void showExitConfirmDialog() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it replaces the default transition for
        // this close.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 goes to onSystemPermissionBack and every other code goes to
        // onResultReceived, so subclasses never see 1025 there.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        } else {
            onResultReceived(requestCode, resultCode, data);
        }
    }

    /**
     * 跳转至系统，返回时进行的操作
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }


    /**
     * 重写该方法来代替{@link #onActivityResult}
     */
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
    }
}
