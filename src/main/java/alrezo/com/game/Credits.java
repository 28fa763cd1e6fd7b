/*
 * Shows attribution strings one at a time, then returns to MainActivity. A CountDownTimer sized to
 * the list ticks once per second, and each tick displays and removes the head of the list. The
 * back image cancels the timer and leaves at once, and onDestroy also cancels it so no tick runs
 * after the activity is gone.
 */
package alrezo.com.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class Credits extends AppCompatActivity {
    private List<String> strings=new ArrayList<>();
    private CountDownTimer mTimer;

    private Thread thread;
    int i=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView back=findViewById(R.id.imageViewBack);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Cancelling first stops later ticks from reading the list or starting
                // MainActivity a second time.
                mTimer.cancel();
                startActivity(new Intent(Credits.this,MainActivity.class));

            }});

        strings.add("https://pixabay.com/de/");
        strings.add("https://pixabay.com/de/?utm_source=link-attribution&amp;utm_medium=referral&amp;utm_campaign=image&amp;utm_content=626781");
        strings.add("https://icons8.com");
        strings.add("https://www.youtube.com/audiolibrary");
        showCredits();
    }

    public void showCredits(){

        final TextView credit=findViewById(R.id.textViewCredit);

        // Records the list size before ticking begins, because the list shrinks as it is shown.
        i=strings.size();
       // Four entries give 4000 ms at one tick per second, roughly one tick per entry.
       mTimer=new CountDownTimer(i*1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Showing and then removing index 0 consumes the list in insertion order, so the
                // entries cannot be shown again without rebuilding it.
                credit.setText(strings.get(0));
                strings.remove(0);

            }
            public void onFinish() {
                Intent intent = new Intent(Credits.this,MainActivity.class);
                startActivity(intent);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever timer showCredits started, so no further tick updates the view.
        mTimer.cancel();
    }

}
