/*
 * Runs a two-player game on a SurfaceView, where each player taps their half of the screen to make
 * their bird jump over balls moving along the ground. A worker thread repeats update, draw and
 * sleep. update scrolls two street tiles and a cloud, moves the birds and balls, and takes a life
 * on each collision. draw renders the frame, ends the game when either player has no lives left,
 * and returns to MainActivity with the winner. Touch handling runs on the UI thread and writes the
 * bird flags and down1/down2 that the game thread reads. resume() starts the loop and pause()
 * stops it.
 */
package alrezo.com.game;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.Random;

public class GameView2 extends SurfaceView implements Runnable {
    private Thread thread;
    /**
     * isPlaying is written by pause() and by the game-over branch of draw() and read by the loop,
     * so it is volatile; the game-over flags are set in draw() and read by the touch handler.
     */
    private volatile boolean isPlaying = true, isGameOver1 = false,isGameOver2 = false;
    private int winner = 0;
    /**
     * playscore1/playscore2 are lives, shown as hearts. score1 counts balls leaving the left edge
     * and score2 the right edge. down1/down2 divide the fall speed: they are 1 normally and 3
     * after a jump starts, so 20/3 gives 6 by integer division.
     */
    private int screenX, screenY, score1 = 0,score2 = 0,speed = 20,down1 = 1 , down2 = 1 , playscore1 = 3 , playscore2 = 3, sound1,sound2,sound3,sound4,sound5,sound6;
    private float screenRatioX,screenRatioY;
    private Random random;
    private Paint paint;
    private Ball[] balls;
    private SoundPool soundPool;
    private Bird bird1;
    private Bird2 bird2;
    private Background background;
    private Street background1,background2;
    private Clouds cloud;
    private GameActivityB activity;
    private hart1 heart1,heart2,heart3,heart4,heart5,heart6;

    @Override
    public IBinder getApplicationWindowToken() {
        return super.getApplicationWindowToken();
    }

