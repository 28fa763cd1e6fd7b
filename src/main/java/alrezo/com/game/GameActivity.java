/*
 * Builds a full-screen GameView whose constructor receives the display's width and height in
 * pixels. It makes that view the whole content and passes the activity's pause and resume on to
 * the view's pause() and resume(), so the view's run state follows the activity.
 */
package alrezo.com.game;

import android.graphics.Point;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts GameView full screen, sized to the screen.
 */
public class GameActivity extends AppCompatActivity {
    private GameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Point point = new Point();
        // getSize fills the point with the display's width as x and its height as y.
        getWindowManager().getDefaultDisplay().getSize(point);

        gameView = new GameView(this, point.x, point.y);
        setContentView(gameView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume also runs right after the first onCreate, so resume() is called once before any
        // pause().
        gameView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.resume();
    }
}
