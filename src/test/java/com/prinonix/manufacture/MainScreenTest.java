/*
 * Tests the main screen returned by TestSupport.mainScreen: its five tabs and pager, the banner,
 * the middle picker button, and the avatar, name and signature pages. list() finds a page's
 * fragment through TestSupport.page and waits until its RecyclerView has the expected count and
 * laid-out rows. clip() reads the clipboard after the main looper has run. next() removes and
 * returns the next started intent. setUp calls TestSupport.reset and builds a new main activity
 * before every test.
 */
package com.prinonix.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinonix.manufacture.activity.AvatarListActivity;
import com.prinonix.manufacture.activity.AvatarMakeActivity;
import com.prinonix.manufacture.activity.DownloadAvatarActivity;
import com.prinonix.manufacture.activity.MainActivity;
import com.prinonix.manufacture.activity.PickerMediaActivity;
import com.prinonix.manufacture.content.AssetsDataLoader;
import com.prinonix.manufacture.entity.AvatarModel;
import com.prinonix.manufacture.entity.MediaModel;
import com.prinonix.manufacture.entity.SignatureModel;
import com.prinonix.manufacture.fragment.AvatarFragment;
import com.prinonix.manufacture.fragment.MediaPickerFragment;
import com.prinonix.manufacture.fragment.MineFragment;
import com.prinonix.manufacture.fragment.NameListFragment;
import com.prinonix.manufacture.fragment.SignatureFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen and the pages its tabs hold (J3, J4, J10, J11). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        main = TestSupport.mainScreen();
    }

    /** The page of the given class, with its list filled (loads run on Dispatchers.IO). */
    private RecyclerView list(Class<? extends Fragment> page, int count) {
        // requireView throws if the fragment has no view yet.
        RecyclerView rv = TestSupport.page(main, page).requireView().findViewById(R.id.recycler_view);
        // Both conditions are needed: the count can be right before any row is laid out, and then
        // findViewHolderForAdapterPosition would return null.
        assertTrue(TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() > 0));
        return rv;
    }

    private static String clip() {
        // Runs posted tasks so a pending copy is on the clipboard; if nothing has been copied,
        // getPrimaryClip returns null and this throws.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** J3: tabs drive the pages; the middle button picks an image that goes to the editor; a banner shows. */
    @Test
    public void mainScreenTabsPickerAndBanner() {
        ViewPager pager = main.findViewById(R.id.pager);
        ViewGroup tabs = main.findViewById(R.id.tabSegment);
        List<Class<?>> pages = Arrays.asList(AvatarFragment.class, NameListFragment.class,
                MediaPickerFragment.class, SignatureFragment.class, MineFragment.class);
        String[] titles = {"头像", "网名", "制作头像", "个签", "我的"};
        assertEquals(5, tabs.getChildCount());
        // Going from the last tab down means tab 0 is clicked after another tab, so every click is
        // a real switch of page.
        for (int i = 4; i >= 0; i--) {
            assertTrue(TestSupport.findByText(tabs.getChildAt(i), titles[i]) != null);
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            // getItem makes the adapter's fragment for that position, and only its class is
            // checked.
            assertTrue(pages.get(i).isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
        // The banner ad adds exactly one view to its container.
        assertTrue(TestSupport.waitFor(() -> ((ViewGroup) main.findViewById(R.id.adContainer)).getChildCount() == 1));

        main.findViewById(R.id.makeAvatarButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PickerMediaActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel("/sdcard/DCIM/me.png", MediaModel.FLAG_IMAGE, ""));
        // Result code 1000 with a one-image list under "PickerMediaOptions" makes the screen open
        // the editor with that path.
        shadowOf(main).receiveResult(picker.intent, 1000, new Intent().putParcelableArrayListExtra("PickerMediaOptions", picked));
        Intent make = next();
        assertEquals(AvatarMakeActivity.class.getName(), make.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/me.png", make.getStringExtra("url"));
    }

    /** J4: nine random hot avatars, refresh reshuffles, type buttons and item taps open their screens. */
    @Test
    public void hotAvatarsShuffleAndOpenScreens() {
        RecyclerView rv = list(AvatarFragment.class, 9);
        BaseQuickAdapter<AvatarModel, ?> adapter = (BaseQuickAdapter<AvatarModel, ?>) rv.getAdapter();
        String hot = AssetsDataLoader.load(main, "热门");
        List<String> first = new ArrayList<>();
        for (AvatarModel m : adapter.getData()) {
            // The URL is searched with its quotes, so it must match a whole JSON string in the
            // asset, not a piece of a longer URL.
            assertTrue(hot.contains("\"" + m.getUrl() + "\""));
            first.add(m.getUrl());
        }
        View root = rv.getRootView();
        List<String> shown = first;
        // A random reshuffle can repeat the same order, so the test refreshes up to five times
        // before it requires a different order.
        for (int i = 0; i < 5 && shown.equals(first); i++) {
            root.findViewById(R.id.iv_refresh).performClick();
            assertEquals(9, adapter.getItemCount());
            shown = new ArrayList<>();
            for (AvatarModel m : adapter.getData()) {
                shown.add(m.getUrl());
            }
        }
        assertNotEquals(first, shown);

        int[] ids = {R.id.iv_male, R.id.iv_female, R.id.iv_comic, R.id.iv_personality, R.id.iv_more};
        String[] types = {"男生", "女生", "动漫", "个性", "更多"};
        for (int i = 0; i < ids.length; i++) {
            // Each click's intent is consumed by next() before the next button is clicked, so
            // every type is checked against its own launch.
            root.findViewById(ids[i]).performClick();
            Intent list = next();
            assertEquals(AvatarListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(types[i], list.getStringExtra("type"));
        }
        assertTrue(TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent download = next();
        assertEquals(DownloadAvatarActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(adapter.getItem(0).getUrl(), download.getStringExtra("url"));
        // Items of the hot list open the download page with the type 精选.
        assertEquals("精选", download.getStringExtra("type"));
    }

    /** J10: a name copies itself, the row copies both names joined. */
    @Test
    public void netNamesCopy() {
        RecyclerView rv = list(NameListFragment.class, 25);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_1).performClick();
        assertEquals("温存一路回忆", clip());
        assertTrue(ShadowToast.showedCustomToast("已复制到剪贴板", android.R.id.message));
        row.performClick();
        // The row copies both names joined by "—".
        assertEquals("温存一路回忆—落满一地繁华", clip());
    }

    /** J11: every signature gets an image from 唯美; a tap copies its text. */
    @Test
    public void signaturesWithImagesCopy() {
        RecyclerView rv = list(SignatureFragment.class, 51);
        BaseQuickAdapter<SignatureModel, ?> adapter = (BaseQuickAdapter<SignatureModel, ?>) rv.getAdapter();
        AvatarModel[] images = new Gson().fromJson(AssetsDataLoader.load(main, "唯美"), AvatarModel[].class);
        for (int i = 0; i < 51; i++) {
            // Signature i takes image i from 唯美, so that asset needs at least 51 entries.
            assertEquals(images[i].getUrl(), adapter.getItem(i).url);
        }
        // Tapping the row at position 1 copies that signature's text.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(adapter.getItem(1).signature, clip());
    }
}
