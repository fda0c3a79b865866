/*
 * Runs the membership purchase screen. initViews selects the first tier and WeChat Pay, and
 * loadVipPrices fetches the tier list into vipList; updatePriceViews then writes names and prices
 * into three fixed view slots. vipBtnClick switches tier and payment method, and on the open
 * button it looks up the selected tier's price and starts payWithWechat or payWithAlipay with a
 * fresh order number. A successful payment leads to requestVipUpdate, whose results go to
 * UpdateVipCallback and UpdateVipErrorCallback; these share retryCount through the static
 * accessors and call finishVipPurchase once they stop retrying. curVipType must be set before any
 * price, payment or update method runs, and initViews sets it first.
 */
package com.prinonix.manufacture.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinonix.manufacture.App;
import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.ads.AdConfig;
import com.prinonix.manufacture.activity.PrivacyActivity;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.loginAndVip.model.ApiModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.loginAndVip.model.VipConfigModel;
import com.prinonix.manufacture.loginAndVip.model.VipGoodsModel;
import com.prinonix.manufacture.loginAndVip.wechatpay.WechatModel;
import com.prinonix.manufacture.loginAndVip.wechatpay.WechatPayTools;
import com.prinonix.manufacture.util.UserManager;
import com.prinonix.manufacture.util.VipTypeUtil;
import com.prinonix.manufacture.util.pay.AlipayResultCallback;
import com.prinonix.manufacture.util.pay.OrderInfoUtil;
import com.prinonix.manufacture.util.pay.alipay.AlipayPayTask;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public final class VipActivity extends BaseActivity {
    /**
     * Name of the selected tier, compared with the product names from the server; reading it
     * before initViews assigns it throws UninitializedPropertyAccessException through the
     * Intrinsics calls.
     */
    private String curVipType;
    /**
     * Tiers from the price query, filled only by loadVipPrices; findCurrentPrice and
     * updatePriceViews look entries up by product name, so list order does not matter.
     */
    private final ArrayList<VipGoodsModel> vipList = new ArrayList<>();
    /**
     * Remaining server-update retries, shared with the two update callbacks; starting at 3 allows
     * one request plus up to three delayed retries, four requests in all, before the local
     * fallback.
     */
    private int retryCount = 3;
    /**
     * Chosen payment channel, toggled by the two pay icons in vipBtnClick; true routes the open
     * button to payWithWechat.
     */
    private boolean useWechatPay = true;
    /**
     * Lazily created map from view id to the view found for it, used only by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Static accessors let the callback and task classes in this package reach private state and
     * methods; each forwards directly to the given instance.
     */
    public static final String getCurVipType(VipActivity vipActivity) {
        String str = vipActivity.curVipType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
        }
        return str;
    }

    public static final int getRetryCount(VipActivity vipActivity) {
        return vipActivity.retryCount;
    }

    public static final ArrayList getVipList(VipActivity vipActivity) {
        return vipActivity.vipList;
    }

    public static final void hideLoadingDialog(VipActivity vipActivity) {
        vipActivity.dismissLoadingDialog();
    }

    public static final void notifyVipPurchased(VipActivity vipActivity, User user) {
        vipActivity.finishVipPurchase(user);
    }

    public static final void refreshPriceViewsTask(VipActivity vipActivity) {
        vipActivity.updatePriceViews();
    }

    public static final void reloadVipPrices(VipActivity vipActivity) {
        vipActivity.loadVipPrices();
    }

    public static final void setRetryCount(VipActivity vipActivity, int count) {
        vipActivity.retryCount = count;
    }

    public static final void showInfoTip(VipActivity vipActivity, View view, String str) {
        vipActivity.showInfoTip(view, str);
    }

    public static final void showLoadFailedDialogTask(VipActivity vipActivity) {
        vipActivity.showLoadFailedDialog();
    }

    /**
     * Entry point for each successful payment and each retry; every call sends a new updateVip
     * request carrying the same order number.
     */
    public static final void updateVipOrder(VipActivity vipActivity, String str) {
        vipActivity.requestVipUpdate(str);
    }

    /**
     * Builds millis, underscore, a random number in 1000..9999, underscore and the channel string.
     * Math.random() lies in [0,1), so (r*9+1)*1000 lies in [1000,10000) before truncation; for
     * example r=0.5 gives 5500 and an order like <millis>_5500_<channel>.
     */
    private final String buildOrderNo() {
        int nextInt = (int) (((Math.random() * ((double) 9)) + ((double) 1)) * ((double) 1000));
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        sb.append('_');
        sb.append(nextInt);
        sb.append('_');
        sb.append(getString(R.string.channel));
        return sb.toString();
    }

    /**
     * Returns this app's package name from PackageManager, or null if the lookup throws; the
     * exception is printed and swallowed.
     */
    private final String getAppPackageName() {
        String str = null;
        try {
            PackageInfo packageInfo = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            str = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Linear scan for the first entry whose product name equals curVipType. It returns that
     * entry's price string, or null when the list is empty or no name matches, and vipBtnClick
     * reports null as a load failure.
     */
    private final String findCurrentPrice() {
        int size = this.vipList.size();
        for (int i = 0; i < size; i++) {
            ArrayList<VipGoodsModel> arrayList = this.vipList;
            VipGoodsModel vipGoodsModel = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(vipGoodsModel, "vipList[i]");
            VipGoodsModel vipGoodsModel2 = vipGoodsModel;
            String str = this.curVipType;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("curVipType");
            }
            if (Intrinsics.areEqual(str, vipGoodsModel2.getProductName())) {
                return vipGoodsModel2.getProductPrice();
            }
        }
        return null;
    }

    /**
     * Shows the loader, posts the price query and subscribes through RxLife so results arrive on
     * the main thread, bound to this activity. A code of 200 with three items fills the views; an
     * empty list, a different count or a network error shows the retry dialog.
     */
    private final void loadVipPrices() {
        showLoading("请稍后...");
        RxHttp request = RxHttp.postForm("api/queryVipPriceByKey");
        request.add("key", "YOUR_WECHAT_APP_ID");
        request.asClass(VipConfigModel.class).to(RxLife.toMain(this)).subscribe(new Consumer<VipConfigModel>() {
            @Override
            public final void accept(VipConfigModel model) {
                if (model.getCode() == 200) {
                    Collection tmpList = model.getObj();
                    if (!tmpList.isEmpty()) {
                        getVipList(VipActivity.this).addAll(tmpList);
                        // all three membership types are needed to fill the price views
                        if (getVipList(VipActivity.this).size() == 3) {
                            // With the three items in place the slots are filled; curVipType
                            // already names a tier, so the open button gets that tier's price as
                            // well.
                            refreshPriceViewsTask(VipActivity.this);
                        } else {
                            showLoadFailedDialogTask(VipActivity.this);
                        }
                    } else {
                        showLoadFailedDialogTask(VipActivity.this);
                    }
                    hideLoadingDialog(VipActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // Network or parse errors end in the same retry dialog as an empty or incomplete
                // reply.
                hideLoadingDialog(VipActivity.this);
                showLoadFailedDialogTask(VipActivity.this);
            }
        });
    }

    /**
     * Posts the current user's name and password, the tier code for curVipType and the order
     * number to updateVip. UpdateVipCallback handles any reply and UpdateVipErrorCallback any
     * thrown error. Both get the same order number, so a retry resends it unchanged.
     */
    private final void requestVipUpdate(String str) {
        RxHttp request = RxHttp.postForm("api/updateVip");
        request.add("appid", "YOUR_APP_ID");
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        User curUser = userManager.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser, "UserManager.getInstance().curUser");
        // Username and password are read from UserManager on each attempt, so a retry sends the
        // values current at that moment, and a null user fails the Intrinsics check.
        request.add("username", curUser.getUsername());
        UserManager userManager2 = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager2, "UserManager.getInstance()");
        User curUser2 = userManager2.getCurUser();
        Intrinsics.checkNotNullExpressionValue(curUser2, "UserManager.getInstance().curUser");
        request.add("psw", curUser2.getPassword());
        String str3 = this.curVipType;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
        }
        // The server receives the code from VipTypeUtil, not the tier name; the callbacks use the
        // same conversion when they mark the user locally.
        request.add("vipType", VipTypeUtil.getVipTypeCode(str3));
        request.add("orderNo", str);
        // Each attempt gets new callback objects holding this activity and the order number;
        // retries come back through updateVipOrder.
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new UpdateVipCallback<>(this, str), new UpdateVipErrorCallback<>(this, str));
    }

    /**
     * Non-cancelable dialog: the first action closes the screen, and the second dismisses the
     * dialog and calls loadVipPrices again, which shows its own loader.
     */
    private final void showLoadFailedDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage("会员数据加载失败");
        builder.setCancelable(false);
        builder.addAction("退出", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                VipActivity.this.finish();
            }
        });
        builder.addAction(0, "重试", 0, new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                reloadVipPrices(VipActivity.this);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /**
     * Builds, signs and launches an Alipay order for the given amount, passed as its decimal
     * string. The subject is the app name, a dash and the selected tier's label text from its
     * slot, or only the app name when curVipType matches no tier. Status 9000 leads to the server
     * update with the same order number, and other statuses dismiss the loader and show a cancel
     * or failure tip.
     */
    private final void payWithAlipay(int amount) {
        String buildOrderNo = buildOrderNo();
        if (TextUtils.isEmpty(buildOrderNo)) {
            finish();
            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String string = getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");
        String str = this.curVipType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
        }
        // Each tier name maps to its own label slot, in order: first, second and third name view.
        if (Intrinsics.areEqual(str, "永久会员")) {
            StringBuilder sb = new StringBuilder();
            sb.append(string);
            sb.append("-");
            TextView textView = (TextView) findCachedView(ViewIds.name1);
            Intrinsics.checkNotNullExpressionValue(textView, "name1");
            sb.append(textView.getText().toString());
            string = sb.toString();
        } else {
            String str2 = this.curVipType;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("curVipType");
            }
            if (Intrinsics.areEqual(str2, "年度会员")) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(string);
                sb2.append("-");
                TextView textView2 = (TextView) findCachedView(ViewIds.name2);
                Intrinsics.checkNotNullExpressionValue(textView2, "name2");
                sb2.append(textView2.getText().toString());
                string = sb2.toString();
            } else {
                String str3 = this.curVipType;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("curVipType");
                }
                if (Intrinsics.areEqual(str3, "月度会员")) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(string);
                    sb3.append("-");
                    TextView textView3 = (TextView) findCachedView(ViewIds.name3);
                    Intrinsics.checkNotNullExpressionValue(textView3, "name3");
                    sb3.append(textView3.getText().toString());
                    string = sb3.toString();
                }
            }
        }
        // The amount goes in unconverted, so a price string of 30 gives an order amount of "30".
        String valueOf = String.valueOf(amount);
        // The map holds the Alipay app id, the package name, the amount, the subject and the order
        // number; the boolean true is passed here and to getSign alike.
        Map<String, String> params = OrderInfoUtil.buildOrderParamMap("YOUR_ALIPAY_APP_ID", true, App.getContext().getPackageName(), valueOf, string, buildOrderNo);
        Intrinsics.checkNotNullExpressionValue(params, "OrderInfoUtil.buildOrder\u2026   out_trade_no\n        )");
        String orderParam = OrderInfoUtil.buildOrderParam(params);
        Intrinsics.checkNotNullExpressionValue(orderParam, "OrderInfoUtil.buildOrderParam(params)");
        String sign = OrderInfoUtil.getSign(params, "YOUR_RSA2_PRIVATE_KEY", true);
        Intrinsics.checkNotNullExpressionValue(sign, "OrderInfoUtil.getSign(pa\u2026onfig.RSA2_PRIVATE, true)");
        // The order info is the encoded parameters, an ampersand and the signature that getSign
        // computed over the same map.
        String str4 = orderParam + '&' + sign;
        // The loader stays up through the payment and the server update; the update callbacks
        // dismiss it.
        showLoading("正在支付，请稍后...");
        AlipayPayTask alipayPayTask = new AlipayPayTask(this);
        alipayPayTask.setOrderInfo(str4);
        alipayPayTask.setPayCallback(new AlipayResultCallback() {
            @Override
            public void onPayResult(String status, String result, String memo) {
                // Only this status counts as paid; buildOrderNo is captured so the server receives
                // the same order number that the payment carried.
                if (Intrinsics.areEqual(status, "9000")) {
                    updateVipOrder(VipActivity.this, buildOrderNo);
                } else {
                    VipActivity activity;
                    QMUITopBarLayout topBar;
                    String message;
                    // 6001 shows the cancel tip; any other status except 9000 shows the failure
                    // tip, and both dismiss the loader first.
                    if (Intrinsics.areEqual(status, "6001")) {
                        hideLoadingDialog(VipActivity.this);
                        activity = VipActivity.this;
                        topBar = (QMUITopBarLayout) activity.findCachedView(ViewIds.topBar);
                        message = "支付取消";
                    } else {
                        hideLoadingDialog(VipActivity.this);
                        activity = VipActivity.this;
                        topBar = (QMUITopBarLayout) activity.findCachedView(ViewIds.topBar);
                        message = "支付失败";
                    }
                    showInfoTip(activity, topBar, message);
                }
            }
        });
        alipayPayTask.setShowLoading(true);
        alipayPayTask.pay();
    }

    /**
     * Builds a WechatModel from the order number, the amount in fen, a body of tier label, dash
     * and app name, and this app's package name, then starts a unified order through
     * WechatPayTools. WechatPayCallback receives the order number and routes the result back on
     * the UI thread. A curVipType that matches no tier leaves the model null, which shows a toast
     * and closes the screen.
     */
    private final void payWithWechat(int amount) {
        String buildOrderNo = buildOrderNo();
        if (TextUtils.isEmpty(buildOrderNo)) {
            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        WechatModel wechatModel = null;
        String str = this.curVipType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
        }
        // String switch on the tier name: the integer comparisons are only a hash pre-check, and
        // equals decides the match, so a name whose hash agrees but whose text differs still
        // leaves the model null.
        int hashCode = str.hashCode();
        if (hashCode != 744280752) {
            if (hashCode != 809701788) {
                if (hashCode == 845234763 && str.equals("永久会员")) {
                    String valueOf = String.valueOf(amount);
                    StringBuilder sb = new StringBuilder();
                    TextView textView = (TextView) findCachedView(ViewIds.name1);
                    Intrinsics.checkNotNullExpressionValue(textView, "name1");
                    sb.append(textView.getText());
                    sb.append('-');
                    sb.append(getString(R.string.app_name));
                    // The body is label, dash, app name, the reverse of the Alipay subject order.
                    wechatModel = new WechatModel(buildOrderNo, valueOf, sb.toString(), getAppPackageName(), "https://www.baidu.com/");
                }
            } else if (str.equals("月度会员")) {
                String valueOf2 = String.valueOf(amount);
                StringBuilder sb2 = new StringBuilder();
                TextView textView2 = (TextView) findCachedView(ViewIds.name3);
                Intrinsics.checkNotNullExpressionValue(textView2, "name3");
                sb2.append(textView2.getText());
                sb2.append('-');
                sb2.append(getString(R.string.app_name));
                wechatModel = new WechatModel(buildOrderNo, valueOf2, sb2.toString(), getAppPackageName(), "https://www.baidu.com/");
            }
        } else if (str.equals("年度会员")) {
            String valueOf3 = String.valueOf(amount);
            StringBuilder sb3 = new StringBuilder();
            TextView textView3 = (TextView) findCachedView(ViewIds.name2);
            Intrinsics.checkNotNullExpressionValue(textView3, "name2");
            sb3.append(textView3.getText());
            sb3.append('-');
            sb3.append(getString(R.string.app_name));
            wechatModel = new WechatModel(buildOrderNo, valueOf3, sb3.toString(), getAppPackageName(), "https://www.baidu.com/");
        }
        // Null here means curVipType matched none of the three tier names.
        if (wechatModel == null) {
            Toast.makeText(this, "会员信息获取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showLoading("正在支付，请稍后...");
        // Resets the retry budget so each WeChat payment gets three retries for its server update.
        this.retryCount = 3;
        WechatPayTools.wechatPayUnifyOrder(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_MCH_ID", "YOUR_WECHAT_API_KEY", wechatModel, new WechatPayCallback(this, buildOrderNo));
    }

    /**
     * Common end of the update callbacks: stores the given user in UserManager, turns off ads
     * through the global AdConfig flag, returns RESULT_OK to the caller and closes the screen.
     */
    private final void finishVipPurchase(User user) {
        Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show();
        // UserManager now holds either the server's user or the locally marked one, depending on
        // which callback branch got here.
        UserManager.getInstance().updateCurUser(user);
        AdConfig.adsEnabled = false;
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes each tier's name, price and original price into the slot for that name, each price
     * prefixed with ¥; entries with a null or unknown name are skipped by continue. A first-tier
     * price of 30 and original price of 60 make price1 read ¥30 and originalPrice1 ¥60. It then
     * sets the open button to the selected slot's price text plus the call to action, for example
     * "¥30  开通VIP", so the price views must be filled before that step.
     */
    @SuppressLint({"SetTextI18n"})
    private final void updatePriceViews() {
        StringBuilder sb;
        TextView textView2;
        int size = this.vipList.size();
        for (int i = 0; i < size; i++) {
            ArrayList<VipGoodsModel> arrayList = this.vipList;
            VipGoodsModel vipGoodsModel = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(vipGoodsModel, "vipList[i]");
            VipGoodsModel vipGoodsModel2 = vipGoodsModel;
            String productName = vipGoodsModel2.getProductName();
            if (productName != null) {
                int hashCode = productName.hashCode();
                if (hashCode != 744280752) {
                    if (hashCode != 809701788) {
                        if (hashCode == 845234763 && productName.equals("永久会员")) {
                            TextView textView3 = (TextView) findCachedView(ViewIds.name1);
                            Intrinsics.checkNotNullExpressionValue(textView3, "name1");
                            textView3.setText(vipGoodsModel2.getProductName());
                            TextView textView4 = (TextView) findCachedView(ViewIds.price1);
                            Intrinsics.checkNotNullExpressionValue(textView4, "price1");
                            textView4.setText("¥" + vipGoodsModel2.getProductPrice());
                            textView2 = (TextView) findCachedView(ViewIds.originalPrice1);
                            Intrinsics.checkNotNullExpressionValue(textView2, "originalPrice1");
                            sb = new StringBuilder();
                            sb.append('¥');
                        } else {
                            continue;
                        }
                    } else if (productName.equals("月度会员")) {
                        TextView textView5 = (TextView) findCachedView(ViewIds.name3);
                        Intrinsics.checkNotNullExpressionValue(textView5, "name3");
                        textView5.setText(vipGoodsModel2.getProductName());
                        TextView textView6 = (TextView) findCachedView(ViewIds.price3);
                        Intrinsics.checkNotNullExpressionValue(textView6, "price3");
                        textView6.setText("¥" + vipGoodsModel2.getProductPrice());
                        textView2 = (TextView) findCachedView(ViewIds.originalPrice3);
                        Intrinsics.checkNotNullExpressionValue(textView2, "originalPrice3");
                        sb = new StringBuilder();
                        sb.append("¥");
                    } else {
                        continue;
                    }
                } else if (productName.equals("年度会员")) {
                    TextView textView7 = (TextView) findCachedView(ViewIds.name2);
                    Intrinsics.checkNotNullExpressionValue(textView7, "name2");
                    textView7.setText(vipGoodsModel2.getProductName());
                    TextView textView8 = (TextView) findCachedView(ViewIds.price2);
                    Intrinsics.checkNotNullExpressionValue(textView8, "price2");
                    textView8.setText("¥" + vipGoodsModel2.getProductPrice());
                    textView2 = (TextView) findCachedView(ViewIds.originalPrice2);
                    Intrinsics.checkNotNullExpressionValue(textView2, "originalPrice2");
                    sb = new StringBuilder();
                    sb.append('¥');
                } else {
                    continue;
                }
                // Shared tail for the three matched tiers: each branch has picked its
                // original-price view and started the builder with the currency sign.
                sb.append(vipGoodsModel2.getProductOriginalPrice());
                textView2.setText(sb.toString());
            }
        }
        String str = this.curVipType;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("curVipType");
        }
        // Same hash-then-equals dispatch as in the loop, this time on the selected tier.
        int hashCode2 = str.hashCode();
        if (hashCode2 != 744280752) {
            if (hashCode2 != 809701788) {
                if (hashCode2 == 845234763 && str.equals("永久会员")) {
                    TextView textView9 = (TextView) findCachedView(ViewIds.openVip);
                    Intrinsics.checkNotNullExpressionValue(textView9, "openVip");
                    StringBuilder sb2 = new StringBuilder();
                    TextView textView10 = (TextView) findCachedView(ViewIds.price1);
                    Intrinsics.checkNotNullExpressionValue(textView10, "price1");
                    sb2.append(textView10.getText());
                    sb2.append("  开通VIP");
                    textView9.setText(sb2.toString());
                }
            } else if (str.equals("月度会员")) {
                TextView textView11 = (TextView) findCachedView(ViewIds.openVip);
                Intrinsics.checkNotNullExpressionValue(textView11, "openVip");
                StringBuilder sb3 = new StringBuilder();
                TextView textView12 = (TextView) findCachedView(ViewIds.price3);
                Intrinsics.checkNotNullExpressionValue(textView12, "price3");
                sb3.append(textView12.getText());
                sb3.append("  开通VIP");
                textView11.setText(sb3.toString());
            }
        } else if (str.equals("年度会员")) {
            TextView textView13 = (TextView) findCachedView(ViewIds.openVip);
            Intrinsics.checkNotNullExpressionValue(textView13, "openVip");
            StringBuilder sb4 = new StringBuilder();
            TextView textView14 = (TextView) findCachedView(ViewIds.price2);
            Intrinsics.checkNotNullExpressionValue(textView14, "price2");
            sb4.append(textView14.getText());
            sb4.append("  开通VIP");
            textView13.setText(sb4.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_vip;
    }

    /**
     * Sets up the screen before any data arrives: a back button that closes it, the first tier
     * selected, strike-through on all three original prices, and WeChat Pay preselected with both
     * pay icons shown and enabled. curVipType is assigned here so every later reader finds a
     * value, and loadVipPrices runs last to fill the slots.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setBackgroundAlpha(0);
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VipActivity.this.finish();
            }
        });
        // The default tier is the first card, matching the selected state set just below.
        this.curVipType = "永久会员";
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.vipLayout1);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "vipLayout1");
        linearLayout.setSelected(true);
        TextView textView = (TextView) findCachedView(ViewIds.originalPrice1);
        Intrinsics.checkNotNullExpressionValue(textView, "originalPrice1");
        TextView textView2 = (TextView) findCachedView(ViewIds.originalPrice1);
        Intrinsics.checkNotNullExpressionValue(textView2, "originalPrice1");
        // OR-ing in the strike-through paint flag (16) keeps any flags already set on the view.
        textView.setPaintFlags(textView2.getPaintFlags() | 16);
        TextView textView3 = (TextView) findCachedView(ViewIds.originalPrice2);
        Intrinsics.checkNotNullExpressionValue(textView3, "originalPrice2");
        TextView textView4 = (TextView) findCachedView(ViewIds.originalPrice2);
        Intrinsics.checkNotNullExpressionValue(textView4, "originalPrice2");
        textView3.setPaintFlags(textView4.getPaintFlags() | 16);
        TextView textView5 = (TextView) findCachedView(ViewIds.originalPrice3);
        Intrinsics.checkNotNullExpressionValue(textView5, "originalPrice3");
        TextView textView6 = (TextView) findCachedView(ViewIds.originalPrice3);
        Intrinsics.checkNotNullExpressionValue(textView6, "originalPrice3");
        textView5.setPaintFlags(textView6.getPaintFlags() | 16);
        ((ImageView) findCachedView(ViewIds.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_sel);
        ((ImageView) findCachedView(ViewIds.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_nor);
        ImageView imageView = (ImageView) findCachedView(ViewIds.payWechat);
        Intrinsics.checkNotNullExpressionValue(imageView, "payWechat");
        imageView.setVisibility(View.VISIBLE);
        ImageView imageView2 = (ImageView) findCachedView(ViewIds.payAli);
        Intrinsics.checkNotNullExpressionValue(imageView2, "payAli");
        imageView2.setVisibility(View.VISIBLE);
        // Matches the WeChat icon shown as selected above.
        this.useWechatPay = true;
        ImageView imageView3 = (ImageView) findCachedView(ViewIds.payWechat);
        Intrinsics.checkNotNullExpressionValue(imageView3, "payWechat");
        imageView3.setEnabled(true);
        ImageView imageView4 = (ImageView) findCachedView(ViewIds.payAli);
        Intrinsics.checkNotNullExpressionValue(imageView4, "payAli");
        imageView4.setEnabled(true);
        loadVipPrices();
    }

    /**
     * Memoizes findViewById per id in viewCache, creating the map on first use. A null result is
     * stored but reads back as null, so lookups of absent ids repeat findViewById on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Click handler shared by the tier cards, the pay icons, the open button and the agreement
     * link; it dispatches by comparing the clicked view with each cached view. A tier click sets
     * curVipType, the open button text, and the selected state and background of all three cards.
     */
    @SuppressLint({"SetTextI18n"})
    public final void vipBtnClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Unselected background for the second and third cards; the first card uses
        // firstNormalBackground when another card is picked.
        int normalBackground = R.mipmap.login_vip_price_normal;
        // Pay icons only swap their images and the channel flag; they leave curVipType and the
        // button text unchanged.
        if (Intrinsics.areEqual(view, findCachedView(ViewIds.payWechat))) {
            this.useWechatPay = true;
            ((ImageView) findCachedView(ViewIds.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_sel);
            ((ImageView) findCachedView(ViewIds.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_nor);
        } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.payAli))) {
            this.useWechatPay = false;
            ((ImageView) findCachedView(ViewIds.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_nor);
            ((ImageView) findCachedView(ViewIds.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_sel);
        } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.vipLayout1))) {
            this.curVipType = "永久会员";
            TextView textView = (TextView) findCachedView(ViewIds.openVip);
            Intrinsics.checkNotNullExpressionValue(textView, "openVip");
            StringBuilder sb = new StringBuilder();
            TextView textView2 = (TextView) findCachedView(ViewIds.price1);
            Intrinsics.checkNotNullExpressionValue(textView2, "price1");
            sb.append(textView2.getText());
            sb.append("  开通VIP");
            textView.setText(sb.toString());
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.vipLayout1);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "vipLayout1");
            linearLayout.setSelected(true);
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.vipLayout2);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "vipLayout2");
            linearLayout2.setSelected(false);
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.vipLayout3);
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "vipLayout3");
            linearLayout3.setSelected(false);
            ((LinearLayout) findCachedView(ViewIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_check1);
            ((LinearLayout) findCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout) findCachedView(ViewIds.vipLayout3)).setBackgroundResource(normalBackground);
        } else {
            // When card two or three is selected, the first card gets its own unselected
            // background.
            int firstNormalBackground = R.mipmap.login_vip_price_normal1;
            if (Intrinsics.areEqual(view, findCachedView(ViewIds.vipLayout2))) {
                this.curVipType = "年度会员";
                TextView textView3 = (TextView) findCachedView(ViewIds.openVip);
                Intrinsics.checkNotNullExpressionValue(textView3, "openVip");
                StringBuilder sb2 = new StringBuilder();
                TextView textView4 = (TextView) findCachedView(ViewIds.price2);
                Intrinsics.checkNotNullExpressionValue(textView4, "price2");
                sb2.append(textView4.getText());
                sb2.append("  开通VIP");
                textView3.setText(sb2.toString());
                LinearLayout linearLayout4 = (LinearLayout) findCachedView(ViewIds.vipLayout1);
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "vipLayout1");
                linearLayout4.setSelected(false);
                LinearLayout linearLayout5 = (LinearLayout) findCachedView(ViewIds.vipLayout2);
                Intrinsics.checkNotNullExpressionValue(linearLayout5, "vipLayout2");
                linearLayout5.setSelected(true);
                LinearLayout linearLayout6 = (LinearLayout) findCachedView(ViewIds.vipLayout3);
                Intrinsics.checkNotNullExpressionValue(linearLayout6, "vipLayout3");
                linearLayout6.setSelected(false);
                ((LinearLayout) findCachedView(ViewIds.vipLayout1)).setBackgroundResource(firstNormalBackground);
                ((LinearLayout) findCachedView(ViewIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_check);
                ((LinearLayout) findCachedView(ViewIds.vipLayout3)).setBackgroundResource(normalBackground);
            } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.vipLayout3))) {
                this.curVipType = "月度会员";
                TextView textView5 = (TextView) findCachedView(ViewIds.openVip);
                Intrinsics.checkNotNullExpressionValue(textView5, "openVip");
                StringBuilder sb3 = new StringBuilder();
                TextView textView6 = (TextView) findCachedView(ViewIds.price3);
                Intrinsics.checkNotNullExpressionValue(textView6, "price3");
                sb3.append(textView6.getText());
                sb3.append("  开通VIP");
                textView5.setText(sb3.toString());
                LinearLayout linearLayout7 = (LinearLayout) findCachedView(ViewIds.vipLayout1);
                Intrinsics.checkNotNullExpressionValue(linearLayout7, "vipLayout1");
                linearLayout7.setSelected(false);
                LinearLayout linearLayout8 = (LinearLayout) findCachedView(ViewIds.vipLayout2);
                Intrinsics.checkNotNullExpressionValue(linearLayout8, "vipLayout2");
                linearLayout8.setSelected(false);
                LinearLayout linearLayout9 = (LinearLayout) findCachedView(ViewIds.vipLayout3);
                Intrinsics.checkNotNullExpressionValue(linearLayout9, "vipLayout3");
                linearLayout9.setSelected(true);
                ((LinearLayout) findCachedView(ViewIds.vipLayout1)).setBackgroundResource(firstNormalBackground);
                ((LinearLayout) findCachedView(ViewIds.vipLayout2)).setBackgroundResource(normalBackground);
                ((LinearLayout) findCachedView(ViewIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_check);
            } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.openVip))) {
                UserManager userManager = UserManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                // An existing member gets a tip, and no payment starts.
                if (userManager.isVip()) {
                    showInfoTip(findCachedView(ViewIds.topBar), "您已经是会员了");
                    return;
                }
                // The price comes from vipList, not from the displayed text, so it is null until
                // loading has succeeded.
                String findCurrentPrice = findCurrentPrice();
                // A null or empty price means the tier list did not load or has no entry for
                // curVipType.
                if (findCurrentPrice == null || findCurrentPrice.length() == 0) {
                    showInfoTip(findCachedView(ViewIds.topBar), "会员数据加载失败");
                } else if (this.useWechatPay) {
                    // WeChat Pay expects the amount in fen
                    payWithWechat(Integer.parseInt(findCurrentPrice) * 100);
                } else {
                    // Alipay gets the price as the server sent it, so 30 stays 30 while WeChat got
                    // 3000 above; parseInt needs a whole-number price string on both paths.
                    payWithAlipay(Integer.parseInt(findCurrentPrice));
                }
            } else if (Intrinsics.areEqual(view, findCachedView(ViewIds.vipAgreement))) {
                PrivacyActivity.launch(this, 2);
            }
        }
    }
}
