/*
 * Reads mass, power, drag and frontal area from the form and converts them to kg, W and m². It
 * then steps a simple straight-line model forward in time and reports the 0-to-speed times, the
 * 1/8 and 1/4 mile times and speeds, and the top speed. onCreate reads the unit choice once, so
 * labels, conversions and thresholds all follow the setting that held when the screen was created.
 * The three buttons lead to calculate, save and showLoadDialog. Save and the load dialog share the
 * datasets store. Loading only fills the fields, so calculate must be pressed again to see that
 * dataset's results.
 */
package fenritra.me.performancecalculatorfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

/**
 * This screen computes a straight run from standstill for the vehicle data typed in, in the units
 * stored in "myPref", and saves, loads and deletes named datasets of those inputs.
 */
public class CalculateActivity extends AppCompatActivity {

    SharedPreferences prefs;
    // Each dataset is stored under its name as "mass;power;drag;area", as typed.
    SharedPreferences datasets;

    EditText massInput;
    EditText powerInput;
    EditText dragInput;
    EditText areaInput;
    EditText nameInput;
    TextView resultText;

    /**
     * Set only in onCreate and not read again, so a change of units takes effect only on a newly
     * created screen.
     */
    Boolean metric = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        datasets = getSharedPreferences("myDatasets", MODE_PRIVATE);
        // units 0 means metric; any other value means imperial, as in MeasureActivity.
        metric = prefs.getInt("units", 0) == 0;

        massInput = (EditText) findViewById(R.id.editTextMasscalc);
        powerInput = (EditText) findViewById(R.id.editTextPowercalc);
        dragInput = (EditText) findViewById(R.id.editTextDragcalc);
        areaInput = (EditText) findViewById(R.id.editTextAreacalc);
        nameInput = (EditText) findViewById(R.id.editTextNamecalc);
        resultText = (TextView) findViewById(R.id.textResultcalc);

        ((TextView) findViewById(R.id.textMasscalc)).setText(metric ? "Mass [kg]" : "Mass [lb]");
        ((TextView) findViewById(R.id.textPowercalc)).setText(metric ? "Power [kW]" : "Power [hp]");
        ((TextView) findViewById(R.id.textAreacalc)).setText(metric ? "Frontal area [m²]" : "Frontal area [ft²]");

