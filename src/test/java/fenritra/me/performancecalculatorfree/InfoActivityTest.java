/*
 * Robolectric tests of the info screen. One lets the clock advance so that its scroll and rotation
 * animations can be seen moving. The other checks that tapping the store image opens a web link
 * with ACTION_VIEW and that another touch goes back to the home screen.
 */
package fenritra.me.performancecalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void scrollAndRotationAnimationsRun() {
        // Frames come with the clock, as on a device, so that the animations take their time.
        ShadowChoreographer.setPaused(true);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // 125 steps of 10 ms advance 1.25 s of clock, which lets both values move off 0.
        for (int i = 0; i < 125; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(activity.findViewById(R.id.horizontalScrollView1).getScrollX() > 0);
        assertTrue(activity.findViewById(R.id.imageGPlay).getRotation() > 0);
    }

    @Test
    public void playImageOpensStoreAndOtherTouchOpensHome() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        activity.findViewById(R.id.imageGPlay).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());

        // A single down event sent straight to the activity is enough to start MainActivity.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
