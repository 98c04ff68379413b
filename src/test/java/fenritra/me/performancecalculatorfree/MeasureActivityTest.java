/*
 * Drives MeasureActivity through whole measuring runs under Robolectric. Settings are saved first
 * and a fake accelerometer is registered. Sensor events are then pushed straight to the activity's
 * listeners while the main looper is stepped, so the activity's own timer posts the sampling
 * ticks. Each test checks what the activity leaves behind: its state and sample count, the texts
 * of its result views, the points of its speed and distance series, and the chart it adds to the
 * layout. Native graphics mode lets that chart be drawn into a Bitmap and its pixels counted.
 */
package fenritra.me.performancecalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs go through the real 10 ms timer, so each simulated second takes about a second.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasureActivityTest {
    /**
     * The nine result fields of a run; tests that expect no result, or a reset, check every one of
     * them.
     */
    private static final int[] READOUTS = {R.id.text50kmhVmeas, R.id.text80kmhVmeas, R.id.text100kmhVmeas,
            R.id.text120kmhVmeas, R.id.text8mileVmeas, R.id.text8milespeedVmeas, R.id.textqmileVmeas,
            R.id.textqmilespeedVmeas, R.id.texttopspeedVmeas};

    /**
     * Created fresh before each test and added to the shadow SensorManager; every event sent in
     * accelerate names it as its sensor.
     */
    private Sensor accelerometer;
    /**
     * Kept so a test can drive the lifecycle past setup, as with pause, stop and destroy.
     */
    private ActivityController<MeasureActivity> controller;
    private MeasureActivity activity;

    @Before
    public void addAccelerometer() {
        // Robolectric's SensorManager lists no sensors until one is added, so this runs before any
        // activity is built.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
    }

    private void open(boolean imperial) {
        // Saved before the activity is built, so its preferences already hold the units and both
        // factors; 1.0 and 0.5 lie in the 0.1 to 2.0 range that SettingsActivity accepts.
        SettingsActivityTest.saveSettings(imperial, "1.0", "0.5");
        controller = Robolectric.buildActivity(MeasureActivity.class).setup();
        activity = controller.get();
    }

    /** Phone lying still, then pushed along its y axis at the given acceleration in m/s². */
    private void accelerate(float acceleration) {
        // Gravity stays on z at 9.81, so only the y value changes between calls; the event goes to
        // every listener registered on the activity's own sensorManager.
        shadowOf(activity.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, acceleration, 9.81f}).build());
    }

    /** Start, then ten still readings for the calibration. */
    private void start() {
        activity.startButton.performClick();
        // i runs from 0 to 10, so eleven zero readings follow the start click before any
        // acceleration.
        for (int i = 0; i <= 10; i++) {
            accelerate(0f);
        }
    }

    /** Runs the timer's ticks one at a time until the sample count or a stop. */
    private void runUntil(int samples) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // state 1 is a running measurement; a stop, by the button or by the activity itself, ends
        // the wait even before the count is reached.
        while (activity.state == 1 && activity.sampleCount < samples) {
            if (looper.isIdle()) {
                // Nothing is due yet, so the test yields a millisecond for the timer to post its
                // next tick instead of spinning.
                Thread.sleep(1);
            } else {
                // One task at a time, so sampleCount is checked after each tick and the run halts
                // close to the requested count.
                looper.runOneTask();
            }
        }
    }

    private double readout(int id) {
        // Readouts must be decimal strings; anything else makes parseDouble throw
        // NumberFormatException and fails the test.
        return Double.parseDouble(text(id));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only exact ARGB matches count, so blended anti-aliased edge pixels add nothing.
     */
    private static int count(Bitmap bitmap, int colour) {
        int found = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) found++;
            }
        }
        return found;
    }

    @Test
    public void runGivesReadoutsAndChartAndStopsByItselfWhenSlowing() throws Exception {
        open(false);
        start();
        runUntil(100);
        // From sample 100 to 1020 the phone accelerates for 9.2 s, reaching 92 m/s, which is 331
        // km/h, the top speed checked below.
        accelerate(10f);
        runUntil(1020);
        // Braking from sample 1020 on; the hundredth negative sample falls near 1120, where the
        // autostop is awaited by the next loop.
        accelerate(-5f);
        runUntil(1110);
        // Ticks queue up, so that some are still queued when the autostop comes
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (activity.state == 1) {
            Thread.sleep(300);
            looper.idle();
        }

        // Autostop: past 10 s with the last 100 samples negative
        assertEquals(0, activity.state);
        assertTrue(activity.sampleCount < 1200);
        // At 10 m/s² from standstill: v = 10 t and d = 5 t². The start is found to within about
        // 0.1 s, as samples 0.1 s apart are compared.
        assertEquals(1.39, readout(R.id.text50kmhVmeas), 0.15);
        assertEquals(2.22, readout(R.id.text80kmhVmeas), 0.15);
        assertEquals(2.78, readout(R.id.text100kmhVmeas), 0.15);
        assertEquals(3.33, readout(R.id.text120kmhVmeas), 0.15);
        // An eighth mile is 201.17 m: 5 t² = 201.17 gives t = 6.34 s and v = 63.4 m/s, the 228.2
        // km/h checked next.
        assertEquals(6.34, readout(R.id.text8mileVmeas), 0.15);
        assertEquals(228.2, readout(R.id.text8milespeedVmeas), 3);
        // A quarter mile, 402.34 m, gives t = 8.97 s and v = 89.7 m/s, which is 322.9 km/h.
        assertEquals(8.97, readout(R.id.textqmileVmeas), 0.15);
        assertEquals(322.9, readout(R.id.textqmilespeedVmeas), 3);
        assertEquals(331, readout(R.id.texttopspeedVmeas), 5);
        assertEquals("0 - 100 km/h", text(R.id.text100kmhmeas));
        // One point per sample: queued ticks after the stop process nothing again
        for (int i = 1; i < activity.speedSeries.points.size(); i++) {
            assertTrue(activity.speedSeries.points.get(i)[0] > activity.speedSeries.points.get(i - 1)[0]);
        }

        // The activity's chart is taken as the container's first child.
        LinearLayout chartContainer = activity.findViewById(R.id.chartmeas);
        View chart = chartContainer.getChildAt(0);
        // Measured and laid out by hand to 400 by 300, since the chart scales its lines to
        // getWidth and getHeight, which stay zero until layout.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(picture));
        // The speed line is expected in pure red and the distance line in pure blue, each covering
        // over 100 of the 120,000 pixels.
        assertTrue("speed line", count(picture, Color.RED) > 100);
        assertTrue("distance line", count(picture, Color.BLUE) > 100);
    }

    @Test
    public void imperialRunShowsMphAndStopButtonEndsIt() throws Exception {
        open(true);
        // Both labels are already set when the activity opens, before any run.
        assertEquals("0 - 60 mph", text(R.id.text100kmhmeas));
        assertEquals("mph", text(R.id.texttopspeedUmeas));
        start();
        runUntil(100);
        accelerate(10f);
        // Three seconds at 10 m/s² end at 30 m/s, the top speed checked below once converted to
        // mph.
        runUntil(400);
        // A click while running stops the measurement; the same button started it.
        activity.startButton.performClick();

        assertEquals(0, activity.state);
        // 60 mph is 96.6 km/h, 26.8 m/s: 2.68 s at 10 m/s²
        assertEquals(2.68, readout(R.id.text100kmhVmeas), 0.15);
        // 30 m/s is 108 km/h; times 0.621 that gives 67.1 mph.
        assertEquals(30 * 3.6 * 0.621, readout(R.id.texttopspeedVmeas), 2);
        // The distance axis is in miles
        double[] last = activity.distanceSeries.points.get(activity.distanceSeries.points.size() - 1);
        // totalDistance is in metres: dividing by 1000 and multiplying by 0.621 gives the miles of
        // the last plotted point.
        assertEquals(activity.totalDistance / 1000 * 0.621, last[1], 1e-9);
    }

    @Test
    public void leavingTheScreenReleasesTheAccelerometer() {
        open(false);
        // Drives the lifecycle to destroy; the listener must be gone by then, whichever step
        // removes it.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(activity.sensorManager).hasListener(activity));
    }

    @Test
    public void runWithoutMovementGivesToastAndRawPlot() throws Exception {
        open(false);
        start();
        // 0.6 s of standing still, too little movement for any result.
        runUntil(60);
        activity.startButton.performClick();

        assertEquals("Sufficient data was not recorded. Repeat measurement.", ShadowToast.getTextOfLatestToast());
        // The raw plot holds exactly one point fewer than the counted samples.
        assertEquals(activity.sampleCount - 1, activity.speedSeries.points.size());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.chartmeas)).getChildCount());
        for (int id : READOUTS) {
            assertEquals(0, readout(id), 0);
        }
    }

    @Test
    public void cleanButtonResetsReadoutsChartAndTimer() throws Exception {
        open(false);
        start();
        runUntil(100);
        accelerate(10f);
        runUntil(300);
        activity.startButton.performClick();
        assertTrue(readout(R.id.text50kmhVmeas) > 0);

        // The clean button is driven by a touch-down event through MainActivityTest.touch rather
        // than by a click.
        MainActivityTest.touch(activity.cleanButton, MotionEvent.ACTION_DOWN);
        for (int id : READOUTS) {
            // Reset fields read the text 0 rather than 0.0, so the text is compared instead of a
            // parsed number.
            assertEquals("0", text(id));
        }
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.chartmeas)).getChildCount());
        assertEquals("0sec", text(R.id.timer));
    }
}
