/*
 * Robolectric tests for the start-up consent flow and the application's save path. StartActivity
 * shows a consent dialog on first start and starts nothing until it is answered: agreeing opens
 * LauncherActivity, finishes, and stores the consent, while declining just finishes. setUp clears
 * the "privacy" preferences, so each test begins as a first start.
 */
package com.prinonix.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.prinonix.manufacture.activity.LauncherActivity;
import com.prinonix.manufacture.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Clearing the privacy preferences here is what makes the dialog show in each test.
        TestSupport.reset();
    }

    /** J1: the first start asks; agreeing opens the launcher and is remembered. */
    @Test
    public void privacyConsentIsAskedOnceThenRemembered() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // While the dialog is open, no other activity has been started.
        assertNull(shadowOf(first).getNextStartedActivity());

        TestSupport.findByText(prompt.getWindow().getDecorView(), "同意").performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The consent saved by the first start is still in the preferences, so the second start
        // skips the dialog and goes straight to the launcher.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** J1: declining closes the start screen and opens nothing. */
    @Test
    public void decliningClosesWithoutLauncher() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** J24: the application is reachable and builds Pictures/<app_name>. */
    @Test
    public void appGivesContextAndCreatesSavePath() {
        String path = App.getContext().getSavePath();
        assertTrue(path.endsWith("/" + App.getContext().getString(R.string.app_name)));
        // isDirectory shows that getSavePath creates the folder and does not just build the path.
        assertTrue(new File(path).isDirectory());
    }
}
