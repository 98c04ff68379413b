/*
 * Robolectric tests of the home screen that send raw touch events rather than clicks. The helpers
 * build a down or up event at (1, 1) relative to the view, and release sends both in order. The
 * tests check that each menu button starts its screen only on release, not on press, and that the
 * help dialog shows both help texts and closes from its own button. CalculateActivityTest reuses
 * release to open the calculation screen.
 */
package fenritra.me.performancecalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    static void release(View button) {
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
    }

    @Test
    public void eachButtonActsOnRelease() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.button_calc, R.id.button_meas, R.id.button_settings};
        Class<?>[] screens = {CalculateActivity.class, MeasureActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            touch(activity.findViewById(buttons[i]), MotionEvent.ACTION_DOWN);
            // No screen may start on the down event alone.
            assertNull(shadowOf(activity).getNextStartedActivity());
            touch(activity.findViewById(buttons[i]), MotionEvent.ACTION_UP);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        release(activity.findViewById(R.id.button_help));
        // The help button opens a dialog instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpDialogShowsBothTextsAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        release(activity.findViewById(R.id.button_help));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String calculation = ((TextView) dialog.findViewById(R.id.textviewInfo_2)).getText().toString();
        String measure = ((TextView) dialog.findViewById(R.id.textviewInfo_4)).getText().toString();
        // Only the start and end of each help text are checked, so the wording in between may
        // change.
        assertTrue(calculation.startsWith("First select the units in 'Settings'"));
        assertTrue(calculation.endsWith("long-clicking on an item in the list."));
        assertTrue(measure.startsWith("1. Stop the vehicle"));
        assertTrue(measure.endsWith("speed is decreasing significantly. "));

        // The dialog's own close button must dismiss it.
        dialog.findViewById(R.id.buttonOwnAd_Close).performClick();
        assertFalse(dialog.isShowing());
    }
}
