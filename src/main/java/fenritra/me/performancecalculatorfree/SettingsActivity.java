/*
 * Edits three settings kept in the myPref preferences file: a unit choice (0 metric, otherwise
 * imperial), a calibration factor and a moving limit. onCreate loads them into a radio group and
 * two text fields, and the radio listener keeps the units field current. onBackPressed parses both
 * numbers and falls back to 1.0 for both when either is out of range or unreadable. It writes all
 * three values before the back press finishes the screen.
 */
package fenritra.me.performancecalculatorfree;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Random;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    Random rand = new Random();

    SharedPreferences prefs;

    RadioGroup unitGroup;
    EditText calibFactInput;
    EditText movingLimitInput;

    /**
     * Filled only in onBackPressed; onCreate reads into locals of the same names, which shadow
     * these.
     */
    Float calibFact;
    Float movingLimit;

    /**
     * Holds the value written on back press; onCreate replaces the initial 1 with the stored
     * value.
     */
    int units = 1;

    @Override
    public void onBackPressed() {

        ////////  Save inputs as Shared Preferences  ///////////
        try{
            // Float.valueOf throws NumberFormatException on empty or non-numeric text, and the
            // catch below turns that into the 1.0 defaults.
            calibFact = Float.valueOf(calibFactInput.getText().toString());
            movingLimit = Float.valueOf(movingLimitInput.getText().toString());
            // Bounds are inclusive and compared as doubles: 0.1 parses to 0.1f, which widens to
            // slightly more than 0.1 and passes, while 2.5 in either field resets both.
            if (calibFact < 0.1 || calibFact > 2.0 || movingLimit < 0.1 || movingLimit > 2.0){
                Toast.makeText(this, "The values in settings should be between 0.1 and 2.0", Toast.LENGTH_LONG).show();
                calibFactInput.setText("1.0");
                movingLimitInput.setText("1.0");
                calibFact = 1.0f;
                movingLimit = 1.0f;
            }

        }catch (Exception e) {
            Toast.makeText(this, "Error: Check inserted values", Toast.LENGTH_LONG).show();
            calibFactInput.setText("1.0");
            movingLimitInput.setText("1.0");
            calibFact = 1.0f;
            movingLimit = 1.0f;
            e.printStackTrace();
        }

        // Written before super.onBackPressed finishes the activity, so the stored values are the
        // validated ones.
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("units", units);
        editor.putFloat("calibFact", calibFact);
        editor.putFloat("movingLimit", movingLimit);
        editor.apply();
        /////////////////////////////////////////////

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // disable landscape mode

        ////////  Load saved settings ////////////////////////////////////////
        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Missing keys read as 0 and 0.0, so on a fresh file the screen shows metric and 0.0 in
        // both fields; pressing back then fails the 0.1 check and saves 1.0 for both.
        units = prefs.getInt("units", 0);
        Float calibFact = prefs.getFloat("calibFact", 0.0f);
        Float movingLimit = prefs.getFloat("movingLimit", 0.0f);
        ///////////////////////////////////////////////////////////////

        unitGroup = (RadioGroup) findViewById(R.id.radioUnit);
        RadioButton radioMet = (RadioButton) findViewById(R.id.radioMet);
        RadioButton radioImp = (RadioButton) findViewById(R.id.radioImp);
        // The radio is checked before the listener is attached, so this setup does not trigger
        // onCheckedChanged.
        if(units == 0){
            radioMet.setChecked(true);
        }else{
            radioImp.setChecked(true);
        }

        unitGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioMet:
                        // This sets the field that onCreate loaded from the stored value, so an
                        // untouched choice is saved as it is shown.
                        SettingsActivity.this.units = 0;
                        break;
                    default:
                        SettingsActivity.this.units = 1;
                }
            }
        });

        calibFactInput = (EditText) findViewById(R.id.editTextCalibFactmeas);
        calibFactInput.setText(String.valueOf(calibFact));

        movingLimitInput = (EditText) findViewById(R.id.editTextMovingLimitmeas);
        movingLimitInput.setText(String.valueOf(movingLimit));

    }
}
