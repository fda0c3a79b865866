package com.prinonix.manufacture.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.prinonix.manufacture.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Blurs bitmaps for the editor's texture backgrounds and saves finished avatars.
 */
public class BitmapSaver {

    /**
     * Box blur in plain Java. The bitmap is first scaled by scale (1.0f keeps its size), then
     * each pixel becomes the average of the (2 * radius + 1) square around it, done as one
     * horizontal and one vertical pass.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius, float scale) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        boxPass(pixels, temp, width, height, radius, 1, width);
        boxPass(temp, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages runs of length lines along step, one line at a time; lines start lineStep apart.
     */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG under App.getSavePath and lets the media scanner know. Returns
     * the file, or null when writing failed.
     */
    public static File save(Context context, Bitmap bitmap) {
        File file = new File(App.getContext().getSavePath(), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }
}
