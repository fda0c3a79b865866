/*
 * Hosts the five-page home screen: a bottom tab segment and a pager that cannot be swiped are
 * built in matching order, so tab i selects fragment i. initViews builds the tabs, then the pager
 * and the make-avatar button, then registers the media picker, then shows a banner ad. When the
 * picker returns a pick, AvatarMakeActivity opens with the path of the first picked item as the
 * "url" extra. Every step finds its views through one per-activity cache keyed by view id.
 */
package com.prinonix.manufacture.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.prinonix.manufacture.R;
import com.prinonix.manufacture.ViewIds;
import com.prinonix.manufacture.d.MediaPagerAdapter;
import com.prinonix.manufacture.ads.AdGateActivity;
import com.prinonix.manufacture.e.BaseFragment;
import com.prinonix.manufacture.entity.MediaModel;
import com.prinonix.manufacture.entity.PickerMediaParameter;
import com.prinonix.manufacture.entity.PickerMediaResult;
import com.prinonix.manufacture.fragment.AvatarFragment;
import com.prinonix.manufacture.fragment.MediaPickerFragment;
import com.prinonix.manufacture.fragment.MineFragment;
import com.prinonix.manufacture.fragment.NameListFragment;
import com.prinonix.manufacture.fragment.SignatureFragment;
import com.prinonix.manufacture.view.PickerMediaContract;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

import u6e6u6d6u6eb.u6e6u6d6u6eb.u6e6u6d6u6e8.u6e6u6d6u6e6;

public final class MainActivity extends AdGateActivity {

   /**
    * Maps each view id to the view found for it; stays null until findCachedView first runs.
    */
   private HashMap viewCache;

   /**
    * Set in initViews only after setupPager has wired the button, so it can still be null when the
    * click handler reads it.
    */
   private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_main;
   }

   /**
    * Static accessor used by the anonymous click listener; returns null until initViews registers
    * the picker.
    */
   public static final ActivityResultLauncher getPickerLauncher(MainActivity activity) {
      return activity.pickerLauncher;
   }

   @Override
   protected void initViews() {
      // Applies fade animations to the transition that opened this activity.
      this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      this.setupTabs();
      this.setupPager();
      // Registered during setup because the AndroidX result API refuses registration once the
      // activity has started.
      this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
         @Override
         public final void onActivityResult(PickerMediaResult it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // When isPicker is false the result is dropped and nothing opens.
            if (it.isPicker()) {
              // Only the first entry of the result list is used, passed on as the "url" extra.
              AnkoInternals.internalStartActivity(MainActivity.this, AvatarMakeActivity.class, new Pair[]{TuplesKt.to("url", ((MediaModel)it.getResultData().get(0)).getPath())});
            }

         }
      });
      // The banner goes into the ad container view; showBannerAd comes from AdGateActivity.
      this.showBannerAd((FrameLayout)this.findCachedView(ViewIds.adContainer));
   }

   /**
    * Sets the icons and title on the shared builder, then builds one tab; because the builder is
    * reused, each call overwrites the settings left by the previous tab.
    */
   private final QMUITab buildTab(QMUITabBuilder builder, int normalIcon, int selectedIcon, String title) {
      builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIcon));
      builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedIcon));
      builder.setText(title);
      QMUITab tab = builder.build(this);
      Intrinsics.checkNotNullExpressionValue(tab, "builder.setNormalDrawabl…etText(title).build(this)");
      return tab;
   }

   private final void setupTabs() {
      u6e6u6d6u6e6.init(this);
      QMUIViewPager pager = (QMUIViewPager)this.findCachedView(ViewIds.pager);
      Intrinsics.checkNotNullExpressionValue(pager, "pager");
      // Swiping is off, so pages change only through the tab segment.
      pager.setSwipeable(false);
      QMUITabBuilder builder = ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).tabBuilder();
      builder.setSelectedIconScale(1.0F);
      // Normal and selected text are both 10dp, converted to pixels for this screen's density.
      builder.setTextSize(QMUIDisplayHelper.dp2px(this, 10), QMUIDisplayHelper.dp2px(this, 10));
      // Grey when normal, red when selected.
      builder.setColor(Color.parseColor("#959595"), Color.parseColor("#EA5B67"));
      builder.c(false);
      builder.k(false);
      QMUIBasicTabSegment segment = (QMUITabSegment)this.findCachedView(ViewIds.tabSegment);
      Intrinsics.checkNotNullExpressionValue(builder, "builder");
      // Tab order must match the fragment order in setupPager position by position; the third tab
      // uses the same icon for both states, so it does not change when selected.
      segment.addTab(this.buildTab(builder, R.mipmap.tab_1, R.mipmap.tab_1_s, "头像"));
      ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).addTab(this.buildTab(builder, R.mipmap.tab_2, R.mipmap.tab_2_s, "网名"));
      ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).addTab(this.buildTab(builder, R.mipmap.tab_0, R.mipmap.tab_0, "制作头像"));
      ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).addTab(this.buildTab(builder, R.mipmap.tab_3, R.mipmap.tab_3_s, "个签"));
      ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).addTab(this.buildTab(builder, R.mipmap.tab_4, R.mipmap.tab_4_s, "我的"));
      ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).notifyDataChanged();
   }

   private final void setupPager() {
      // List order sets page positions 0 to 4 and must match the tab order.
      ArrayList<BaseFragment> fragments = new ArrayList<>();
      fragments.add(new AvatarFragment());
      fragments.add(new NameListFragment());
      fragments.add(new MediaPickerFragment());
      fragments.add(new SignatureFragment());
      fragments.add(new MineFragment());
      QMUIViewPager pager = (QMUIViewPager)this.findCachedView(ViewIds.pager);
      Intrinsics.checkNotNullExpressionValue(pager, "pager");
      pager.setAdapter(new MediaPagerAdapter(this.getSupportFragmentManager(), fragments));
      pager = (QMUIViewPager)this.findCachedView(ViewIds.pager);
      Intrinsics.checkNotNullExpressionValue(pager, "pager");
      // The limit equals the page count (5), so every fragment stays alive while off screen.
      pager.setOffscreenPageLimit(fragments.size());
      ((QMUITabSegment)this.findCachedView(ViewIds.tabSegment)).setupWithViewPager((QMUIViewPager)this.findCachedView(ViewIds.pager), false);
      // Opens the picture picker; the launcher field is not set yet at this point, because
      // initViews registers it after setupPager, which is why the handler checks for null.
      this.findCachedView(ViewIds.makeAvatarButton).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ActivityResultLauncher launcher = MainActivity.getPickerLauncher(MainActivity.this);
            if (launcher != null) {
               // Requests pictures only, with request code 1.
               launcher.launch((new PickerMediaParameter()).picture().requestCode(1));
            }

         }
      });
   }

   // Looks up views by id and caches them
   public View findCachedView(int id) {
      // The cache is created lazily on the first lookup.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // An id with no view caches null, so that id is looked up again on every call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
