/*
 * Robolectric tests for the avatar list, download and make pages, and for the rate formatting and
 * single-selection rules those pages use. Each page is started through start() with string extras
 * and driven by clicks, touches and seek-bar changes. Image and list loads finish asynchronously,
 * so the tests poll with TestSupport.waitFor before asserting. Saving is checked by counting the
 * files in App's save directory before and after an action. makeAvatarEditsAndSaves sets
 * AdConfig.noAds and a VIP user itself, and setUp calls TestSupport.reset and adSdk before every
 * test.
 */
package com.prinonix.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.prinonix.manufacture.activity.AvatarListActivity;
import com.prinonix.manufacture.activity.AvatarMakeActivity;
import com.prinonix.manufacture.activity.DownloadAvatarActivity;
import com.prinonix.manufacture.ads.AdConfig;
import com.prinonix.manufacture.content.AssetsDataLoader;
import com.prinonix.manufacture.content.RateFormatUtils;
import com.prinonix.manufacture.d.SingleSelectAdapter;
import com.prinonix.manufacture.entity.AvatarModel;
import com.prinonix.manufacture.loginAndVip.model.User;
import com.prinonix.manufacture.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Browsing, downloading and making avatars (J5, J6, J7) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    private static final String AVATAR = "file:///android_asset/avatar/a2.png";

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.adSdk();
    }

    /** Starts the page with extras given as name, value, name, value... */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(App.getContext(), type);
        // Extras come in pairs, so i steps by 2; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name. For example ("url", AVATAR, "type",
        // "男生") gives two extras.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs the lifecycle up to resumed and visible, so findViewById works as soon as
        // the page is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the item at position once the list has laid it out. */
    private static void tap(Activity activity, int listId, int position) {
        RecyclerView rv = activity.findViewById(listId);
        // Items are bound only after the asynchronous load and a layout pass; without this wait,
        // findViewHolderForAdapterPosition could return null and the click would throw.
        assertTrue(TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static boolean toasted(String text) {
        // Matches the text shown in the toast's android.R.id.message view, and keeps polling
        // because the toast may come from a background load.
        return TestSupport.waitFor(() -> ShadowToast.showedCustomToast(text, android.R.id.message));
    }

    private static int savedCount() {
        // Counts every entry in the save directory, not only this test's; list() returns null when
        // the directory does not exist, which throws here.
        return new File(App.getContext().getSavePath()).list().length;
    }

    /** J5: the grid holds the type's avatars in order; a tap opens the download page with url and type. */
    @Test
    public void avatarListShowsTypeAndOpensDownload() {
        AvatarListActivity page = start(AvatarListActivity.class, "type", "动漫");
        // The expected order is parsed by Gson from the same asset the page loads for the type.
        AvatarModel[] expected = new Gson().fromJson(AssetsDataLoader.load(page, "动漫"), AvatarModel[].class);
        BaseQuickAdapter<AvatarModel, ?> adapter = (BaseQuickAdapter<AvatarModel, ?>)
                ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // Only the count is waited on; the item-by-item URL check after it then confirms the
        // order.
        assertTrue(TestSupport.waitFor(() -> adapter.getItemCount() == expected.length));
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i].getUrl(), adapter.getItem(i).getUrl());
        }
        // Position 2 needs at least three avatars of this type.
        tap(page, R.id.recycler_view, 2);
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch
        // in order.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadAvatarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(expected[2].getUrl(), next.getStringExtra("url"));
        assertEquals("动漫", next.getStringExtra("type"));
    }

    /** J6: the image shows; 制作 opens the editor; 下载 goes through the gate ad, then saves and toasts. */
    @Test
    public void downloadAfterGateAdSavesAvatar() {
        DownloadAvatarActivity page = start(DownloadAvatarActivity.class, "url", AVATAR, "type", "男生");
        ImageView avatar = page.findViewById(R.id.ivAvatar);
        assertTrue(TestSupport.waitFor(() -> avatar.getDrawable() != null));

        // The editor launch is checked first, so that intent is already consumed before the
        // download flow starts.
        page.findViewById(R.id.tvMake).performClick();
        Intent make = shadowOf(page).getNextStartedActivity();
        assertEquals(AvatarMakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals(AVATAR, make.getStringExtra("url"));

        int before = savedCount();
        page.findViewById(R.id.tvDownload).performClick();
        // 下载 first shows a gate dialog, and its showAd button leads to the ad.
        Dialog vip = ShadowDialog.getLatestDialog();
        vip.findViewById(R.id.showAd).performClick();
        // Compares by identity: the wait ends as soon as any newer dialog (the ad) is the latest
        // one.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != vip));
        // Nothing is saved while the ad is still open.
        assertEquals(before, savedCount());
        // Closing the ad with its 关闭 text is what triggers the save, the toast and finish().
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        assertTrue(toasted("保存成功"));
        assertEquals(before + 1, savedCount());
        assertTrue(page.isFinishing());
    }

    /** J6: an image that cannot load says so. */
    @Test
    public void failedDownloadToasts() {
        start(DownloadAvatarActivity.class, "url", "file:///android_asset/avatar/none.png", "type", "男生");
        assertTrue(toasted("头像下载失败，请关闭当前界面重试！"));
        // getLatestDialog must be non-null here, so a dialog was shown during the load, and it is
        // no longer showing once the failure toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** J7: bars, backgrounds and corners change the picture; 保存 (no ads, VIP) saves fl_image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void makeAvatarEditsAndSaves() throws Exception {
        // NATIVE graphics make draw() produce real pixels, which cornerAlpha and the saved file
        // need.
        AvatarMakeActivity page = start(AvatarMakeActivity.class, "url", AVATAR);
        ImageView image = page.findViewById(R.id.iv_image);
        assertTrue(TestSupport.waitFor(() -> image.getDrawable() != null));

        ((SeekBar) page.findViewById(R.id.seekBarZoom)).setProgress(100);
        // "80%" is consistent with a bar max of 125: 100 / 125 × 100 = 80.
        assertEquals("80%", text(page, R.id.tv_zoom_rate));
        // Zoom 100 moves the image's left margin to 100 dp, which is 200 px at the xhdpi density
        // used here.
        assertEquals(SizeUtils.dp2px(100), ((FrameLayout.LayoutParams) image.getLayoutParams()).leftMargin);
        SeekBar round = page.findViewById(R.id.seekBarRound);
        round.setProgress(0);
        // The rounding change requests a new layout; drawing before that layout finishes would
        // read stale pixels.
        assertTrue(TestSupport.waitFor(() -> !image.isLayoutRequested()));
        // With no rounding, the top-left pixel is fully opaque (255).
        assertEquals(255, cornerAlpha(image));
        round.setProgress(100);
        assertEquals("80%", text(page, R.id.tv_round_rate));
        // At full rounding the corner is cut away, so the pixel at (1, 1) is fully transparent
        // (0).
        assertEquals(0, cornerAlpha(image));

        ImageView bg = page.findViewById(R.id.iv_image_bg);
        ImageView cover = page.findViewById(R.id.iv_image_cover);
        page.findViewById(R.id.iv_background).performClick();
        // The first background item fills the cover asynchronously and puts a bitmap in the
        // background view.
        tap(page, R.id.recycler_view_1, 0);
        assertTrue(TestSupport.waitFor(() -> cover.getDrawable() != null));
        assertTrue(bg.getDrawable() instanceof BitmapDrawable);
        page.findViewById(R.id.tv_tab_4).performClick();
        ((SeekBar) page.findViewById(R.id.seekBarFuzzy)).setProgress(55);
        // "22%" fits a bar max of 250: 55 / 250 × 100 = 22. The cover's image alpha then reads
        // 200.
        assertEquals("22%", text(page, R.id.tv_fuzzy_rate));
        assertEquals(200, cover.getImageAlpha());
        page.findViewById(R.id.tv_tab_2).performClick();
        tap(page, R.id.recycler_view_2, 1);
        // An item from tab 2 replaces the background with solid white and clears the cover.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bg.getDrawable()).getColor());
        assertNull(cover.getDrawable());
        page.findViewById(R.id.tv_tab_3).performClick();
        tap(page, R.id.recycler_view_3, 0);
        // An item from tab 3 sets a gradient background.
        assertTrue(bg.getDrawable() instanceof GradientDrawable);

        page.findViewById(R.id.iv_angle).performClick();
        tap(page, R.id.recycler_view_4, 2);
        int[] pos = {R.id.iv_angle_pos_1, R.id.iv_angle_pos_2, R.id.iv_angle_pos_3, R.id.iv_angle_pos_4};
        int[] corner = {R.id.iv_angle_1, R.id.iv_angle_2, R.id.iv_angle_3, R.id.iv_angle_4};
        // After tapping positions 1 and 3 in that order, only corner 3 is shown, so the second tap
        // leaves just that corner visible.
        page.findViewById(pos[0]).performClick();
        page.findViewById(pos[2]).performClick();
        assertEquals("[8, 8, 0, 8]", visibilities(page, corner));
        assertNotNull(((ImageView) page.findViewById(corner[2])).getDrawable());
        // Tapping the same position again hides its corner, leaving all four gone.
        page.findViewById(pos[2]).performClick();
        assertEquals("[8, 8, 8, 8]", visibilities(page, corner));

        // Ads waived and a VIP logged in: 保存 goes straight on.
        AdConfig.noAds = true;
        User vip = new User();
        vip.setIsVip(1);
        UserManager.getInstance().saveUser(vip);
        int before = savedCount();
        page.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(toasted("保存成功"));
        File[] files = new File(App.getContext().getSavePath()).listFiles();
        assertEquals(before + 1, files.length);
        // File.compareTo orders by path name, and the last file after sorting is the one read as
        // the new save.
        Arrays.sort(files);
        byte[] png = Files.readAllBytes(files[files.length - 1].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved bitmap is as wide as the fl_image container, so the whole composed frame is
        // saved, not only the source picture.
        assertEquals(page.findViewById(R.id.fl_image).getWidth(), saved.getWidth());
        assertTrue(page.isFinishing());
    }

    /** J7: opened with no image (url ""), a drag on the zoom bar asks for one and moves only the label. */
    @Test
    public void makeAvatarZoomWithoutImage() {
        AvatarMakeActivity page = start(AvatarMakeActivity.class, "url", "");
        SeekBar zoom = page.findViewById(R.id.seekBarZoom);
        // The bar's width is known only after layout, and the touch position below depends on it.
        assertTrue(TestSupport.waitFor(() -> zoom.getWidth() > 0));
        float y = zoom.getHeight() / 2f;
        // DOWN at time 0 and UP at 10 ms, both at the bar's far right end (x = width - 1) and its
        // vertical middle.
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, zoom.getWidth() - 1, y, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, zoom.getWidth() - 1, y, 0));
        assertTrue(toasted("请先选择图片"));
        // The drag to the end puts the label at 125 / 125 = "100%", while the missing image is
        // reported by the toast.
        assertEquals("100%", text(page, R.id.tv_zoom_rate));
    }

    /** J7: back asks first; 取消 stays, 确定 leaves. */
    @Test
    public void makeAvatarBackConfirms() {
        AvatarMakeActivity page = start(AvatarMakeActivity.class, "url", AVATAR);
        // Each back press opens a new confirmation dialog; the latest one is the one searched for
        // its buttons.
        page.onBackPressed();
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(page.isFinishing());
    }

    /** The percent labels: progress of max, times 100, rounded half up. */
    @Test
    public void rateFormatting() {
        // 30 of 125 is 24% exactly; 1 of 200 is 0.5, which rounds half up to "1".
        assertEquals("24", RateFormatUtils.formatRate(RateFormatUtils.mapRange(30, 125), "100", 0));
        assertEquals("1", RateFormatUtils.formatRate(RateFormatUtils.mapRange(1, 200), "100", 0));
    }

    /** One selection at a time: the same or a missing position changes nothing; a switch redraws both rows. */
    @Test
    public void singleSelection() {
        // BaseQuickAdapter leaves convert abstract; an empty body is enough because no rows are
        // bound here.
        SingleSelectAdapter<Integer, BaseViewHolder> adapter =
                new SingleSelectAdapter<Integer, BaseViewHolder>(R.layout.item_background, Arrays.asList(1, 2, 3)) {
                    @Override
                    protected void convert(BaseViewHolder holder, Integer item) {
                    }
                };
        // One counter for each of the three positions, increased by each item-change notification
        // that starts there.
        int[] changed = new int[3];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed[start]++;
            }
        });
        // Position 0 is already selected at the start, and 3 is outside the three items, so both
        // calls return false and send no notification.
        assertFalse(adapter.selectItem(0));
        assertFalse(adapter.selectItem(3));
        assertEquals(0, adapter.selectedPosition);
        assertTrue(adapter.selectItem(2));
        assertEquals(2, adapter.selectedPosition);
        // Switching from 0 to 2 notifies the old row and the new row once each, and leaves row 1
        // alone.
        assertEquals("[1, 0, 1]", Arrays.toString(changed));
    }

    /** The views' visibilities: 0 shown, 8 gone. */
    private static String visibilities(Activity page, int[] ids) {
        int[] v = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = page.findViewById(ids[i]).getVisibility();
        }
        return Arrays.toString(v);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Alpha of the view's drawn top-left corner pixel. */
    private static int cornerAlpha(View view) {
        // createBitmap throws if the view has zero width or height, so the view must be laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // >>> 24 keeps the alpha byte as 0 to 255; a signed shift would make an opaque 255 come
        // out as -1.
        return bitmap.getPixel(1, 1) >>> 24;
    }
}
