/*
 * Runs a two-player duel on a SurfaceView, with one plane on each side of the screen. A game
 * thread started by resume repeats update, draw and sleep about every 17 ms until isPlaying turns
 * false. Touches on the UI thread steer and queue shots. The planes' getFlight calls inside draw
 * spawn the bullets. Each player may have at most three bullets in flight, shown by three ammo
 * icons. A bullet that overlaps the other plane ends the game. Draw then shows the loser's death
 * sprite, plays the crash sound, waits three seconds and opens MainActivity with the winner's
 * number. The static screen size and ratios are shared with the sprite classes.
 */
package alrezo.com.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameView extends SurfaceView implements Runnable {

    private Thread thread;
    /**
     * Volatile because pause clears it from another thread while run polls it.
     */
    private volatile boolean isPlaying;
    /**
     * Static so sprite constructors can read screen size and scale without a reference to the
     * view.
     */
    public static int screenX, screenY;
    public static float screenRatioX, screenRatioY;
    private Background background1, background2;
    private Paint paint;
    private Flight flight1;
    private Flight2 flight2;
    private boolean isGameOver1 = false, isGameOver2 = false;
    /**
     * Set to 1 or 2 by draw and passed as the ITEM_INDEX extra; 0 until someone loses.
     */
    private int winner = 0;
    private List<Bullet> bullets1, bullets2;
    private int sound, sound1;
    private GameActivity activity;
    private SharedPreferences prefs;
    private SoundPool soundPool;
    private Random random;
    private Icons icon1, icon2, icon3, icon4, icon5, icon6;
    /**
     * Vertical pixels per frame, before the ratio, shared by both planes.
     */
    private int speed;

    public GameView(GameActivity activity, int screenX, int screenY) {
        super(activity);
        this.activity = activity;

        prefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        sound = soundPool.load(activity, R.raw.shoot, 1);
        sound1 = soundPool.load(activity, R.raw.crash, 1);

        background1 = new Background(screenX, screenY, getResources());
        background2 = new Background(screenX, screenY, getResources());

        GameView.screenX = screenX;
        GameView.screenY = screenY;
        // With a 1080-pixel width the ratio is 1920 / 1080, about 1.78; heights scale against 1080.
        screenRatioX = 1920f / screenX;
        screenRatioY = 1080f / screenY;


        flight1 = new Flight(this, screenY, getResources());

        flight2 = new Flight2(this, screenY, getResources());

        bullets1 = new ArrayList<>();
        bullets2 = new ArrayList<>();


        // Second background starts one screen to the right so the pair can tile horizontally.
        background2.x = screenX;

        paint = new Paint();
        paint.setTextSize(200);
        paint.setColor(Color.BLACK);

        icon1 = new Icons(this, getResources());
        icon2 = new Icons(this, getResources());
        icon3 = new Icons(this, getResources());
        icon4 = new Icons(this, getResources());
        icon5 = new Icons(this, getResources());
        icon6 = new Icons(this, getResources());


        // The left icons sit one to three widths in from a scaled 64-unit margin; the right icons
        // mirror them from the right edge.
        icon1.x = (int) (64 * screenRatioX + icon1.width);
        icon2.x = (int) (64 * screenRatioX + icon2.width * 2);
        icon3.x = (int) (64 * screenRatioX + icon3.width * 3);
        icon4.x = (int) (screenX - 64 * screenRatioX - icon4.width);
        icon5.x = (int) (screenX - 64 * screenRatioX - icon5.width * 2);
        icon6.x = (int) (screenX - 64 * screenRatioX - icon6.width * 3);


        random = new Random();
        // nextInt(20) yields 0 to 19, so the speed is 10 to 29 and is chosen once per game.
        speed = random.nextInt(20) + 10;
    }

    @Override
    public IBinder getApplicationWindowToken() {
        return super.getApplicationWindowToken();
    }

    @Override
    public void run() {
        while (isPlaying) {
            update();
            draw();
            sleep();
        }

    }

    /**
     * Everything is drawn only when the surface is valid; otherwise the frame is skipped.
     */
    private void draw() {
        if (getHolder().getSurface().isValid()) {
            Canvas canvas = getHolder().lockCanvas();
            canvas.drawBitmap(background1.background, background1.x, background1.y, paint);
            canvas.drawBitmap(background2.background, background2.x, background2.y, paint);

            for (Bullet bullet : bullets1) {
                canvas.drawBitmap(bullet.bullet, bullet.x, bullet.y, paint);
            }
            for (Bullet bullet : bullets2) {
                canvas.drawBitmap(bullet.bullet, bullet.x, bullet.y, paint);
            }

            // getFlight advances each plane's animation and may spawn a bullet, so it must be
            // called once per frame.
            canvas.drawBitmap(flight1.getFlight(), flight1.x, flight1.y, paint);
            canvas.drawBitmap(flight2.getFlight(), flight2.x, flight2.y, paint);


            canvas.drawBitmap(icon1.getIcon(), icon1.x, icon1.y, paint);
            canvas.drawBitmap(icon2.getIcon(), icon2.x, icon2.y, paint);
            canvas.drawBitmap(icon3.getIcon(), icon3.x, icon3.y, paint);
            canvas.drawBitmap(icon4.getIcon(), icon4.x, icon4.y, paint);
            canvas.drawBitmap(icon5.getIcon(), icon5.x, icon5.y, paint);
            canvas.drawBitmap(icon6.getIcon(), icon6.x, icon6.y, paint);

            // Player 1 is checked first, so if both planes are hit in the same frame player 2
            // wins.
            if (isGameOver1) {
                winner = 2;
                isPlaying = false;
                canvas.drawBitmap(flight1.getDeath(), flight1.x, flight1.y, paint);
                // The canvas is posted before waiting, so the death sprite stays on screen during
                // the three-second pause.
                getHolder().unlockCanvasAndPost(canvas);
                // Blocks the game thread; the run loop exits afterwards because isPlaying is
                // already false.
                waitBeforeExiting();
                return;
            }
            if (isGameOver2) {
                winner = 1;
                isPlaying = false;
                canvas.drawBitmap(flight2.getDeath(), flight2.x, flight2.y, paint);
                getHolder().unlockCanvasAndPost(canvas);
                waitBeforeExiting();
                return;
            }
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private void waitBeforeExiting() {
        try {
            if (!prefs.getBoolean("isMute", false))
                soundPool.play(sound1, 1, 1, 0, 0, 1);

            Thread.sleep(3000);
            // The winner goes to MainActivity before this activity finishes.
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("ITEM_INDEX", winner));
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void update() {
        background1.x -= 0 * screenRatioX;
        background2.x -= 0 * screenRatioX;

        if (background1.x + background1.background.getWidth() < 0) {
            background1.x = screenX;
        }
        if (background2.x + background2.background.getWidth() < 0) {
            background2.x = screenX;
        }
        if (background1.x + background1.background.getWidth() < 0) {
            background1.x = screenX;
        }
        if (background2.x + background2.background.getWidth() < 0) {
            background2.x = screenX;
        }

        // Each plane climbs while its top-half touch is held and sinks otherwise.
        if (flight1.isGoingUp)
            flight1.y -= speed * screenRatioY;
        else
            flight1.y += speed * screenRatioY;


        // Keeps the plane fully on screen: y stays between 0 and screenY minus its height.
        if (flight1.y < 0)
            flight1.y = 0;

        if (flight1.y > screenY - flight1.height)
            flight1.y = screenY - flight1.height;


        if (flight2.isGoingUp)
            flight2.y -= speed * screenRatioY;
        else
            flight2.y += speed * screenRatioY;


        if (flight2.y < 0)
            flight2.y = 0;

        if (flight2.y > screenY - flight2.height)
            flight2.y = screenY - flight2.height;

        // Each bullet in flight hides one icon by moving it to y = -500. With two of player 1's
        // bullets out, only icon1 stays visible. Sizes above 3 cannot occur because newBullet
        // refuses a fourth.
        switch (bullets1.size()) {
            case 0: {
                icon1.y = (int) (32 * screenRatioY);
                icon2.y = (int) (32 * screenRatioY);
                icon3.y = (int) (32 * screenRatioY);
                break;
            }
            case 1: {
                icon1.y = (int) (32 * screenRatioY);
                icon2.y = (int) (32 * screenRatioY);
                icon3.y = -500;
                break;
            }
            case 2: {
                icon1.y = (int) (32 * screenRatioY);
                icon2.y = -500;
                icon3.y = -500;
                break;
            }
            case 3: {
                icon1.y = -500;
                icon2.y = -500;
                icon3.y = -500;
                break;
            }

        }
        switch (bullets2.size()) {
            case 0: {
                icon4.y = (int) (32 * screenRatioY);
                icon5.y = (int) (32 * screenRatioY);
                icon6.y = (int) (32 * screenRatioY);
                break;
            }
            case 1: {
                icon4.y = (int) (32 * screenRatioY);
                icon5.y = (int) (32 * screenRatioY);
                icon6.y = -500;
                break;
            }
            case 2: {
                icon4.y = (int) (32 * screenRatioY);
                icon5.y = -500;
                icon6.y = -500;
                break;
            }
            case 3: {
                icon4.y = -500;
                icon5.y = -500;
                icon6.y = -500;
                break;
            }

        }

        // Removals are collected and applied after the loops, because removing from a list during
        // its for-each would throw ConcurrentModificationException.
        List<Bullet> trash1 = new ArrayList<>();
        List<Bullet> trash2 = new ArrayList<>();
        for (Bullet bullet : bullets1) {
            // The off-screen test runs before the move, so a bullet is removed on the frame after
            // it passes screenX.
            if (bullet.x > screenX)
                trash1.add(bullet);
            // Player 1's bullets travel right at 50 scaled units per frame. Player 2's bullets
            // travel left in the next loop.
            bullet.x += 50 * screenRatioX;

            if (Rect.intersects(flight2.getCollisionShape(), bullet.getCollisionShape())) {
                isGameOver2 = true;
            }
        }

        for (Bullet bullet : bullets2) {
            // Removed only once fully past the left edge, when x is below minus its width.
            if (bullet.x < 0 - bullet.width)
                trash2.add(bullet);
            bullet.x -= 50 * screenRatioX;

            if (Rect.intersects(flight1.getCollisionShape(), bullet.getCollisionShape())) {
                isGameOver1 = true;
            }
        }

        for (Bullet bullet : trash1) {
            bullets1.remove(bullet);
        }
        for (Bullet bullet : trash2) {
            bullets2.remove(bullet);
        }
    }

    private void sleep() {
        try {
            Thread.sleep(17);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh game thread; it must run before pause, which joins that thread.
     */
    public void resume() {
        isPlaying = true;
        thread = new Thread(this);
        thread.start();
    }

    public void pause() {
        try {
            isPlaying = false;
            // Waits for the loop to finish its current frame, so no drawing continues after pause
            // returns.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        soundPool.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The index picks the pointer that changed, so a second finger's down or up is read
        // correctly.
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Quadrants decide the action: the top half steers the plane on that side while
                // held, and lifting in the bottom half queues a shot. On a 1920x1080 screen,
                // lifting at (500, 800) adds one shot for player 1. Points exactly on a centre
                // line match no branch.
                if (event.getX(index) < screenX / 2 && event.getY(index) < screenY / 2) {
                    flight1.isGoingUp = true;
                }
                if (event.getX(index) > screenX / 2 && event.getY(index) < screenY / 2) {
                    flight2.isGoingUp = true;
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                if (event.getX(index) < screenX / 2 && event.getY(index) > screenY / 2) {
                    flight1.toShoot++;
                }
                if (event.getX(index) > screenX / 2 && event.getY(index) > screenY / 2) {
                    flight2.toShoot++;
                }
                if (event.getX(index) < screenX / 2 && event.getY(index) < screenY / 2) {
                    flight1.isGoingUp = false;
                }
                if (event.getX(index) > screenX / 2 && event.getY(index) < screenY / 2) {
                    flight2.isGoingUp = false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getX(index) < screenX / 2 && event.getY(index) < screenY / 2) {
                    flight1.isGoingUp = true;
                }
                if (event.getX(index) > screenX / 2 && event.getY(index) < screenY / 2) {
                    flight2.isGoingUp = true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (event.getX(index) < screenX / 2 && event.getY(index) > screenY / 2) {
                    flight1.toShoot++;
                }
                if (event.getX(index) > screenX / 2 && event.getY(index) > screenY / 2) {
                    flight2.toShoot++;
                }
                if (event.getX(index) < screenX / 2 && event.getY(index) < screenY / 2) {
                    flight1.isGoingUp = false;
                }
                if (event.getX(index) > screenX / 2 && event.getY(index) < screenY / 2) {
                    flight2.isGoingUp = false;
                }
                break;
            }

        }
        return true;
    }

    /**
     * Silently refuses a fourth bullet. The shoot sound plays unless the "isMute" preference is
     * true.
     */
    public void newBullet() {
        if (bullets1.size() >= 3)
            return;
        if (!prefs.getBoolean("isMute", false))
            soundPool.play(sound, 1, 1, 0, 0, 1);

        Bullet bullet = new Bullet(getResources());
        // Spawns at the plane's right edge, halfway down, because player 1 fires rightward.
        bullet.x = flight1.x + flight1.width;
        bullet.y = flight1.y + (flight1.height / 2);
        bullets1.add(bullet);
    }

    public void newBullet2() {
        if (bullets2.size() >= 3)
            return;

        if (!prefs.getBoolean("isMute", false))
            soundPool.play(sound, 1, 1, 0, 0, 1);

        Bullet bullet = new Bullet(getResources());
        // Spawns at the plane's left edge because player 2 fires leftward.
        bullet.x = flight2.x;
        bullet.y = flight2.y + (flight2.height / 2);
        bullets2.add(bullet);
    }

}
