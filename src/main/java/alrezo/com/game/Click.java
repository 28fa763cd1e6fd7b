/*
 * Runs a two-player tapping contest. Both buttons start disabled while a 12-second countdown shows
 * "Ready?" and then "Go!". The buttons then stay enabled for the remaining seconds, and each tap
 * raises that player's score. On finish the higher score wins, and after a 3-second pause
 * MainActivity is started with the winner as an extra. Every sound is skipped while
 * MainActivity.isMute is set.
 */
package alrezo.com.game;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Click extends AppCompatActivity {
    private Button click1,click2;
    private Thread thread;
    private SoundPool soundPool;
    private int sound1;
    private int sound2;
    private int score1=0;
    private int score2=0;
    private int time=30;
    private int winner=0;
    private int sound3;
    private int sound4;
    private int sound5;
    private int sound6;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The builder path is taken from API level 23 up; older devices use the legacy constructor
        // with one stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();

        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool loads asynchronously and returns an ID at once, so a play call made before
        // loading finishes may be silent.
        sound1=soundPool.load(this,R.raw.beepshort,1);
        sound2=soundPool.load(this,R.raw.soundend,1);
        click1=findViewById(R.id.button1);
        click1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap increments the score and rewrites that player's label immediately.
                score1++;
                TextView textView1=findViewById(R.id.textViewClicks1);
                textView1.setText(score1+" ");
            }
        });
        click2=findViewById(R.id.button2);
        click2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                score2++;
                TextView textView2=findViewById(R.id.textViewClicks2);
                textView2.setText(score2+" ");
            }
        });
        // Both buttons stay disabled until the countdown passes the "Go!" phase, so taps during
        // "Ready?" and "Go!" are not counted.
        click1.setEnabled(false);
        click2.setEnabled(false);





        // Ticks once per second over 12 seconds: the first tick shows "Ready?", the second shows
        // "Go!", and the rest show the seconds left.
        timer = new CountDownTimer(12000, 1000) {
            public void onTick(long millisUntilFinished) {
                TextView textView = findViewById(R.id.textViewTime);
                // The first tick arrives with close to 12000 ms remaining, so only it passes this
                // check.
                if(millisUntilFinished>11000){
                    if(!MainActivity.isMute) {
                        soundPool.play(sound1, 1, 1, 0, 0, 1);
                    }
                    textView.setText("Ready?");}
                else if(millisUntilFinished>10000){
                    if(!MainActivity.isMute) {
                        soundPool.play(sound1, 1, 1, 0, 0, 1);
                    }
                    textView.setText("Go!");}
                else{click1.setEnabled(true);
                    click2.setEnabled(true);
                    // Integer division plus one, so 9500 ms remaining shows 10 and 500 ms shows 1.
                    textView.setText(" "+(millisUntilFinished / 1000+1));}
                // The tick whose remaining time falls between 9000 and 10000 ms also beeps,
                // marking the first counted second.
                if(millisUntilFinished<=10000&&millisUntilFinished>=9000){
                    if(!MainActivity.isMute) {
                        soundPool.play(sound1, 1, 1, 0, 0, 1);
                    }

                }

            }
            public void onFinish() {
                if(!MainActivity.isMute) {
                    soundPool.play(sound2, 1, 1, 0, 0, 1);
                }
               click1.setEnabled(false);
               click2.setEnabled(false);
                TextView textView = findViewById(R.id.textViewTime);
               textView.setTextSize(40f);
                // winner stays 0 on a tie, so 0, 1 or 2 is passed on.
                if(score1>score2){
                    textView.setText("Player 1 won!");
                    winner=1;}
                else if(score1<score2){
                    textView.setText("Player 2 won!");
                    winner=2;}
                else
                    textView.setText("TIE!");

                        // The field is reassigned to this follow-up timer, so onDestroy cancels
                        // whichever timer is current.
                        timer = new CountDownTimer(3000, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                Intent myIntent = new Intent(Click.this, MainActivity.class);
                                // MainActivity reads the result under the ITEM_INDEX key.
                                myIntent.putExtra("ITEM_INDEX", winner);
                                startActivity(myIntent);
                            }
                        }.start();
            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from touching views or the released SoundPool after the activity is
        // gone.
        timer.cancel();
        soundPool.release();
    }
}
