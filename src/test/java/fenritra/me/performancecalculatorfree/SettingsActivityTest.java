/*
 * Checks that SettingsActivity shows the stored unit choice and both factors, writes them to the
 * myPref preferences when back is pressed, and rejects bad factors. saveSettings is shared with
 * MeasureActivityTest, which uses it to prepare every run.
 */
package fenritra.me.performancecalculatorfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens Settings, types both factors, chooses imperial when asked and presses back. */
    static SharedPreferences saveSettings(boolean imperial, String calibFact, String movingLimit) {
        // A new activity on each call, so it starts from whatever is stored, including the last
        // unit choice.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        if (imperial) {
            // Only imperial is ever clicked; for false no radio button is touched, so the choice
            // shown is saved as it stands.
            activity.findViewById(R.id.radioImp).performClick();
        }
        activity.calibFactInput.setText(calibFact);
        activity.movingLimitInput.setText(movingLimit);
        // Pressing back is what saves, so the preferences returned next already hold the values.
        activity.onBackPressed();
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }

    @Test
    public void showsStoredValuesAndSavesThemOnBack() {
        // Robolectric clears preferences between tests, so this activity shows the defaults:
        // metric, and 0.0 for both factors.
        SettingsActivity fresh = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) fresh.findViewById(R.id.radioMet)).isChecked());
        assertEquals("0.0", fresh.calibFactInput.getText().toString());
        assertEquals("0.0", fresh.movingLimitInput.getText().toString());

        SharedPreferences prefs = saveSettings(true, "1.5", "0.8");
        assertEquals(1, prefs.getInt("units", 0));
        assertEquals(1.5f, prefs.getFloat("calibFact", 0), 0);
        assertEquals(0.8f, prefs.getFloat("movingLimit", 0), 0);

        // A second activity must read the saved values back into its views.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.radioImp)).isChecked());
        assertEquals("1.5", reopened.calibFactInput.getText().toString());
        assertEquals("0.8", reopened.movingLimitInput.getText().toString());
    }

    @Test
    public void untouchedUnitsAreSavedAsShown() {
        assertEquals(0, saveSettings(false, "1.0", "1.0").getInt("units", -1));
        // Once imperial is stored, a save that clicks no radio button keeps units at 1.
        saveSettings(true, "1.0", "1.0");
        assertEquals(1, saveSettings(false, "1.0", "1.0").getInt("units", -1));
    }

    @Test
    public void outOfRangeOrNonNumericFactorsGiveToastAndAreResetToOne() {
        // Each case gives the calibration factor, the moving limit and the expected toast: 2.5 is
        // above 2.0 and abc is no number. In both cases the other, valid factor is reset to 1.0 as
        // well.
        String[][] cases = {
                {"2.5", "1.5", "The values in settings should be between 0.1 and 2.0"},
                {"1.5", "abc", "Error: Check inserted values"}};
        for (String[] c : cases) {
            SharedPreferences prefs = saveSettings(false, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(1.0f, prefs.getFloat("calibFact", 0), 0);
            assertEquals(1.0f, prefs.getFloat("movingLimit", 0), 0);
        }
    }
}
