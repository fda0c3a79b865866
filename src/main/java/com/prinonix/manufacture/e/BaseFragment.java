/*
 * Common base for the app's fragments. onCreateView inflates the layout from getLayoutId, binds it
 * and calls initViews each time the view is built. onViewCreated runs initData only once per
 * fragment instance. The class also shows one-second info and error tips, and in onDestroy it
 * leaves the event bus and cancels any dialogs.
 */
package com.prinonix.manufacture.e;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    private boolean isFirstLoad = true;

    @Override
    protected View onCreateView() {
        // Both fields are captured on each view creation and are null before the first
        // onCreateView.
        activity = getActivity();
        context = getContext();
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // a container.
        View v = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // isFirstLoad is never reset, so when the view is rebuilt, binding and initViews run again
        // but initData does not.
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    protected void showInfoTip(View view, String content) {
        QMUITipDialog.Builder tip = new QMUITipDialog.Builder(getActivity());
        tip.setIconType(3);
        tip.setTipWord(content);
        dismissTipDialog();
        tipDialog = tip.create();
        tipDialog.show();
        // As in the activity, the view only times the close, and after 1000 ms the delayed call
        // closes whichever tip is current.
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    protected void showErrorTip(View view, String content) {
        QMUITipDialog.Builder tip = new QMUITipDialog.Builder(getActivity());
        tip.setIconType(4);
        tip.setTipWord(content);
        dismissTipDialog();
        tipDialog = tip.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }




    @Override
    public void onDestroy() {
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1025 is handled here; other results go to the superclass alone, since this base has
        // no onResultReceived hook.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    /**
     * 跳转至系统，返回时进行的操作
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }
}
