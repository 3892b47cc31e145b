/*
 * Robolectric tests that walk the app's screens in order. The launcher intent must resolve to
 * MainActivity, whose button starts InstlActivity. runScreen then drives each loading screen
 * (Instl, Instl2, Instl3, Open): it clicks buttonOne and moves the main looper's clock forward by
 * the screen's LOADING_TIME in two halves. At each half it checks the text, the progress bar and
 * buttonTwo, and at the end the activity that buttonTwo starts. The Instl test also checks that
 * the rating dialog is showing, and a last test checks that coming back to a screen restarts its
 * count.
 */
package com.soltador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        // Posts Choreographer frame callbacks without a frame interval, so drawing does not need
        // looper time beyond the idleFor steps the tests choose.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    @Test
    public void launcherOpensMainActivityWhoseButtonOpensInstl() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric builds the application from the manifest, so this confirms that Ipersa is
        // the declared application class.
        assertTrue(context instanceof Ipersa);
        // The intent comes from the manifest's launcher entry, and passing it to buildActivity
        // starts MainActivity the way the home screen would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.soltador");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.findViewById(R.id.buttonOne).performClick();
        assertNextStarted(activity, InstlActivity.class);
    }

    @Test
    public void instlLoadsThenOpensInstl2AndShowsRatingDialog() {
        Activity activity = runScreen(InstlActivity.class, R.string.loading, InstlActivity.LOADING_TIME,
                "Finish!", Instl2Activity.class);
        // runScreen has already clicked buttonTwo here; the dialog is found by the tag it was
        // shown with, and isShowing proves it is on screen rather than only added.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("plain-dialog");
        assertTrue(dialog instanceof RateMeDialog);
        assertTrue(((RateMeDialog) dialog).getDialog().isShowing());
    }

    @Test
    public void instl2UnzipsThenOpensInstl3() {
        runScreen(Instl2Activity.class, R.string.unzipping, Instl2Activity.LOADING_TIME, "Finish!",
                Instl3Activity.class);
    }

    @Test
    public void instl3InstallsThenOpensOpen() {
        runScreen(Instl3Activity.class, R.string.installing, Instl3Activity.LOADING_TIME, "Finish!",
                OpenActivity.class);
    }

    @Test
    public void openFailsThenLeadsBackToMain() {
        runScreen(OpenActivity.class, R.string.openning, OpenActivity.LOADING_TIME, "Error! Try again.",
                MainActivity.class);
    }

    @Test
    public void returningToAScreenStartsItsCountAgain() {
        // setup runs create, start and resume; the controller is kept so the same instance can
        // later be paused, stopped and restarted.
        ActivityController<Instl2Activity> controller = Robolectric.buildActivity(Instl2Activity.class).setup();
        Instl2Activity activity = controller.get();
        activity.findViewById(R.id.buttonOne).performClick();
        // The full LOADING_TIME runs the count to its end before the screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Instl2Activity.LOADING_TIME));
        // Leaving the screen and coming back, on the same instance rather than a new one.
        controller.pause().stop().restart().start().resume();
        activity.findViewById(R.id.buttonOne).performClick();
        // With no idle after the click, the text must read 0, so a finished earlier count does not
        // carry over after the return.
        assertEquals(activity.getString(R.string.unzipping, 0), text(activity));
    }

    /**
     * Clicks buttonOne, checks the text and the bar halfway through, then runs to the end and
     * clicks buttonTwo.
     */
    private Activity runScreen(Class<? extends Activity> screen, int stringId, int loadingTime,
            String endText, Class<? extends Activity> next) {
        // A fresh activity per call, so no count from another test carries in.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View buttonTwo = activity.findViewById(R.id.buttonTwo);
        assertEquals(View.GONE, activity.findViewById(R.id.containerProgress).getVisibility());
        activity.findViewById(R.id.buttonOne).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerProgress).getVisibility());

        // Half the time must give 50 on a 0 to 100 scale: with a loadingTime of 1000 ms, idling
        // 500 ms must show 50 in the formatted text and on the bar. Integer halving rounds an odd
        // loadingTime down, so the two halves then add up to 1 ms less than it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(loadingTime / 2));
        assertEquals(activity.getString(stringId, 50), text(activity));
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.GONE, buttonTwo.getVisibility());

        // The second half completes loadingTime; buttonTwo then appears and the text is endText
        // instead of a percentage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(loadingTime / 2));
        assertEquals(View.VISIBLE, buttonTwo.getVisibility());
        assertEquals(endText, text(activity));
        buttonTwo.performClick();
        assertNextStarted(activity, next);
        return activity;
    }

    /**
     * txtLoading holds the formatted percentage while counting and the end text afterwards.
     */
    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtLoading)).getText().toString();
    }

    private static void assertNextStarted(Activity activity, Class<? extends Activity> next) {
        // getNextStartedActivity gives null when the activity started nothing, and the test then
        // fails on that null instead of on the assertion.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
