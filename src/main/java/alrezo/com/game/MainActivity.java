/*
 * Each creation reads the stored mute choice into a static flag and adds at most one win from the
 * launching intent. It then labels both tallies and hands every button a click listener. The flag
 * and the tallies are static, so they outlive each menu instance. The sound button writes the flag
 * and the stored preference together.
 */
package alrezo.com.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The menu: opens each game, the credits, switches the sound and shows each player's wins, counted
 * from the ITEM_INDEX (1 or 2) that every game sends back.
 */
public class MainActivity extends AppCompatActivity {
    public static boolean isMute;
    /**
     * Static, so each new menu started by a game adds to the same totals; the tallies last only as
     * long as the process.
     */
    static int wins1 = 0;
    static int wins2 = 0;
    private SharedPreferences prefs;
    private Button sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = getSharedPreferences("game", Context.MODE_PRIVATE);
        // The static flag is lost with the process, so each start reloads it from the "game"
        // preferences, defaulting to sound on.
        isMute = prefs.getBoolean("isMute", false);

        // 0 is a tie and a missing extra a plain start; neither adds a win.
        int winner = getIntent().getIntExtra("ITEM_INDEX", 0);
        if (winner == 1) {
            wins1++;
        } else if (winner == 2) {
            // Any value other than 1 or 2 changes neither tally.
            wins2++;
        }
        ((TextView) findViewById(R.id.textViewWins1)).setText("Player 1: " + wins1);
        ((TextView) findViewById(R.id.textViewWins2)).setText("Player 2: " + wins2);

        open(R.id.buttonPlanes, GameActivity.class);
        open(R.id.buttonBalls, GameActivityB.class);
        open(R.id.buttonIcons, GameActivityC.class);
        open(R.id.buttonClick, Click.class);
        open(R.id.buttonCredits, Credits.class);

        sound = findViewById(R.id.buttonSound);
        showSound();
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMute = !isMute;
                // The static changes first, so readers in this process see it at once; apply()
                // stores it for the next start.
                prefs.edit().putBoolean("isMute", isMute).apply();
                showSound();
            }
        });
    }

    /**
     * Each click starts a new instance of the given screen with a plain intent that carries no
     * extras.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    private void showSound() {
        sound.setText(isMute ? "Sound: off" : "Sound: on");
    }
}
