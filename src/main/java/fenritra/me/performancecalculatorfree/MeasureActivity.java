package fenritra.me.performancecalculatorfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.achartengine.GraphicalView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdLoadRequest;
import unnamed.j0;
import unnamed.k0;
import unnamed.lt;
import unnamed.mt;
import unnamed.nt;
import unnamed.ot;
import unnamed.s3;
import unnamed.vb;

public class MeasureActivity extends AppCompatActivity implements SensorEventListener{

    //General
    TabHost tabHost;
    CheckBox autoStopCheckBox;
    Button startButton;
    Button cleanButton;

    //Graph
    lt dataset = new lt();
    mt chartRenderer = new mt(2);
    nt speedSeries = new nt("Speed",0);
    nt distanceSeries = new nt("Distance",1);
    GraphicalView chartView;
    ot speedRenderer;
    ot distanceRenderer;

    //Calculations
    SensorManager sensorManager;
    int sampleCount=0;
    TextView timerText;
    Double calibrationCount = 1.0;
    Double speed = 0.0, velocity = 0.0, acceleration = 0.0, elapsedTime = 0.0;
    Double timeStep = 0.01;
    Double startTime = 0.0;
    Double lastReading;
    int startFlag;
    int state = 0; //0, stopped; 1,started
    int calibrated =0, reached50 = 0, reached80 = 0, reached100=0, reached120=0, reachedQuarterMile=0, reachedEighthMile = 0;
    Double meanX = 0.0, meanY = 0.0, meanZ = 0.0;
    Double absDeltaX = 0.0, absDeltaY = 0.0, absDeltaZ = 0.0;
    Double deltaX = 0.0, deltaY = 0.0, deltaZ = 0.0, maxAbsDelta = 0.0, sign = 1.0, sumX = 0.0, sumY = 0.0, sumZ = 0.0;
    Double pendingValue;
    Double maxSpeed = 0.0, timeDelta = 0.0;
    Double totalDistance =0.0, nextDistance = 0.0;
    Double threshold50 = 0.0, threshold80 = 0.0, threshold100 = 0.0, threshold120 = 0.0, unitFactor = 1.0;
    int dataCount;
    Random random = new Random();
    //Recorded times and accelerations
    Double[] times = new Double[10000];
    Double[] accelerations = new Double[10000];
    //Calibration variables
    Double movingLimit = 1.0, calibrationFactor = 1.0;
    Timer timer;
    Boolean metric = true;
    private j0 interstitialAd= null;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are ignored unless a measurement is running. The listener stays registered until
        // the screen is destroyed.
        if(state == 1){

            //Set units
            if(metric){
                threshold50 = 50.0;
                threshold80 = 80.0;
                threshold100 = 100.0;
                threshold120=120.0;
                unitFactor = 1.0;
                chartRenderer.n1("Speed [km/h]", 0);
                chartRenderer.n1("Distance [km]", 1);
            }else{
                // These thresholds stay in km/h (30, 50, 60 and 75 mph) because processData
                // compares them against speed*3.6. unitFactor converts km/h to mph only for
                // displayed values: 96.6 × 0.621 ≈ 60.
                threshold50 = 48.3;
                threshold80 = 80.5;
                threshold100 = 96.6;
                threshold120=120.7;
                unitFactor = 0.621;
                chartRenderer.n1("Speed [mph]", 0);
                chartRenderer.n1("Distance [miles]", 1);
            }
			//x = hand shaking from north to south.
			//y = walking forward.
			//z = up and down.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                //Get the mean values for calibration
                if(calibrated ==0 && calibrationCount <11){
                    sumX += x;
                    sumY += y;
                    sumZ += z;
                    calibrationCount++;
                }else{
                    calibrated = 1;
                }
                // The divisor is calibrationCount-1 because the count starts at 1 and is
                // incremented before this line, so it is never zero. It tops out at 10 samples.
                // After calibration the sums stop changing, so the mean stays fixed. The first few
                // deltas are taken against a mean of fewer samples.
                meanX = sumX/(calibrationCount-1);
                meanY = sumY/(calibrationCount-1);
                meanZ = sumZ/(calibrationCount-1);
                //Detect axes dominant direction
                deltaX = round(x - meanX);
                deltaY = round(y - meanY);
                deltaZ = round(z - meanZ);
                absDeltaX = Math.abs(deltaX);
                absDeltaY = Math.abs(deltaY);
                absDeltaZ = Math.abs(deltaZ);
                maxAbsDelta = Math.max(Math.max(absDeltaX, absDeltaY), absDeltaZ);
                //The direction of motion will be the one with the direction that is most dominant
                if(maxAbsDelta > absDeltaX*0.9 && maxAbsDelta < absDeltaX*1.1)sign = Math.signum(deltaX);
                if(maxAbsDelta > absDeltaY*0.9 && maxAbsDelta < absDeltaY*1.1)sign = Math.signum(deltaY);
                if(maxAbsDelta > absDeltaZ*0.9 && maxAbsDelta < absDeltaZ*1.1)sign = Math.signum(deltaZ);
                // a = sign*deltaMax, magnitude of acceleration
                acceleration = sign*maxAbsDelta;
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //Accuracy changes are ignored
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}
    //Defining the timer task
    private Runnable tickRunnable = new Runnable() {
        public void run() {
            //Ticks still queued when the measurement stopped do nothing
            if(state == 0) return;
            //Stop before the datasets overflow
            if(sampleCount >= times.length){
                if(state == 1) stopMeasuring();
                return;
            }
            //Advance the time by one step
            elapsedTime += timeStep;
            //Store the values in datasets times and accelerations
            times[sampleCount] = round(elapsedTime);
            accelerations[sampleCount] = round(acceleration);
            timerText.setText(round(elapsedTime) +"sec");
            //Autostop:
            //Condition 1. Time should be more than 10 seconds.
            //Condition 2. Autostop checkbox should be checked.
            //Condition 3. The accelerometer values sampled over the last 100 steps should be negative.
            if(elapsedTime > 10 && autoStopCheckBox.isChecked()){
                if(accelerations[sampleCount] < 0 && accelerations[sampleCount-20] < 0 && accelerations[sampleCount-40] < 0 && accelerations[sampleCount-60] < 0 && accelerations[sampleCount-80] < 0 && accelerations[sampleCount-100] < 0) {
                    stopMeasuring();
                }
            }
            //Force stop when time is larger than 2min.
            if(elapsedTime > 120){
                stopMeasuring();
            }
            //increment the pointer to the next int of the sets
            sampleCount++;
        }
    };
    //Run the timer task
    private void tick() {
        // Timer callbacks arrive on a background thread. The tick is posted to the UI thread
        // because it updates timerText and may call stopMeasuring, which updates views.
        runOnUiThread(tickRunnable);
    }
    public void processData(){
        //Smoothing
        //This works by examining the previous and next sampled point and averaging if the point is less than 50% of them.
        for(int p = 2; p < sampleCount - 1; p++) {
            if (accelerations[p] < 0.5 * ((accelerations[p - 1] + accelerations[p + 1])/2)) {
                accelerations[p] = (accelerations[p - 1] + accelerations[p + 1])/2;
            }
        }

        //Averaging
        //Average blocks of 5 points and set all of them to the average
        for(int p=3; p < sampleCount - 3;p++){
            Double average = (accelerations[p-2]+accelerations[p-1]+accelerations[p]+accelerations[p+1]+accelerations[p+2])/5;
            accelerations[p-2] = average;
            accelerations[p-1] = average;
            accelerations[p] = average;
            accelerations[p+1] = average;
            accelerations[p+2] = average;
            p=p+4;
        }

        //Find when movement started
        //Time of the last sample that was not classified as moving
        double lastTime = 0.2;
        //Index of the last sample that was not classified as moving
        int lastStill = 10;
        //Index where the acceleration started
        int start=10;
        int moving = 0;
        for (int s=1; s<sampleCount; s++){
            Double time = times[s];
            Double sample = accelerations[s];
            //Only compare samples that are more than 0.1 sec apart
            if(time > lastTime+0.1){
                // movingLimit comes from preferences and defaults to 0. The > 0 test still
                // requires a positive acceleration if the stored limit is negative.
                if (sample > 0.00 && sample > movingLimit) {//Detect when the measurement truly started, based on the calibration factors.
                    //Movement started between the last still sample and this one
                    start = (s + lastStill)/2;
                    // This ends the loop after the first moving sample.
                    s = sampleCount;
                    moving = 1;
                }else{
                    lastStill = s;
                    lastTime = time;
                }
            }
        }

        //Switch between English and metric setting
        // Set Readouts Labels
        if(metric){
            threshold50 = 50.;
            threshold80 = 80.;
            threshold100 = 100.;
            threshold120 = 120.;
            unitFactor = 1.;
            chartRenderer.n1("Speed [km/h]", 0);
            chartRenderer.n1("Distance [km]", 1);
        }else{
            threshold50 = 48.3;
            threshold80 = 80.5;
            threshold100 = 96.6;
            threshold120 = 120.7;
            unitFactor = 0.621;
            chartRenderer.n1("Speed [mph]", 0);
            chartRenderer.n1("Distance [miles]", 1);
        }

        //Check if the movement was captured adequately
        if(moving == 1) {
            //Starting velocity and distance
            speed = 0.;
            totalDistance = 0.;
            for (int v = start; v < sampleCount; v++) {
                //Time and velocity traveled
                timeDelta = times[v] - times[v - 1];
                // This is Euler integration: the acceleration (m/s²) times dt times
                // calibrationFactor is added to the velocity, and velocity times dt is added to
                // the distance in metres. With a=2.0, dt=0.01 and factor 1, the speed grows by
                // 0.02 m/s per sample. An unset calibFact preference reads as 0, which keeps the
                // velocity at 0.
                velocity = speed + accelerations[v] * timeDelta * calibrationFactor;
                nextDistance = totalDistance + velocity * timeDelta;

                //Write down the results, with times shifted to the start of the movement
                speedSeries.a(times[v - (start - 1)], Math.abs(velocity) * 3.6 * unitFactor);
                distanceSeries.a(times[v - (start - 1)], nextDistance/1000*unitFactor);
                //Set previous values to them
                totalDistance = nextDistance;
                speed = velocity;
                //Set readouts
                startTime = times[start - 1];
                //speed 0 - 50
                if (Math.abs(speed * 3.6) > threshold50 && reached50 == 0) {
                    Double time50 = round(times[v] - startTime);
                    TextView targetText = (TextView) findViewById(R.id.text50kmhVmeas);
                    targetText.setText(time50.toString());
                    reached50 = 1;
                }
                //speed 0 - 80
                if (Math.abs(speed * 3.6) > threshold80 && reached80 == 0) {
                    Double time80 = round(times[v] - startTime);
                    TextView targetText = (TextView) findViewById(R.id.text80kmhVmeas);
                    targetText.setText(time80.toString());
                    reached80 = 1;
                }
                //speed 0 - 100
                if (Math.abs(speed * 3.6) > threshold100 && reached100 == 0) {
                    Double time100 = round(times[v] - startTime);
                    TextView targetText = (TextView) findViewById(R.id.text100kmhVmeas);
                    targetText.setText(time100.toString());
                    reached100 = 1;
                }
                //speed 0 - 120
                if (Math.abs(speed * 3.6) > threshold120 && reached120 == 0) {
                    Double time120 = round(times[v] - startTime);
                    TextView targetText = (TextView) findViewById(R.id.text120kmhVmeas);
                    targetText.setText(time120.toString());
                    reached120 = 1;
                }
                //1/8 mile, 201m
                if (Math.abs(totalDistance) > 402 * 0.5 && reachedEighthMile == 0) {
                    Double time8mile = round(times[v] - startTime);
                    TextView targetText = (TextView) findViewById(R.id.text8mileVmeas);
                    targetText.setText(time8mile.toString());
                    // Speed at 1/8 mile
                    Double speed8mile = round(speed * 3.6 * unitFactor);
                    targetText = (TextView) findViewById(R.id.text8milespeedVmeas);
                    targetText.setText(String.valueOf(Math.abs(speed8mile)));
                    reachedEighthMile = 1;
                }
                //1/4 mile, 402m
                if (Math.abs(totalDistance) > 402 && reachedQuarterMile == 0) {
                    Double timeQmile = round(times[v] - startTime);
                    TextView targetText = (TextView) findViewById(R.id.textqmileVmeas);
                    targetText.setText(timeQmile.toString());
                    // Speed at 1/4 mile
                    Double speedQmile = round(speed * 3.6 * unitFactor);
                    targetText = (TextView) findViewById(R.id.textqmilespeedVmeas);
                    targetText.setText(String.valueOf(Math.abs(speedQmile)));
                    reachedQuarterMile = 1;
                }
                //Top speed
                if (Math.abs(speed * 3.6) > maxSpeed) maxSpeed = Math.abs(speed * 3.6);
            }
        }else{
            Toast.makeText(this, "Sufficient data was not recorded. Repeat measurement.", Toast.LENGTH_LONG).show();
            // The fallback plots the stored acceleration samples in both series.
            for (int i=1; i < sampleCount; i++){
                //If incomplete, show only raw data
                speedSeries.a(times[i],accelerations[i]);
                distanceSeries.a(times[i],accelerations[i]);
            }
        }
    }
    //Set unit labels in textviews
    public void setUnitLabels(int unit){
        //speed units
        TextView targetText50 = (TextView) findViewById(R.id.text50kmhmeas);
        TextView targetText80 = (TextView) findViewById(R.id.text80kmhmeas);
        TextView targetText100 = (TextView) findViewById(R.id.text100kmhmeas);
        TextView targetText120 = (TextView) findViewById(R.id.text120kmhmeas);
        TextView targetTextQmilespeed = (TextView) findViewById(R.id.textqmilespeedUmeas);
        TextView targetText8milespeed = (TextView) findViewById(R.id.text8milespeedUmeas);
        TextView targetTexttopspeed = (TextView) findViewById(R.id.texttopspeedUmeas);
        // unit 0 means metric; any other value means imperial. The mph labels match the km/h
        // thresholds used in processData.
        if (unit ==0) {
            targetText50.setText("0 - 50 km/h");
            targetText80.setText("0 - 80 km/h");
            targetText100.setText("0 - 100 km/h");
            targetText120.setText("0 - 120 km/h");
            targetTextQmilespeed.setText("km/h");
            targetText8milespeed.setText("km/h");
            targetTexttopspeed.setText("km/h");
        }else {
            // mph
            targetText50.setText("0 - 30 mph");
            targetText80.setText("0 - 50 mph");
            targetText100.setText("0 - 60 mph");
            targetText120.setText("0 - 75 mph");
            targetTextQmilespeed.setText("mph");
            targetText8milespeed.setText("mph");
            targetTexttopspeed.setText("mph");
        }
    }
    //Reset all result text fields to "0"
    public void resetReadouts(){
        TextView targetText50 = (TextView) findViewById(R.id.text50kmhVmeas);
        targetText50.setText("0");
        TextView targetText80 = (TextView) findViewById(R.id.text80kmhVmeas);
        targetText80.setText("0");
        TextView targetText100 = (TextView) findViewById(R.id.text100kmhVmeas);
        targetText100.setText("0");
        TextView targetText120 = (TextView) findViewById(R.id.text120kmhVmeas);
        targetText120.setText("0");
        TextView targetText8mile = (TextView) findViewById(R.id.text8mileVmeas);
        targetText8mile.setText("0");
        TextView targetText8milespeed = (TextView) findViewById(R.id.text8milespeedVmeas);
        targetText8milespeed.setText("0");
        TextView targetTextQmile = (TextView) findViewById(R.id.textqmileVmeas);
        targetTextQmile.setText("0");
        TextView targetTextQmilespeed = (TextView) findViewById(R.id.textqmilespeedVmeas);
        targetTextQmilespeed.setText("0");
        TextView targetTexttopspeed = (TextView) findViewById(R.id.texttopspeedVmeas);
        targetTexttopspeed.setText("0");
    }
    //This function will show the processed results
    public void showResults(){
        //Set speed and distance associated params
        if(metric){
            threshold50 = 50.;
            threshold80 = 80.;
            threshold100 = 100.;
            threshold120 = 120.;
            unitFactor = 1.;
        }else{
            threshold50 = 48.3;
            threshold80 = 80.5;
            threshold100 = 96.6;
            threshold120 = 120.7;
            unitFactor = 0.621;
        }
        //Process data - Calculate the important measurements
        processData();
        // Topspeed
        Double topspeed = round(maxSpeed * unitFactor);
        TextView targetTextTopspeed = (TextView) findViewById(R.id.texttopspeedVmeas);
        targetTextTopspeed.setText(String.valueOf(Math.abs(topspeed)));
        //Render the graph
        LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chartmeas);
        //Replace the previous chart
        if(chartView != null)chartContainer.removeView(chartView);
        chartView = s3.b(this, dataset, chartRenderer, 0.3f);
        chartContainer.addView(chartView);
    }
    //Configure chart options
    public void configureChart(){
        //Style the chart
        chartRenderer.L(true);
        chartRenderer.M(Color.WHITE);
        chartRenderer.V0(Color.WHITE);
        chartRenderer.S(true);
        chartRenderer.T(true);
        chartRenderer.T0(Color.BLACK);
        //dimensions
        chartRenderer.P(20);
        chartRenderer.c1(Color.BLACK);
        //Text to appear in the chart
        chartRenderer.N("Speed and Distance");
        chartRenderer.e1("Time [sec]");
        chartRenderer.Z0(0);
        //Number of labels on the axes
        chartRenderer.b1(10);
        //Axes options
        chartRenderer.m1(0, Color.RED);
        chartRenderer.m1(1, Color.BLUE);

        //Text to appear on the axes
        if(metric){
            chartRenderer.n1("Speed [km/h]", 0);
            chartRenderer.n1("Distance [km]", 1);
        }else{
            chartRenderer.n1("Speed [mph]", 0);
            chartRenderer.n1("Distance [miles]", 1);
        }

        //text alignment. Align text to axes
        chartRenderer.f1(Paint.Align.LEFT, 0);
        chartRenderer.f1(Paint.Align.RIGHT, 1);
        //Align axes labels to the secondary axes
        chartRenderer.l1(Paint.Align.LEFT, 0);
        chartRenderer.l1(Paint.Align.RIGHT, 1);
        //Axes label size
        chartRenderer.k1(10);
        chartRenderer.S0(25 * 1);
        //Bottom text size
        chartRenderer.Q(25 * 1);
        //Left top and right text size
        chartRenderer.O(25 * 1);
        //x scrollable
        chartRenderer.U(false);
        //Set renderers
        speedRenderer = new ot();
        speedRenderer.f(Color.RED);
        speedRenderer.t(2f);
        distanceRenderer = new ot();
        distanceRenderer.f(Color.BLUE);
        distanceRenderer.t(2f);

        // Series and renderers are added in the same order, speed then distance.
        dataset.a(speedSeries);
        dataset.a(distanceSeries);
        chartRenderer.a(speedRenderer);
        chartRenderer.a(distanceRenderer);
    }
    //Rounds a Double to 2 decimals
    public static double round(Double value) {
        DecimalFormat df = new DecimalFormat("#.##");
        // The value is scaled by 100, formatted to at most two decimals, scaled back and formatted
        // again, so the result has at most two decimals (3.14159 becomes "314.16", then 3.1416,
        // then 3.14). The 1E-11 nudges values sitting just below a rounding boundary in binary
        // upward. Commas are swapped for dots because the default locale may format with a comma,
        // which Double.valueOf rejects.
        String formatter = df.format((value+1E-11) * 100).replace(",", ".");
        Double dval = Double.valueOf(formatter)/100; // resulting value
        String formatted = df.format(dval).replace(",", ".");
        return Double.valueOf(formatted);
    }
    //Shows an ad depending on the random number
    public void maybeShowAd(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // nextInt(50) returns 0–49, so values 36–49 give a 14-in-50 (28%) chance.
                int randomInt = random.nextInt(50);
                if(randomInt > 35){
                    // The ad stays null until the load callback succeeds, and is set back to null
                    // on failure.
                    if(interstitialAd != null) {
                        interstitialAd.d(MeasureActivity.this);
                    }
                }
            }
        });
    }
    //Shows an ad or some instructions, depending on the random number
    public void maybeShowAdOrInfo(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 46–49 (8%) shows the ad, 31–45 (30%) opens InfoActivity, and the rest does
                // nothing.
                int randomInt = random.nextInt(50);
                if(randomInt > 45){
                    if(interstitialAd != null) {
                        interstitialAd.d(MeasureActivity.this);
                    }
                }else if(randomInt > 30){
                    Intent myIntent = new Intent(MeasureActivity.this, InfoActivity.class);
                    MeasureActivity.this.startActivity(myIntent);
                }
            }
        });
    }
    //Stops the measuring
    public void stopMeasuring(){
        //Set button to start
        startButton.setText("      Start      ");
        //set state to 0
        state = 0;
        //Turn timer off
        timer.cancel();
        //stop calibration for reusing the calibration values during the acceleration test
        calibrated=0;
        // Show Results (and also process data)
        showResults();
    }
    //Releases the accelerometer and turns the timer off when the screen goes
    @Override
    protected void onDestroy() {
        sensorManager.unregisterListener(this);
        if(timer != null) timer.cancel();
        super.onDestroy();
    }
    //Initializes all requested functions, variables, buttons, etc
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_meas);
        // Locking to portrait keeps a rotation of the phone from recreating the activity mid-run.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        //ad
        AdView mAdView = (AdView) findViewById(R.id.adView_meas);
        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        mAdView.b(adRequest);

        // Load the interstitial ad
        j0.e(this,"ca-app-pub-0000000000000000/0000000000", new AdLoadRequest.Builder().build(),
                new k0() {
                    @Override
                    public void a(vb loadAdError) {
                        Log.i("ContentValues", loadAdError.c());
                        interstitialAd = null;
                    }

                    @Override
                    public void b(j0 interstitialAd) {

// The interstitialAd reference will be null until
// an ad is loaded.

                        MeasureActivity.this.interstitialAd = interstitialAd;
                        Log.i("ContentValues", "onAdLoaded");
                    }
                });


        //Settings
        final SharedPreferences prefs = this.getSharedPreferences("myPref", MODE_PRIVATE);
        prefs.edit();


        //Calculation sensing stuff
        PackageManager PM = this.getPackageManager();
        PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        //Defines sensor as the accelerometer
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //Starts the sensor listener
        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);

        //Defines the TabHost
        tabHost = (TabHost) findViewById(R.id.tabHostmeas);
        tabHost.setup();
        TabHost.TabSpec s1 = tabHost.newTabSpec("Graph"); //Graph tab
        s1.setContent(R.id.tab1_meas);
        s1.setIndicator("Graph");
        TabHost.TabSpec s2 = tabHost.newTabSpec("Num Data"); //Data tab
        s2.setIndicator("Num Data");
        s2.setContent(R.id.tab2_meas);
        tabHost.addTab(s1);
        tabHost.addTab(s2);

        //Chart
        configureChart();

        //Create the checkbox
        autoStopCheckBox = (CheckBox) findViewById(R.id.checkBox);
        //Set autostop to be checked from the beginning
        autoStopCheckBox.setChecked(true);


        //Timer text readout
        timerText = (TextView) findViewById(R.id.timer);


        //Button to announce that the measurement just started
        startButton = (Button) findViewById(R.id.buttonmeasstart);
        //Defines what will happen when the button is pressed
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if not started
                if(state == 0) {
                    //Switch button to stop
                    startButton.setText("      Stop      ");
                    //state to started
                    state = 1;
                    //Empty data
                    startFlag=0;
                    //Reset graph
                    speedSeries.b();
                    distanceSeries.b();
                    //Reset values to 0
                    resetReadouts();
                    //Make ready for calibration
                    calibrated = 0;
                    calibrationCount = 1.;
                    velocity = 0.;
                    speed = 0.;
                    elapsedTime = 0.;
                    lastReading = 0.;
                    sumX=0.;
                    sumY=0.;
                    sumZ=0.;

                    //Run timer every 10 milliseconds
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            tick();
                        }
                    }, 0, 10);
                    //Set vars to 0 to avoid clashes
                    reached50 = 0;
                    reached80 = 0;
                    reached100 = 0;
                    reached120 = 0;
                    reachedQuarterMile = 0;
                    reachedEighthMile = 0;
                    maxSpeed = 0.;
                    totalDistance =0.;
                    nextDistance = 0.;
                    pendingValue = 0.;
                    sampleCount = 0;
                    startTime = 0.;
                    dataCount=0;
                    //Get the accelerometer vars from settings
                    Float calibFact = prefs.getFloat("calibFact", 0);
                    Float movingLim = prefs.getFloat("movingLimit", 0);
                    //Assign the values to the vars. If it breaks, show correct message
                    try {
                        movingLimit = Double.valueOf(movingLim);
                        calibrationFactor = Double.valueOf(calibFact);
                    } catch (Exception e) {
                        Toast.makeText(MeasureActivity.this, "Error: Check values in 'Settings'", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }else if(state == 1){//if started
                    //Switch button to start
                    startButton.setText("      Start      ");
                    //state to stopped
                    state = 0;
                    //Turn timer off
                    timer.cancel();
                    //stop calibration for reusing the calibration values during the acceleration test
                    calibrated=0;
                    // Show Results (and also process data)
                    showResults();
                    //Show ad
                    maybeShowAd();
                }

            }
        });

        //Trash button to clean test
        cleanButton = (Button) findViewById(R.id.buttonmeasclean);
        //Defines what will happen when the button is pressed
        cleanButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    //Change button appearance
                    cleanButton.setBackgroundColor(Color.RED);
                    //Show ad if random number approves
                    maybeShowAdOrInfo();
                    //Reset values to 0
                    resetReadouts();
                    //Clear chart
                    LinearLayout chartContainer = (LinearLayout)findViewById(R.id.chartmeas);
                    if(chartView != null){
                        chartContainer.removeView(chartView);
                        // The timer text is reset only when a chart exists.
                        timerText.setText("0sec");
                    }
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    //Change button appearance
                    cleanButton.setBackgroundResource(R.drawable.trash_1);
                }
                // Returning false leaves the button's normal touch handling in place.
                return false;
            }
        });

        //Set the unit var and labels
        int units = prefs.getInt("units",0);
        if(units==0) {
            metric = true;
        }else{
            metric = false;
        }
        setUnitLabels(units);
    }
}
