/*
 * Robolectric tests that drive the calculation screen as a user would. The screen is opened
 * through the home screen's button, inputs are set on its fields, and results are parsed back out
 * of the result text by label. The tests check that the run is plausible and responds to power,
 * and that imperial input for the same car gives matching results. They also check that datasets
 * outlive a screen instance and can be loaded and deleted, and that invalid input only produces
 * toasts. Settings and datasets persist in shared preferences within a test, so the order of its
 * steps matters.
 */
package fenritra.me.performancecalculatorfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {

    /** Opens the Calculation screen from the home screen, as a user does. */
    private static CalculateActivity open() {
        // Opening through MainActivity also exercises the real navigation; the started intent is
        // then replayed into a fresh CalculateActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.release(home.findViewById(R.id.button_calc));
        return Robolectric.buildActivity(CalculateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void type(CalculateActivity activity, String mass, String power, String drag, String area) {
        activity.massInput.setText(mass);
        activity.powerInput.setText(power);
        activity.dragInput.setText(drag);
        activity.areaInput.setText(area);
    }

    /**
     * The regex takes the first number after "label: ", which is the time on the mile lines, not
     * the speed. A missing label fails an assertion named after that label.
     */
    private static double result(CalculateActivity activity, String label) {
        Matcher matcher = Pattern.compile(Pattern.quote(label) + ": ([0-9.]+)").matcher(activity.resultText.getText());
        assertTrue(label, matcher.find());
        return Double.parseDouble(matcher.group(1));
    }

    @Test
    public void calculateGivesPlausibleRunThatAStrongerCarBeats() {
        CalculateActivity activity = open();
        assertEquals("Mass [kg]", ((TextView) activity.findViewById(R.id.textMasscalc)).getText().toString());
        type(activity, "1500", "100", "0.30", "2.2");
        activity.findViewById(R.id.buttonCalculate).performClick();
        double to100 = result(activity, "0 - 100 km/h"), top = result(activity, "Top speed");
        // The bounds are loose: the model gives about 217 km/h top speed for these inputs, and
        // tight values would break on small model changes.
        assertTrue(to100 > 5 && to100 < 12);
        assertTrue(top > 200 && top < 230);
        assertTrue(result(activity, "0 - 50 km/h") < result(activity, "0 - 80 km/h"));
        assertTrue(result(activity, "1/8 mile") < result(activity, "1/4 mile"));

        // Only power changes, so any difference in results comes from it.
        type(activity, "1500", "200", "0.30", "2.2");
        activity.findViewById(R.id.buttonCalculate).performClick();
        assertTrue(result(activity, "0 - 100 km/h") < to100);
        assertTrue(result(activity, "Top speed") > top);
    }

    @Test
    public void imperialUnitsReadPoundsAndHorsepowerAndShowMph() {
        CalculateActivity metric = open();
        type(metric, "1500", "100", "0.30", "2.2");
        metric.calculate();
        // After this call, the next screen opened shows imperial labels, while metric keeps the
        // results it already showed.
        SettingsActivityTest.saveSettings(true, "1.0", "1.0");

        CalculateActivity imperial = open();
        assertEquals("Power [hp]", ((TextView) imperial.findViewById(R.id.textPowercalc)).getText().toString());
        // The same car: 1500 kg, 100 kW and 2.2 m²
        type(imperial, "3306.93", "134.1", "0.30", "23.68");
        imperial.calculate();
        // Top speed in mph must equal the km/h value times 0.621. The 1/4 mile time has no unit
        // and must match within 0.02 s, which leaves room for the rounded conversions of the
        // inputs.
        assertEquals(result(metric, "Top speed") * 0.621, result(imperial, "Top speed"), 0.1);
        assertEquals(result(metric, "1/4 mile"), result(imperial, "1/4 mile"), 0.02);
        // " mph\n" occurs on the mile lines, so this checks the speed unit before a line break.
        assertTrue(imperial.resultText.getText().toString().contains(" mph\n"));
    }

    @Test
    public void savedDatasetsAreListedLoadedAndDeleted() {
        CalculateActivity activity = open();
        type(activity, "1500", "100", "0.30", "2.2");
        activity.nameInput.setText("Family car");
        // Two saves under different names, to check both the sorting and the loading of the second
        // item.
        activity.findViewById(R.id.buttonSave).performClick();
        type(activity, "1200", "250", "0.28", "1.9");
        activity.nameInput.setText("Sports car");
        activity.findViewById(R.id.buttonSave).performClick();

        // A new screen instance shows that the datasets come from storage, not from the first
        // screen's fields.
        CalculateActivity reopened = open();
        reopened.findViewById(R.id.buttonLoad).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The list is sorted by name, so "Sports car" is position 1.
        assertArrayEquals(new CharSequence[]{"Family car", "Sports car"}, shadowOf(list).getItems());
        shadowOf(list).clickOnItem(1);
        assertEquals("1200", reopened.massInput.getText().toString());
        assertEquals("250", reopened.powerInput.getText().toString());
        assertEquals("0.28", reopened.dragInput.getText().toString());
        assertEquals("1.9", reopened.areaInput.getText().toString());

        reopened.findViewById(R.id.buttonLoad).performClick();
        list = ShadowAlertDialog.getLatestAlertDialog();
        // The long click goes straight to the listener; position 0 is "Family car" in the sorted
        // list.
        list.getListView().getOnItemLongClickListener().onItemLongClick(list.getListView(), null, 0, 0);
        reopened.findViewById(R.id.buttonLoad).performClick();
        assertArrayEquals(new CharSequence[]{"Sports car"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // The stored preferences confirm the removal, not just the dialog's list.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("myDatasets", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void badInputOrEmptyNameGivesToastAndNoResult() {
        CalculateActivity activity = open();
        // An empty field, non-numeric text and a zero each fail a different check in calculate.
        String[][] inputs = {{"", "100", "0.30", "2.2"}, {"1500", "abc", "0.30", "2.2"}, {"1500", "100", "0", "2.2"}};
        for (String[] input : inputs) {
            type(activity, input[0], input[1], input[2], input[3]);
            activity.findViewById(R.id.buttonCalculate).performClick();
            assertEquals("Error: Check inserted values", ShadowToast.getTextOfLatestToast());
            // The result stays empty because calculate returns before writing it.
            assertEquals("", activity.resultText.getText().toString());
        }
        // A name of only spaces trims to empty, so nothing is stored.
        activity.nameInput.setText(" ");
        activity.findViewById(R.id.buttonSave).performClick();
        assertEquals("Enter a name for the dataset", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.datasets.getAll().isEmpty());
    }
}
