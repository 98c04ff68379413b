/*
 * Serves as the start screen: onCreate builds an AdLoadRequest and passes it to the AdView, resets
 * three stored settings to defaults, and wires four text-image buttons. Each button blanks its
 * background on press and, on release, restores its drawable and either starts the calculation,
 * measurement or settings activity or calls showHelpDialog. The help dialog is built fresh on
 * every call, filled with instructions set in code, and sized to nearly the whole screen.
 */
package fenritra.me.performancecalculatorfree;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import unnamed.AdLoadRequest;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    AdLoadRequest adRequest;
    AdView adView;

    SharedPreferences prefs;

    public void showHelpDialog() {
        // A new Dialog is created on each call; the Close listener captures it so it can dismiss
        // it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_help);
        dialog.setTitle("Info:");

        TextView txtView2 = (TextView) dialog.findViewById(R.id.textviewInfo_2);
        // setText replaces whatever text the popup_help layout gives these views.
        txtView2.setText("First select the units in 'Settings', set the input data in 'Calculation' and then press 'Calculate'. Use realistic values. \n\n" +
                "The input data can be stored under 'Save' and after saving, it will be listed in 'Load'. " +
                "A dataset can be deleted by long-clicking on an item in the list.");

        TextView txtView4 = (TextView) dialog.findViewById(R.id.textviewInfo_4);
        txtView4.setText("1. Stop the vehicle in a safe place where there is a long straight and level road in front without a slope.\n\n" +
                "2. Choose units and other parameters in 'Settings'.\n\n" +
                "3. Secure the phone/tablet to the vehicle.\n\n" +
                "4. Press 'Start' and start accelerating." +
                "The app will recognize movement and will start measurement when the vehicle is moving.\n\n" +
                "Additionally, it is recommended to use 'Automatic stop' option, when the app will stop the measurement " +
                "if it recognizes that the vehicle speed is decreasing significantly. ");

        Button buttonClose = (Button) dialog.findViewById(R.id.buttonOwnAd_Close);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Cancelable, so the back key dismisses it as well as the Close button.
        dialog.setCancelable(true);

        // 99% of the display in pixels, truncated: a 1080 by 2340 screen gives 1069 by 2316.
        int width = (int) (getResources().getDisplayMetrics().widthPixels*0.99);
        int height = (int) (getResources().getDisplayMetrics().heightPixels*0.99);

        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdLoadRequest.Builder().build();
        adView.b(adRequest);

        // Every onCreate overwrites units, calibFact and movingLimit in this file with 1, 1.0 and
        // 1.0, so earlier values there do not survive a new creation of this activity; apply
        // queues the disk write without blocking.
        prefs = getSharedPreferences("SHAR_PREF_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("units", 1);
        editor.putFloat("calibFact", 1.0f);
        editor.putFloat("movingLimit", 1.0f);
        editor.apply();

        // Text button
        final Button buttonCalc = (Button) findViewById(R.id.button_calc);
        buttonCalc.setBackgroundResource(R.drawable.texts_2_calcu);
        // The listener acts only on the action code: ACTION_DOWN gives the pressed look, ACTION_UP
        // restores the image and navigates, and other actions such as MOVE change nothing.
        buttonCalc.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    // Clearing the background to transparent is the only pressed feedback, and it
                    // lasts until ACTION_UP puts the drawable back.
                    buttonCalc.setBackgroundColor(Color.TRANSPARENT);

                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    buttonCalc.setBackgroundResource(R.drawable.texts_2_calcu);
                    Intent intent = new Intent(MainActivity.this, CalculateActivity.class);
                    startActivity(intent);
                }
                // Returning false leaves the event to the Button's own touch handling, which keeps
                // the gesture coming so the later ACTION_UP arrives here too.
                return false;
            }
        });

        // Text button
        final Button buttonMeas = (Button) findViewById(R.id.button_meas);
        buttonMeas.setBackgroundResource(R.drawable.texts_2_meas);
        // Same press and release pattern as the calculate button, opening MeasureActivity.
        buttonMeas.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    buttonMeas.setBackgroundColor(Color.TRANSPARENT);

                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    buttonMeas.setBackgroundResource(R.drawable.texts_2_meas);
                    Intent intent = new Intent(MainActivity.this, MeasureActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });

        // Text button
        final Button buttonSettings = (Button) findViewById(R.id.button_settings);
        buttonSettings.setBackgroundResource(R.drawable.texts_2_setti);
        // Same pattern, opening SettingsActivity.
        buttonSettings.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    buttonSettings.setBackgroundColor(Color.TRANSPARENT);

                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    buttonSettings.setBackgroundResource(R.drawable.texts_2_setti);
                    Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });


        // Text button
        final Button buttonHelp = (Button) findViewById(R.id.button_help);
        buttonHelp.setBackgroundResource(R.drawable.texts_2_help);
        // Same pattern, but the release opens the help dialog in this activity instead of starting
        // another one.
        buttonHelp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    buttonHelp.setBackgroundColor(Color.TRANSPARENT);

                }else if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    buttonHelp.setBackgroundResource(R.drawable.texts_2_help);
                    showHelpDialog();
                }
                return false;
            }
        });
    }

}
