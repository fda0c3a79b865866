/*
 * Starts the app the way a launcher would and saves a picture of the first screen it shows. It
 * uses Robolectric on a fixed 360x640 dp xhdpi screen with native graphics, so drawing produces
 * real pixels. The launcher class is read from the package manager, so the test follows whatever
 * the manifest declares. The decor view is drawn first and any showing dialog is drawn on top,
 * then the bitmap is written as a PNG. Nothing is asserted: the test fails only if a step throws.
 */
package com.prinonix.manufacture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): brings up the backend stand-in, lets Robolectric create App and the
 * manifest's launcher activity, and writes the screen it reaches to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Runs before the activity is built, so the startup work in App and the launcher activity
        // happens after it.
        TestSupport.backend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(App.getContext().getPackageName());
        // resolveActivity matches the MAIN/LAUNCHER intent inside this package only; if the
        // manifest declares no such activity, it returns null and this line throws.
        String launcher = App.getContext().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and laid out before its size is read below.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
                .setup().get();
        // Runs the tasks that startup posted to the main looper, so views or dialogs they add are
        // in place before the capture.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // At xhdpi (2x), 360x640 dp is 720x1280 px, so that is the bitmap size when the decor view
        // fills the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog has a window of its own: dim the screen and draw it centred on top.
            View window = dialog.getWindow().getDecorView();
            // Black at alpha 120 of 255, laid over the whole screen already drawn.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            // The offset centres the dialog: for example, a 600 px wide dialog on the 720 px
            // bitmap is shifted (720 - 600) / 2 = 60 px right.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is resolved against the working directory, and the target folder must already
        // exist or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