        findViewById(R.id.buttonCalculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });
        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        findViewById(R.id.buttonLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadDialog();
            }
        });
    }

    //Simulates the run in steps of 0.01 sec up to 120 sec and shows the readouts of the Num Data tab
    public void calculate() {
        double mass, power, drag, area;
        try {
            mass = Double.valueOf(massInput.getText().toString());
            power = Double.valueOf(powerInput.getText().toString());
            drag = Double.valueOf(dragInput.getText().toString());
            area = Double.valueOf(areaInput.getText().toString());
            // Zero and negative values are thrown as NumberFormatException so that they end in the
            // same toast as unparsable text. An empty field already fails inside Double.valueOf.
            if (mass <= 0 || power <= 0 || drag <= 0 || area <= 0) throw new NumberFormatException();
        } catch (Exception e) {
            Toast.makeText(this, "Error: Check inserted values", Toast.LENGTH_LONG).show();
            return;
        }
        //To kg, W and m²
        if (!metric) {
            // Pounds to kg, mechanical horsepower to W and square feet to m²; in metric only kW
            // needs scaling to W.
            mass *= 0.45359237;
            power *= 745.7;
            area *= 0.09290304;
        } else {
            power *= 1000;
        }
        // The thresholds stay in km/h and unitFactor converts only displayed speeds, as in
        // MeasureActivity.
        double[] thresholds = metric ? new double[]{50., 80., 100., 120.} : new double[]{48.3, 80.5, 96.6, 120.7};
        String[] labels = metric ? new String[]{"0 - 50 km/h", "0 - 80 km/h", "0 - 100 km/h", "0 - 120 km/h"}
                : new String[]{"0 - 30 mph", "0 - 50 mph", "0 - 60 mph", "0 - 75 mph"};
        double unitFactor = metric ? 1. : 0.621;
        String unit = metric ? "km/h" : "mph";
        double gravity = 9.81, timeStep = 0.01;

        // One time per entry of thresholds and labels, in the same order.
        double[] thresholdTimes = new double[4];
        double eighthMileTime = 0, eighthMileSpeed = 0, quarterMileTime = 0, quarterMileSpeed = 0;
        // speed and distance are in m/s and m; maxSpeed is kept in km/h.
        double speed = 0, distance = 0, maxSpeed = 0;
        // 12000 steps of 0.01 s cover 120 s. Each step applies the force computed from the
        // previous step's speed, so results shift slightly if timeStep changes.
        for (int step = 1; step <= 12000; step++) {
            // The power's force at this speed, limited by a tyre grip of 1 g
            double drive = Math.min(power / Math.max(speed, 0.01), mass * gravity);
            // Air resistance grows with the square of speed while rolling resistance is constant.
            // The net force therefore falls until drive equals their sum, which sets the top
            // speed.
            double airDrag = 0.5 * 1.2 * drag * area * speed * speed;
            double rolling = 0.015 * mass * gravity;
            // Example with 1500 kg, 100 kW, drag 0.30 and 2.2 m². At standstill, power / 0.01
            // gives 10,000,000 N, so the 14,715 N grip cap applies until about 6.8 m/s. The air
            // force 0.396·v² plus the 220.7 N rolling force reaches 100000 / v near 60.3 m/s,
            // which is about 217 km/h top speed.
            speed += (drive - airDrag - rolling) / mass * timeStep;
            // Distance uses the speed already updated in this step.
            distance += speed * timeStep;
            double time = step * timeStep;
            for (int i = 0; i < 4; i++) {
                // A zero entry means the threshold is not yet reached, so each one keeps the first
                // step at which speed, converted from m/s to km/h, exceeds it.
                if (thresholdTimes[i] == 0 && speed * 3.6 > thresholds[i]) thresholdTimes[i] = time;
            }
            //1/8 mile, 201m
            if (eighthMileTime == 0 && distance > 402 * 0.5) {
                eighthMileTime = time;
                // The speed at that moment is stored already in the display unit, unlike maxSpeed.
                eighthMileSpeed = speed * 3.6 * unitFactor;
            }
            //1/4 mile, 402m
            if (quarterMileTime == 0 && distance > 402) {
                quarterMileTime = time;
                quarterMileSpeed = speed * 3.6 * unitFactor;
            }
            maxSpeed = Math.max(maxSpeed, speed * 3.6);
        }

        // A result that is not reached in 120 sec reads 0, as on the Num Data tab.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            result.append(labels[i]).append(": ").append(MeasureActivity.round(thresholdTimes[i])).append(" sec\n");
        }
        result.append("1/8 mile: ").append(MeasureActivity.round(eighthMileTime)).append(" sec, ")
                .append(MeasureActivity.round(eighthMileSpeed)).append(" ").append(unit).append("\n");
        result.append("1/4 mile: ").append(MeasureActivity.round(quarterMileTime)).append(" sec, ")
                .append(MeasureActivity.round(quarterMileSpeed)).append(" ").append(unit).append("\n");
        // maxSpeed is still in km/h, so it is converted only here.
        result.append("Top speed: ").append(MeasureActivity.round(maxSpeed * unitFactor)).append(" ").append(unit);
        resultText.setText(result.toString());
    }

    //Stores the four inputs under the typed name
    public void save() {
        // The trimmed name is the key, so " a " and "a" share one entry, and saving under an
        // existing name replaces that dataset.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter a name for the dataset", Toast.LENGTH_LONG).show();
            return;
        }
        // The fields are stored exactly as typed, so a dataset can hold text that calculate later
        // rejects. apply updates the in-memory store at once and writes to disk in the background.
        datasets.edit().putString(name, massInput.getText() + ";" + powerInput.getText() + ";"
                + dragInput.getText() + ";" + areaInput.getText()).apply();
        Toast.makeText(this, "Saved as '" + name + "'", Toast.LENGTH_SHORT).show();
    }

    //Lists the saved datasets: a tap loads one, a long click deletes it
    public void showLoadDialog() {
        // Every key in the store is taken as a dataset name, and an empty store gives a dialog
        // with no items. Sorting gives an alphabetical order, and both the tap and the long-click
        // handlers index into this same names array.
        final String[] names = datasets.getAll().keySet().toArray(new String[0]);
        Arrays.sort(names);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Load")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The -1 limit keeps trailing empty fields, so a dataset saved with an
                        // empty area still splits into four values.
                        String[] values = datasets.getString(names[which], "").split(";", -1);
                        massInput.setText(values[0]);
                        powerInput.setText(values[1]);
                        dragInput.setText(values[2]);
                        areaInput.setText(values[3]);
                        // The name field is filled too, so a following save overwrites this
                        // dataset.
                        nameInput.setText(names[which]);
                    }
                })
                .show();
        // The long-click listener is attached after show(), once the dialog has built its list.
        dialog.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                datasets.edit().remove(names[position]).apply();
                Toast.makeText(CalculateActivity.this, "'" + names[position] + "' deleted", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // Returning true consumes the long click, so the item's tap does not also load the
                // dataset just deleted.
                return true;
            }
        });
    }
}
