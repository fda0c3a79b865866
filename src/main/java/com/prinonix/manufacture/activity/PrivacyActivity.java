/*
 * Shows one of three documents in a web view, chosen by the "type" extra: 0 or a missing extra
 * fetches the privacy policy from the server, 2 loads the bundled purchase notes, and any other
 * value loads the bundled user agreement. After each page finishes loading, scripts fill in the
 * company name, the app name and the contact number. Type 2 also gets VIP text, and one build
 * channel also gets an ad notice. The policy request shows a loading dialog and falls back to the
 * bundled policy page on an error, a non-200 code, a missing body or empty content.
 */
package com.prinonix.manufacture.activity;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.e.BaseActivity;
import com.prinonix.manufacture.config.AppConfig;
import com.prinonix.manufacture.loginAndVip.model.PolicyModel;
import com.prinonix.manufacture.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import rxhttp.wrapper.param.RxHttp;

public final class PrivacyActivity extends BaseActivity {

   /**
    * Id-to-view cache, created lazily by findCachedView.
    */
   private HashMap viewCache;
   /**
    * Built through the marker constructor because the no-argument constructor is private.
    */
   public static final PrivacyLauncher companion = new PrivacyLauncher((DefaultConstructorMarker)null);

   @Override
   protected int getLayoutId() {
      return R.layout.activity_privacy;
   }

   @Override
   protected void initViews() {
      ((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PrivacyActivity.this.finish();
         }
      });
      // Captured as final for the page listener; defaults to 0 when the extra is missing.
      final int type = this.getIntent().getIntExtra("type", 0);
      ((ProgressWebView)this.findCachedView(ViewIds.webView)).setOnPageFinishedListener(new ProgressWebView.OnPageFinishedListener() {
         // Runs after every page load; each value is pasted inside a single-quoted script literal,
         // so it must not contain a single quote.
         @Override
         public final void onPageFinished() {
            // Fill in the placeholders of the loaded page
            ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')", CompanyCallback.instance);
            ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).evaluateJavascript("textModify('" + PrivacyActivity.this.getString(R.string.app_name) + "')", AppNameCallback.instance);
            ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).evaluateJavascript("setQQ('" + AppConfig.qq + "')", QqCallback.instance);
            // Only the purchase-notes page (type 2) gets the VIP description and the second
            // contact call.
            if (type == 2) {
               ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).evaluateJavascript("setVipContent('头像个性定制，专属精美头像，丰富素材下载，无广告打扰')", VipContentCallback.instance);
               ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).evaluateJavascript("setqq('" + AppConfig.qq + "')", SetQqCallback.instance);
            }

            // Compares against the channel string resource, so the notice appears only in builds
            // whose channel matches.
            if (Intrinsics.areEqual("vivo", PrivacyActivity.this.getString(R.string.channel))) {
               ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).evaluateJavascript("setNotice('穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", NoticeCallback.instance);
            }

         }
      });
      // Example: type 1 gives the user agreement and type 2 the purchase notes; only type 0
      // reaches the server.
      if (type != 0) {
         QMUITopBarLayout topBar = (QMUITopBarLayout)this.findCachedView(ViewIds.topBar);
         String url;
         if (type != 2) {
            topBar.setTitle("用户协议");
            url = "file:///android_asset/user_agreement.html";
         } else {
            topBar.setTitle("购买须知");
            url = "file:///android_asset/vip.html";
         }

         ((ProgressWebView)this.findCachedView(ViewIds.webView)).loadUrl(url);
      } else {
         ((QMUITopBarLayout)this.findCachedView(ViewIds.topBar)).setTitle("隐私政策");
         this.loadPolicy();
      }

   }

   /**
    * Posts the package name as a form field to api/getPolicy and loads the returned policy text.
    */
   private final void loadPolicy() {
      this.showLoading("加载中...");
      RxHttp request = RxHttp.postForm("api/getPolicy");
      request.add("umengid", "com.prinonix.manufacture");
      // RxLife.toMain delivers results on the main thread and ties the subscription to this
      // activity's lifecycle, so the web view is touched from the UI thread.
      request.asClass(PolicyModel.class).to(RxLife.toMain(this)).subscribe(new Observer<PolicyModel>() {
         @Override
         public void onSubscribe(Disposable d) { }

         @Override
         public void onComplete() {
            // The dialog is also dismissed in onNext and onError, so completing after onNext
            // dismisses it a second time.
            PrivacyActivity.this.dismissLoadingDialog();
         }

         @Override
         public void onNext(PolicyModel policyModel) {
            PrivacyActivity.this.dismissLoadingDialog();
            Intrinsics.checkNotNull(policyModel);
            // Server content is used only when code is 200, obj is present and privContent is
            // non-empty; any other case falls through to the bundled page.
            if (policyModel.code == 200 && policyModel.obj != null) {
               String content = policyModel.obj.privContent;
               Intrinsics.checkNotNullExpressionValue(content, "policyModel.obj.privContent");
               if (!TextUtils.isEmpty(content)) {
                  // fromHtml turns the markup into text, so escaped content such as
                  // &lt;p&gt;Hi&lt;/p&gt; becomes <p>Hi</p>, which the web view then renders as
                  // HTML.
                  content = Html.fromHtml(policyModel.obj.privContent).toString();
                  ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                  return;
               }
            }

            // Fall back to the bundled policy page
            ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).loadUrl("file:///android_asset/privacy_policy.html");
         }

         @Override
         public void onError(Throwable e) {
            // Any request or parse error also shows the bundled policy.
            PrivacyActivity.this.dismissLoadingDialog();
            ((ProgressWebView)PrivacyActivity.this.findCachedView(ViewIds.webView)).loadUrl("file:///android_asset/privacy_policy.html");
         }
      });
   }

   /**
    * Static shortcut to companion.launch.
    */
   public static final void launch(Context context, int type) {
      companion.launch(context, type);
   }

   // Looks up views by id and caches them
   public View findCachedView(int id) {
      // Lookups that find no view cache null and are retried on the next call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public static final class PrivacyLauncher {

     /**
      * Private, so instances come only through the marker constructor below.
      */
     private PrivacyLauncher() {
     }

     public final void launch(Context context, int type) {
        // A null context is ignored and no activity starts.
        if (context == null) {
          return;
        }

        // Passes type as an int extra, which initViews reads back.
        AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", type)});
     }

     public PrivacyLauncher(DefaultConstructorMarker marker) {
        this();
     }
   }
}
