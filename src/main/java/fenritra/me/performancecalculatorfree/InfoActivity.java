/*
 * Runs a portrait-only info screen with two looping ObjectAnimators: one sweeps a horizontal
 * scroll view right and back, the other rocks a store image side to side. Both use a sin²
 * interpolator that rises from 0 to 1 at mid-cycle and falls back to 0, so each repeat starts
 * where the last one ended. Tapping the image opens a store page, a touch that reaches the
 * activity's own onTouchEvent starts MainActivity, and onDestroy cancels both animators.
 */
package fenritra.me.performancecalculatorfree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import java.util.Random;

import androidx.appcompat.app.AppCompatActivity;

public class InfoActivity extends AppCompatActivity {

    Random rand = new Random();
    /**
     * Kept as fields so onDestroy can cancel them; anim is assigned only when the posted Runnable
     * runs.
     */
    ObjectAnimator anim, animation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final HorizontalScrollView scrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
        // The Runnable runs on the UI thread 500 ms later, so an early exit can reach onDestroy
        // while anim is still null.
        scrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                anim = ObjectAnimator.ofInt(scrollView, "scrollX", 0,
                        1750);
                anim.setRepeatCount(100);

                anim.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) { // input = time
                        // Example: input 0.25 gives sin²(π/4) = 0.5, so scrollX is 875; input 0.5
                        // gives 1 and scrollX reaches 1750.
                        float slope = (float) Math.pow(Math.sin(input * Math.PI), 2.0);   // return the value of your curve.
                        return slope;
                    }
                });
                anim.setDuration(20000);
                anim.start();
            }
        }, 500);


        // Google Play app

        ImageView gPlayImage = (ImageView) findViewById(R.id.imageGPlay);

        gPlayImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(intent);
            }
        });

        // Because the fraction climbs to 1 and falls back, each 10 s cycle plays 0, 20, 0, -20, 0
        // degrees and then reverses; input 1/6 gives fraction 0.25, which is a 20° tilt.
        animation = ObjectAnimator.ofFloat(gPlayImage, "rotation", 0f, 20f, 0f, -20f, 0f);
        animation.setRepeatCount(200);

        animation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) { // input = time
                float slope = (float) Math.pow(Math.sin(input * Math.PI), 2.0);   // return the value of your curve.
                return slope;
            }
        });
        animation.setDuration(10000);
        animation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Stop the animations, which would otherwise run on for about 34 minutes
        if(anim != null) anim.cancel();
        animation.cancel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Intent intent = new Intent(InfoActivity.this, MainActivity.class);
            startActivity(intent);
        }
        // Returning true consumes the gesture, so its later events also come here.
        return true;
    }
}