    public GameView2(GameActivityB activity, int screenX, int screenY) {
        super(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();

        } else {
            // Before API 23 the legacy constructor is used, limited to one simultaneous stream.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // The returned ids are what play() takes: sound1 on a jump, sound2 on a hit, sound3 on
        // game over.
        sound1 = soundPool.load(activity, R.raw.cartoonboing, 1);
        sound2 = soundPool.load(activity, R.raw.fail, 1);
        sound3 = soundPool.load(activity, R.raw.crash, 1);

        // Ratios are relative to a 1920-pixel reference; with screenX 1080 the ratio is about
        // 1.78, so the street scrolls about 53 px per frame.
        screenRatioX = 1920f / screenX;
        screenRatioY = 1920f / screenY;

        this.activity = activity;
        this.screenX = screenX;
        this.screenY = screenY;

        background = new Background(screenX, screenY, getResources());
        bird1 = new Bird(screenX, screenY, getResources());
        bird2 = new Bird2(screenX, screenY, getResources());
        background1 = new Street(bird1.getBird().getHeight(),screenX, screenY, getResources());
        background2 = new Street(bird1.getBird().getHeight(),screenX, screenY, getResources());
        // The second tile starts where the first ends, so the two together cover the scroll
        // without a gap.
        background2.x = background1.x + background1.background.getWidth();
        paint = new Paint();
        paint.setTextSize(100);
        paint.setColor(Color.BLACK);
        cloud = new Clouds(screenX, screenY, getResources());

        balls = new Ball[4];
        for (int i = 0; i < 4; i++) {
            Ball ball = new Ball(screenX, screenY, getResources());
            ball.newBall();
            // This places each ball's bottom at screenY/2 plus the bird height, the bird's bottom
            // edge when it stands on the ground.
            ball.y = screenY / 2 + bird1.bird1.getHeight() - ball.ball.getHeight();
            balls[i] = ball;
        }
        random = new Random();
        heart1 = new hart1(screenX, screenY, getResources());
        heart2 = new hart1(screenX, screenY, getResources());
        heart3 = new hart1(screenX, screenY, getResources());
        heart4 = new hart1(screenX, screenY, getResources());
        heart5 = new hart1(screenX, screenY, getResources());
        heart6 = new hart1(screenX, screenY, getResources());

    }

    @Override
    public void run() {
        // Each frame sleeps 17 ms after its work, so the frame rate depends on how long update and
        // draw take.
        while (isPlaying) {
            update();
            draw();
            sleep();

        }
    }

    private void update() {
        background1.x -= screenRatioX * 30;
        background2.x -= screenRatioX * 30;
        // A tile that has fully left the screen jumps to the right end of the other tile, so the
        // two keep leapfrogging.
        if (background1.x + background1.background.getWidth() < 0) {
            background1.x = background2.x + background2.background.getWidth();
        }
        if (background2.x + background2.background.getWidth() < 0) {
            background2.x = background1.x + background1.background.getWidth();
        }

        if (bird1.up) {
            bird1.y -= speed * screenRatioY;
        } else {
            // speed / down1 is integer division before scaling, so falling is 20 or 6 units per
            // frame times the ratio, truncated to int.
            bird1.y += (int) (speed / down1 * screenRatioY);
        }

        if (bird1.y < 0) {
            bird1.y = 0;
        }
        // screenY/2 is the ground line; onTouchEvent allows a new jump only when the bird has been
        // clamped to it.
        if (bird1.y > screenY / 2) {
            bird1.y = screenY / 2;
        }

        if (bird2.up) {
            bird2.y -= speed * screenRatioY;
        } else {
            bird2.y += (int) (speed / down2 * screenRatioY);
        }

        if (bird2.y < 0) {
            bird2.y = 0;
        }
        if (bird2.y > screenY / 2) {
            bird2.y = screenY / 2;
        }


        cloud.x -= screenRatioY * 10 ;
        if (cloud.x < -cloud.getCloud().getWidth()) {
            cloud.newCloud();
        }

        // Odd-numbered balls (1st, 3rd) move right and even-numbered ones move left.
        int ballNumber = 0;

        for (Ball ball : balls) {
            ballNumber++;
            if (ballNumber % 2 == 0) {
                ball.x -= ball.speed;
            } else {
                ball.x += ball.speed;
            }
            // A hit blocks the game thread for about a second in total. It respawns every ball
            // unless this was the last life, when the loop breaks at once, and then removes a
            // life. When playscore1 reaches 0, the next draw() ends the game.
            if (Rect.intersects(bird1.getCollisionShape(), ball.getCollisionShape())) {
                if (!MainActivity.isMute) {
                    soundPool.play(sound2, 1, 1, 1, 0, 2);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (Ball ball1 : balls) {
                    if(playscore1 == 1) {
                        break;
                    }
                    ball1.newBall();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                playscore1--;
            }
            // Both birds are tested against the same ball, so one ball can cost both players a
            // life in the same frame.
            if (Rect.intersects(bird2.getCollisionShape(), ball.getCollisionShape())) {
                if (!MainActivity.isMute) {
                    soundPool.play(sound2, 1, 1, 1, 0, 2);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (Ball ball1 : balls) {
                    if(playscore2 == 1) {
                        break;
                    }
                    ball1.newBall();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                playscore2--;
            }
            // A ball leaving the left edge scores for player 1 and leaving the right edge scores
            // for player 2; either way it respawns at the horizontal centre.
            if (ball.x + ball.width < 0) {
                score1++;
            }
            if (ball.x > screenX) {
                score2++;
            }
            if(ball.x + ball.width<0 || ball.x > screenX) {
                ball.newBall();
                // Respawned balls get a minimum speed of 20 times the ratio, for example 35 when
                // the ratio is 1.78.
                if (ball.speed < 20 * screenRatioX) {
                    ball.speed = (int) (20 *screenRatioX);
                }
                ball.x = screenX/2;
            }
        }
    }

    private void draw() {
        // If the surface is not ready the frame is skipped, but update() has already advanced the
        // state.
        if (getHolder().getSurface().isValid()) {
            Canvas canvas = getHolder().lockCanvas();
            canvas.drawBitmap(background.background, background.x, background.y, paint);
            canvas.drawBitmap(background1.background, background1.x, background1.y, paint);
            // Both street tiles share background1.y.
            canvas.drawBitmap(background2.background, background2.x, background1.y, paint);
            canvas.drawBitmap(cloud.getCloud(), cloud.x,cloud.y,paint);

            canvas.drawText("" + score1, (int)(screenX/2 - 80*screenRatioY),(int)(80*screenRatioY), paint);
            canvas.drawText("" + score2, (int)(screenX/2 + 80*screenRatioY),(int)(80*screenRatioY), paint);

            // Lives are checked here, once per frame after update(), rather than at the moment of
            // the hit.
            if (playscore1 <= 0) {
                isGameOver1 = true;
            }
            if (playscore2 <= 0) {
                isGameOver2 = true;
            }
            if (playscore1 >= 1) {
                canvas.drawBitmap(heart1.getHeart(),heart1.x,heart1.y,paint);
            }
            if (playscore1 >= 2) {
                // Every heart is placed using heart1's position and width. Player 2's hearts mirror
                // player 1's from the right edge.
                canvas.drawBitmap(heart2.getHeart(),heart1.x + heart1.getHeart().getWidth(),heart1.y,paint);
            }
            if (playscore1 >= 3) {
                canvas.drawBitmap(heart3.getHeart(),heart1.x + heart1.getHeart().getWidth() * 2,heart1.y,paint);
            }
            if (playscore2 >= 1) {
                // Player 2's hearts count leftward from screenX minus heart1.x, one heart width
                // apart.
                canvas.drawBitmap(heart4.getHeart(),screenX - heart1.x - heart1.getHeart().getWidth(),heart1.y,paint);
            }
            if (playscore2 >= 2) {
                canvas.drawBitmap(heart5.getHeart(),screenX - heart1.x - heart1.getHeart().getWidth() * 2,heart1.y,paint);
            }
            if (playscore2 >= 3) {
                canvas.drawBitmap(heart6.getHeart(),screenX - heart1.x - heart1.getHeart().getWidth() * 3,heart1.y,paint);
            }
            canvas.drawBitmap(bird1.getBird(), bird1.x, bird1.y, paint);
            canvas.drawBitmap(bird2.getBird(), bird2.x, bird2.y, paint);

            // Player 1 is checked first, so if both run out in the same frame the winner is 2. The
            // canvas is posted before the two-second wait, and balls are not drawn in this last
            // frame.
            if (isGameOver1) {
                if (!MainActivity.isMute) {
                    soundPool.play(sound3, 1, 1, 2, 0, 1);
                }
                winner = 2;


                isPlaying = false;
                getHolder().unlockCanvasAndPost(canvas);
                waitBeforeExiting();
                return;
            }
            if (isGameOver2) {
                if (!MainActivity.isMute) {
                    soundPool.play(sound3, 1, 1, 2, 0, 1);
                }
                winner = 1;
                isPlaying = false;
                getHolder().unlockCanvasAndPost(canvas);
                waitBeforeExiting();
                return;
            }

            for(Ball ball: balls){
                canvas.drawBitmap(ball.getBall(),ball.x,ball.y,paint);
            }

            getHolder().unlockCanvasAndPost(canvas);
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
     * A new thread is created on every resume, and isPlaying is set before it starts so the loop
     * runs.
     */
    public void resume() {
        isPlaying = true;
        thread = new Thread(this);
        thread.start();

    }

    /**
     * join() waits until the current frame, including any hit or exit sleep, has finished.
     */
    public void pause() {
        try {
            isPlaying = false;
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The sound pool is released once the view leaves the window, and no sound plays after
        // that.
        soundPool.release();
    }

    public boolean onTouchEvent(MotionEvent event) {

        // The action index picks the pointer that went down or up, so both players can touch at
        // once.
        int i = event.getActionIndex();

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                // The left half controls bird1 and the right half bird2; a touch exactly at the
                // centre moves neither.
                if (event.getX(i) < screenX / 2) {
                    // A jump starts only from the ground and when the bird is not already rising.
                    // The bird rises for 300 ms and then falls at the slower speed (down1 = 3)
                    // until the finger lifts. The jump sound is skipped once the game is over.
                    if (bird1.up != true && bird1.y >= screenY / 2) {
                        if (!MainActivity.isMute && !isGameOver1 &&!isGameOver2)
                            soundPool.play(sound1, 1, 1, 0, 0, 1);
                        bird1.up = true;
                        down1 = 3;
                        new CountDownTimer(300, 100) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                bird1.up = false;
                            }
                        }.start();
                    }
                }

                if (event.getX(i) > screenX / 2) {
                    if (bird2.up != true && bird2.y >= screenY / 2) {
                        if (!MainActivity.isMute && !isGameOver1 &&!isGameOver2)
                            soundPool.play(sound1, 1, 1, 0, 0, 1);
                        bird2.up = true;
                        down2 = 3;
                        new CountDownTimer(300, 100) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                bird2.up = false;
                            }
                        }.start();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting the finger ends the rise at once and restores normal fall speed, so a
                // short tap gives a lower jump.
                if (event.getX(i) < screenX / 2) {
                    bird1.up = false;
                    down1 = 1;
                }
                if (event.getX(i) > screenX / 2) {
                    bird2.up = false;
                    down2 = 1;
                }
                break;
        }
        return true;
    }

    /**
     * Runs on the game thread. It centres all balls, then waits two seconds so the final frame and
     * crash sound stay. It then opens MainActivity with the winner (1 or 2) as the ITEM_INDEX
     * extra and finishes this activity.
     */
    private void waitBeforeExiting() {

        for (Ball ball: balls){
            ball.x = screenX/2;
        }
        try {
            Thread.sleep(2000);
            Intent intent = new Intent(activity,MainActivity.class);
            intent.putExtra("ITEM_INDEX",winner);
            activity.startActivity(intent);
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
