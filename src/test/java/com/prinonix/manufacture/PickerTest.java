/*
 * Robolectric tests for media picking: PickerMediaActivity itself, the demo page that launches it,
 * the adapter's selection rule and how PickerMediaParameter crosses a parcel. ImagesProvider is
 * registered under the "media" authority, so the picker's MediaStore query returns three fixed
 * image paths. storageAccess sets the all-files-access app op to deny or grant, and the first test
 * drives the picker from the settings prompt to a returned result.
 */
package com.prinonix.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinonix.manufacture.activity.MainActivity;
import com.prinonix.manufacture.activity.PickerMediaActivity;
import com.prinonix.manufacture.d.MediaPickerAdapter;
import com.prinonix.manufacture.entity.MediaModel;
import com.prinonix.manufacture.entity.PickerMediaParameter;
import com.prinonix.manufacture.entity.PickerMediaResult;
import com.prinonix.manufacture.fragment.MediaPickerFragment;
import com.prinonix.manufacture.view.PickerMediaContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs in a Robolectric sandbox; setUp resets the app statics the picker and ads read.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** MediaStore as the picker reads it: three image paths, newest first. */
    public static class ImagesProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection but fills one value per row, so the query
            // only works when exactly one column is asked for; MatrixCursor rejects rows whose
            // length differs from the column count. Selection and sort order are ignored, and rows
            // always come back a, b, c.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : new String[]{"a", "b", "c"}) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/" + name + ".jpg"});
            }
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the other operations do nothing,
         * since these tests only query.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Sets the all-files-access app op for this app's uid and package; MODE_ERRORED leads the
     * picker to prompt, MODE_ALLOWED lets it list media.
     */
    private static void storageAccess(int mode) {
        AppOpsManager appOps = App.getContext().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                App.getContext().getPackageName(), mode);
    }

    /**
     * Looks only in the most recent dialog; if no dialog has been shown yet, getLatestDialog
     * returns null and this throws.
     */
    private static boolean tipShows(String text) {
        return TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /**
     * Row holders exist only after a layout pass on the looper; waitFor's result is ignored, so a
     * row that never appears fails on the click line.
     */
    private static void clickRow(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** J8: no storage access prompts for it; once granted, images come, limits tip, 确定 returns them. */
    @Test
    public void pickerAsksForStorageThenReturnsPickedImages() {
        // The picker page expects the ad SDK to be set up, as it is after launch.
        TestSupport.adSdk();
        // "media" is MediaStore's authority, so the picker's query reaches ImagesProvider.
        Robolectric.setupContentProvider(ImagesProvider.class, "media");
        storageAccess(AppOpsManager.MODE_ERRORED);
        PickerMediaContract contract = new PickerMediaContract();
        // Picture mode with min and max both 2 means exactly two images, and request code 7 must
        // come back in the result.
        Intent intent = contract.createIntent(App.getContext(),
                new PickerMediaParameter().picture().min(2).max(2).requestCode(7));
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();

        // With access denied, the empty view carries the button that sends the user to settings.
        TestSupport.findByText(picker.findViewById(R.id.emptyView), "去授权").performClick();
        IntentForResult settings = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // The settings page is started for result with code 1025; receiveResult below must pass
        // the same intent so the shadow matches this request.
        assertEquals(1025, settings.requestCode);

        storageAccess(AppOpsManager.MODE_ALLOWED);
        // The result is cancelled with no data, so the picker re-checks the app op itself rather
        // than reading the result before it lists media.
        shadowOf(picker).receiveResult(settings.intent, 0, null);
        RecyclerView list = picker.findViewById(R.id.recycler_picker_media);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(View.VISIBLE, list.getVisibility());

        View confirm = picker.findViewById(R.id.top_bar_right_text);
        // One picked image is fewer than min 2, so confirm shows the minimum tip and the page
        // stays open.
        clickRow(list, 0);
        confirm.performClick();
        assertTrue(tipShows("最少2张图片"));
        // Row 1 makes two picks (a, b); row 2 would be a third over max 2, so the maximum tip
        // shows and c is not added.
        clickRow(list, 1);
        clickRow(list, 2);
        assertTrue(tipShows("最多2张图片"));

        confirm.performClick();
        // 1000 is the result code the picker sets on success; parseResult reads the list and
        // request code 7 from the result intent.
        assertEquals(1000, shadowOf(picker).getResultCode());
        PickerMediaResult result = contract.parseResult(1000, shadowOf(picker).getResultIntent());
        assertEquals(7, result.getRequestCode());
        // List equality uses MediaModel.equals, and the order follows the picks, a then b.
        assertEquals(Arrays.asList(new MediaModel("/sdcard/DCIM/a.jpg", 0, ""), new MediaModel("/sdcard/DCIM/b.jpg", 0, "")),
                result.getResultData());
    }

    /** J9: the demo page launches the picker four ways and summarises what came back. */
    @Test
    public void demoPageLaunchesPickerAndSummarisesResult() {
        MainActivity main = TestSupport.mainScreen();
        MediaPickerFragment page = TestSupport.page(main, MediaPickerFragment.class);
        // Each entry is button id, expected type and expected max, e.g. btn_picture gives type 1
        // with max 1 and btn_videos gives type 2 with max 9.
        int[][] launches = {{R.id.btn_picture, 1, 1}, {R.id.btn_videos, 2, 9}, {R.id.btn_audios, 3, 9}, {R.id.btn_pictures, 1, 9}};
        // started ends holding the last launch (btn_pictures), which the result below answers.
        IntentForResult started = null;
        for (int[] launch : launches) {
            page.getView().findViewById(launch[0]).performClick();
            // The fragment's launches are recorded on the host activity's shadow, so they are read
            // from main.
            started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(PickerMediaActivity.class.getName(), started.intent.getComponent().getClassName());
            PickerMediaParameter parameter = started.intent.getParcelableExtra(PickerMediaParameter.PICKER_MEDIA);
            assertEquals(launch[1], parameter.getType());
            assertEquals(launch[2], parameter.getMax());
        }

        ArrayList<MediaModel> picked = new ArrayList<>(Arrays.asList(
                new MediaModel("/p/1.jpg", 0, ""), new MediaModel("/p/2.jpg", 0, "")));
        // The result carries two models under PICKER_MEDIA with code 1000, the same shape the
        // picker returns, and the page shows the count 2 in a dialog.
        shadowOf(main).receiveResult(started.intent, 1000, new Intent().putExtra(PickerMediaParameter.PICKER_MEDIA, picked));
        assertTrue(tipShows("选择了2张图片"));
    }

    /** With a limit of 1 a new pick replaces the old without a tip; a picked item taps off. */
    @Test
    public void adapterSinglePickReplacesAndRetapUnpicks() {
        MediaModel a = new MediaModel("/a", 0, "");
        MediaModel b = new MediaModel("/b", 0, "");
        // The adapter is tested with no views: onItemClick gets a null view, and the limit is 1.
        MediaPickerAdapter single = new MediaPickerAdapter(new ArrayList<>(Arrays.asList(a, b)), 1);
        boolean[] tipped = {false};
        // A one-element array lets the lambda record that the limit listener ran.
        single.setOnSelectLimitListener(() -> tipped[0] = true);
        single.onItemClick(single, null, 0);
        // With a limit of 1, picking b replaces a instead of calling the limit listener.
        single.onItemClick(single, null, 1);
        assertEquals(Arrays.asList(b), single.getSelectedData());
        // Tapping a picked item again removes it, leaving nothing picked.
        single.onItemClick(single, null, 1);
        assertTrue(single.getSelectedData().isEmpty());
        assertFalse(tipped[0]);
    }

    /** The parameter crosses a parcel with type, min and max; request code and data stay behind. */
    @Test
    public void parameterParcelKeepsTypeMinMaxOnly() {
        PickerMediaParameter sent = new PickerMediaParameter().video().min(2).max(5).requestCode(9)
                .pickerData(Arrays.asList(new MediaModel("/v", 2, "00:01")));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading; otherwise createFromParcel starts
        // reading at the end of the written data.
        parcel.setDataPosition(0);
        PickerMediaParameter got = PickerMediaParameter.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(PickerMediaParameter.TYPE_VIDEO, got.getType());
        assertEquals(2, got.getMin());
        assertEquals(5, got.getMax());
        // Only type, min and max cross the parcel, so the request code comes back as the default
        // and the data list is empty.
        assertEquals(PickerMediaParameter.DEFAULT_REQUEST_CODE, got.getRequestCode());
        assertTrue(got.getPickerData().isEmpty());
    }
}
