/*
 * Each pick method fixes a MediaStore collection and a MediaModel flag and hands them to query.
 * query reads the file path, plus the duration for video and audio, on a new thread, sorted by
 * date added descending. The list is posted to the main looper, so the listener runs on the UI
 * thread and gets an empty or partial list instead of an error when the query fails.
 */
package com.prinonix.manufacture.content;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.prinonix.manufacture.entity.MediaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the device's images, videos or audio from MediaStore, newest first. The query runs on a
 * background thread and the list is handed back on the main thread.
 */
public class MediaPicker {

    public interface OnPickedListener {
        void onPicked(ArrayList<MediaModel> list);
    }

    public static void pickImages(Activity activity, OnPickedListener listener) {
        query(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaModel.FLAG_IMAGE, listener);
    }

    public static void pickVideos(Activity activity, OnPickedListener listener) {
        query(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaModel.FLAG_VIDEO, listener);
    }

    public static void pickAudio(Activity activity, OnPickedListener listener) {
        query(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaModel.FLAG_AUDIO, listener);
    }

    private static void query(Activity activity, Uri uri, int flag, OnPickedListener listener) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            // Images carry no duration, so only the path column is asked for.
            String[] projection = flag == MediaModel.FLAG_IMAGE
                    ? new String[]{MediaStore.MediaColumns.DATA}
                    : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
            try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // A null cursor, which ContentResolver.query can return, ends the loop at once and
                // yields an empty list.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 1 exists only in the non-image projection, so images skip that read
                    // and get an empty duration.
                    String duration = flag == MediaModel.FLAG_IMAGE ? "" : formatDuration(cursor.getLong(1));
                    list.add(new MediaModel(cursor.getString(0), flag, duration));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // This is posted even after a caught failure, so the listener is called exactly once
            // per query.
            new Handler(Looper.getMainLooper()).post(() -> listener.onPicked(list));
        }).start();
    }

    /**
     * Milliseconds as "mm:ss", for example 205000 gives "03:25".
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3725000 ms is 3725 s and gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
