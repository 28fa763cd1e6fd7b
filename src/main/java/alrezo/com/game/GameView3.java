/*
 * A two-player, split-screen matching game drawn on a SurfaceView. A target icon is shown in the
 * centre, and 14 icons are scattered over the left half and mirrored onto the right half. Each
 * player taps their own half: finding the target adds a heart and a wrong icon costs one. The game
 * thread runs update, draw and sleep in a loop, while onTouchEvent on the UI thread changes
 * scores, the target and the reshuffle countdown that the loop reads. A player ends the game by
 * reaching 0 or 6 hearts; after two seconds MainActivity is started with the winner as an extra.
 */
package alrezo.com.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Call resume before pause, because pause joins the thread that resume creates.
 */
public class GameView3 extends SurfaceView implements Runnable{
    /**
     * Used to load sounds and, at game end, to start MainActivity and finish this activity.
     */
    private GameActivityC activity;

    private Background background;
    private Item itemCenter;
    private Item item1;
    private Item item2;

    private Thread thread; //thread for the game
    /**
     * Volatile because draw and pause clear it on different threads while run reads it on the game
     * thread.
     */
    private volatile boolean isPlaying = true;

    /**
     * Set when player 1 has lost (score 0) or player 2 has reached 6, so it means player 2 wins.
     */
    private boolean isGameOver1 = false;

    /**
     * The mirror of isGameOver1: set when player 2 loses or player 1 reaches 6, so player 1 wins.
     */
    private boolean isGameOver2 = false;

    private boolean startCountdown = true;

    private int screenX;
    private int screenY;

    /**
     * Stays 0 while playing, then becomes 1 or 2 and is sent as ITEM_INDEX.
     */
    private int winner = 0;

    private float screenRatioX;
    private float screenRatioY; //ratio Y

    //hartjes
    private hart heart1;
    private hart heart2;
    private hart heart3;
    private hart heart4;
    private hart heart5;
    private hart heart6;
    private hart2 heart7;
    private hart2 heart8;
    private hart2 heart9;
    private hart2 heart10;
    private hart2 heart11;
    private hart2 heart12;

    //variables om op te slaan hoeveel veel scores de spelers hebben
    private int score1 = 3;
    /**
     * Both players start at 3 of the 6 heart slots drawn in draw.
     */
    private int score2 = 3;

    //variable om bij te houden welke icon de speler moet vinden
    private int searched;

    //sound
    private SoundPool soundPool;
    private int sound1;
    private int sound2;
    private int sound3;
    private int sound4;
    private int sound5;
    private int sound6;

    /**
     * Number of loop passes between reshuffles; at 10 ms of sleep each, that is at least half a
     * second.
     */
    private int time = 50;
    private int shuffleCountdown = time;


    private Paint paint;
    private Random random;

    //variable voor de icons
    private int[] xValues;
    /**
     * Top-left corner of icon i+1 on the left half, slot i; the right half reuses the same values
     * mirrored.
     */
    private int[] yValues;

    public GameView3(GameActivityC activity, int screenX, int screenY) {
        super(activity);

        //initialiseer soundpool
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
        }else{
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        //soundpool initialiseren
        sound1 = soundPool.load(activity, R.raw.fail, 1);
        sound2 = soundPool.load(activity, R.raw.success, 1);
        sound3 = soundPool.load(activity, R.raw.beepshort, 1);

        shuffleCountdown = time;

        screenRatioX = 1920f / screenX; //bepalen ratio van de plaatjes met breedte van het scherm
        screenRatioY = 1920f / screenY;//bepalen ratio van de plaatjes met hoogte van het scherm

        this.activity = activity;
        this.screenX = screenX;
        this.screenY = screenY;

        background = new Background(screenX, screenY, getResources());
        itemCenter = new Item(screenX, screenY, getResources());
        item1 = new Item(screenX, screenY, getResources());
        item2 = new Item(screenX, screenY, getResources());


        paint = new Paint();
        paint.setTextSize(200);
        paint.setColor(Color.BLACK);

        random = new Random();

        // First target, chosen the same way as after every tap.
        searched = random.nextInt(13) + 1;

        xValues = new int[14];
        yValues = new int[14];

        //icons laten ontstaan op een juiste positie
        for (int h = 0; h < 14; h++){
            // Marks every slot as unplaced with y = screenX + 20, the value the free-slot search
            // below looks for.
            yValues[h] = screenX + 20;
        }
        for(int a = 0; a < 14; a++){
            // x is drawn from 0 up to, but not including, half the width minus 1.8 icon widths,
            // which keeps icons off the centre strip. For example, with screenX 1920 and an icon
            // 100 wide the bound is 780. The bound must stay positive for nextInt.
            int x1 = random.nextInt((int)(screenX / 2 - item1.items[1].getWidth()*1.8f));
            int y1 = random.nextInt(screenY - item1.items[1].getHeight());

            for(int b = 0; b < 14; b++){
                // A candidate within one icon width and height of any slot's corner counts as
                // overlapping. On a hit, b = 14 ends the scan, a-- retries the same slot and -500
                // flags the retry.
                if(x1 >= xValues[b] - item1.items[a+1].getWidth() && x1 <= xValues[b] + item1.items[a+1].getWidth()
                        && y1 >= yValues[b] - item1.items[a+1].getHeight() && y1 <= yValues[b] + item1.items[a+1].getHeight()){
                    b = 14;
                    a--;
                    x1 = -500;
                    y1 = -500;
                }
            }

            // continue lets the loop's a++ undo the a--, so the same slot gets a fresh candidate.
            if (x1 == -500) continue;
            int freeIndex;
            // Stops at a slot still holding the marker; slot a itself is still unplaced, so one
            // always exists.
            do {
                freeIndex = random.nextInt(14);
            }while(yValues[freeIndex] != screenX + 20);

            xValues[a] = x1;
            yValues[a] = y1;
        }

        heart1 = new hart(screenX, screenY, getResources());
        heart2 = new hart(screenX, screenY, getResources());
        heart3 = new hart(screenX, screenY, getResources());
        heart4 = new hart(screenX, screenY, getResources());
        heart5 = new hart(screenX, screenY, getResources());
        heart6 = new hart(screenX, screenY, getResources());

        heart7 = new hart2(screenX, screenY, getResources());
        heart8 = new hart2(screenX, screenY, getResources());
        heart9 = new hart2(screenX, screenY, getResources());
        heart10 = new hart2(screenX, screenY, getResources());
        heart11 = new hart2(screenX, screenY, getResources());
        heart12 = new hart2(screenX, screenY, getResources());
    }

    /**
     * Only delegates to SurfaceView.
     */
    @Override
    public IBinder getApplicationWindowToken() {
        return super.getApplicationWindowToken();
    }

    @Override
    public void run() {
        //wanneer app open is wordt deze loop aangeroepen
        while (isPlaying) {
            // Each pass moves the state forward, draws one frame, then sleeps 10 ms.
            update();
            draw();
            sleep();
        }

    }

    /**
     * Counts down once per pass and reshuffles at zero with the same placement as the constructor.
     * A tap sets the counter to 0, so the next pass reshuffles.
     */
    private void update(){

        //laten veranderen van de icons wanneer de teller afloopt
        shuffleCountdown--;
        if (shuffleCountdown <= 0){
            //icons laten ontstaan op een juiste positie en niet op elkaar
            for (int h = 0; h < 14; h++){
                yValues[h] = screenX + 20;
            }
            for(int a = 0; a < 14; a++){
                int x1 = random.nextInt((int)(screenX / 2 - item1.items[1].getWidth()*1.8f));
                int y1 = random.nextInt(screenY - item1.items[1].getHeight());

                for(int b = 0; b < 14; b++){
                    if(x1 >= xValues[b] - item1.items[a+1].getWidth() && x1 <= xValues[b] + item1.items[a+1].getWidth()
                            && y1 >= yValues[b] - item1.items[a+1].getHeight() && y1 <= yValues[b] + item1.items[a+1].getHeight()){
                        b = 14;
                        a--;
                        x1 = -500;
                        y1 = -500;
                    }
                }

                if (x1 == -500) continue;
                int freeIndex;
                do {
                    freeIndex = random.nextInt(14);
                }while(yValues[freeIndex] != screenX + 20);

                xValues[a] = x1;
                yValues[a] = y1;
            }

            // Restarts the countdown only after a reshuffle.
            shuffleCountdown = time;

        }
    }

    private void draw() {

        //als surface GEEN geldige inhoud heeft dan return
        if(getHolder().getSurface().isValid()) {

            Canvas canvas = getHolder().lockCanvas();

            //backgrond draw
            canvas.drawBitmap(background.background, background.x, background.y, paint);

            // Reaching 0 hearts ends the game before anything else is checked.
            if(score1 <= 0) {
                isGameOver1 = true;
            }
            if(score2 <= 0) {
                isGameOver2 = true;
            }

            //score teller
            if (score1 >= 1){
                canvas.drawBitmap(heart1.getHeart(), screenX / 2 - heart1.getHeart().getWidth(), 0 ,paint);
            }
            if (score1 >= 2){
                canvas.drawBitmap(heart2.getHeart(), screenX / 2 - heart1.getHeart().getWidth(), heart1.getHeart().getHeight() ,paint);
            }
            if (score1 >= 3){
                canvas.drawBitmap(heart3.getHeart(), screenX / 2 - heart1.getHeart().getWidth(), heart1.getHeart().getHeight() * 2 ,paint);
            }
            if (score1 >= 4){
                canvas.drawBitmap(heart4.getHeart(), screenX / 2 - heart1.getHeart().getWidth(), screenY - heart1.getHeart().getHeight() ,paint);
            }
            if (score1 >= 5){
                canvas.drawBitmap(heart5.getHeart(), screenX / 2 - heart1.getHeart().getWidth(), screenY - heart1.getHeart().getHeight() * 2,paint);
            }
            if (score1 >= 6){
                canvas.drawBitmap(heart6.getHeart(), screenX / 2 - heart1.getHeart().getWidth(), screenY - heart1.getHeart().getHeight() * 3 ,paint);
                // Reaching 6 hearts makes player 1 the winner.
                isGameOver2 = true;
            }
            // Player 2's column starts at the centre line, in the same row layout.
            if (score2 >= 1){
                canvas.drawBitmap(heart7.getHeart(), screenX / 2, 0 ,paint);
            }
            if (score2 >= 2){
                canvas.drawBitmap(heart8.getHeart(), screenX / 2, heart1.getHeart().getHeight() ,paint);
            }
            if (score2 >= 3){
                canvas.drawBitmap(heart9.getHeart(), screenX / 2, heart1.getHeart().getHeight() * 2, paint);
            }
            if (score2 >= 4){
                canvas.drawBitmap(heart10.getHeart(), screenX / 2, screenY - heart1.getHeart().getHeight() ,paint);
            }
            if (score2 >= 5){
                canvas.drawBitmap(heart11.getHeart(), screenX / 2, screenY - heart1.getHeart().getHeight() * 2,paint);
            }
            if (score2 >= 6){
                canvas.drawBitmap(heart12.getHeart(), screenX / 2, screenY - heart1.getHeart().getHeight() * 3,paint);
                isGameOver1 = true;
            }
            if (score1 >= 6){
                isGameOver2 = true;
            }
            if (score2 >= 6){
                isGameOver1 = true;
            }

            // Checked before isGameOver2, so if both flags are set in one frame player 2 is
            // declared the winner.
            if(isGameOver1){
                canvas.drawText("Player 2 wins!", (int)(screenX / 4f), (int) (screenY / 2f), paint);
                winner = 2;
                // Clearing the flag stops run after this pass. The canvas is posted before the
                // wait so the win text stays on screen during it.
                isPlaying = false;
                getHolder().unlockCanvasAndPost(canvas);
                // Runs on the game thread, so the loop is blocked for two seconds before the
                // activity changes.
                waitBeforeExiting();
                return;
            }
            if(isGameOver2){
                canvas.drawText("Player 1 wins!", (int)(screenX / 4f), (int) (screenY / 2f), paint);
                winner = 1;
                isPlaying = false;
                getHolder().unlockCanvasAndPost(canvas);
                waitBeforeExiting();
                return;
            }

            //lijn
            canvas.drawBitmap(itemCenter.items[15], (int)(screenX / 2f - itemCenter.items[15].getWidth() / 2f), 0, paint);

            //wit vlak
            canvas.drawBitmap(itemCenter.items[0], (int)(screenX / 2f - itemCenter.items[0].getWidth() / 2f), (int)(screenY / 2f - itemCenter.items[0].getHeight() / 2f), paint);

            //gezochte item
            canvas.drawBitmap(itemCenter.items[searched], (int)(screenX / 2f - itemCenter.items[searched].getWidth() / 2f), (int)(screenY / 2f - itemCenter.items[searched].getHeight() / 2f), paint);

            //items teken
            for(int i = 0; i < 14; i++){
                canvas.drawBitmap(item1.items[i+1], xValues[i], yValues[i], paint);
            }
            //rechterkant
            for(int i = 0; i < 14; i++){
                canvas.drawBitmap(item2.items[i+1], screenX - xValues[i] - item2.items[i+1].getWidth(), yValues[i], paint);
            }


            //om alles te bewerken
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private void sleep() {
        try {
            Thread.sleep(10); // hoeveel tijd tegen de app te laten slapen
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //als de speler terug komt voor resume
    public void resume() {
        isPlaying = true; // het spel is al bezig
        thread = new Thread(this); //blijven vernieuwen
        thread.start();
    }


    public void pause(){
        //wanneer de speler het spel pauseert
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
        // Frees the loaded sounds when the view leaves the window.
        soundPool.release();
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        //get index
        int i = event.getActionIndex();


        switch(event.getActionMasked()){
            case MotionEvent.ACTION_DOWN: //wanneer er een eerst pointer tegen het scherm heeft aangetikt
            case MotionEvent.ACTION_POINTER_DOWN: //wanneer er een volgende pointer tegen het scherm heeft aangetikt
                //tekening 1 raken
                if(event.getX(i) < screenX / 2) {
                    int touchX = (int) event.getX(i);
                    int touchY = (int) event.getY(i);

                    for(int z = 0; z < 14; z++){
                        // Slots are tested in order 0 to 13 and the first hit decides.
                        if(touchX >= xValues[z] && touchX <= xValues[z] + item1.items[i+1].getWidth() && touchY >= yValues[z] && touchY <= yValues[z] + item1.items[i+1].getHeight()){
                            if(z+1 == searched){
                                // Sounds play only when not muted and while no one has won.
                                if (!MainActivity.isMute && !isGameOver1 && !isGameOver2) {
                                    soundPool.play(sound2, 1, 1, 0, 0, 1);
                                }
                                score1++; //score 1 is hoger
                            }else{
                                if (!MainActivity.isMute && !isGameOver1 && !isGameOver2) {
                                    soundPool.play(sound1, 1, 1, 0, 0, 1);
                                }
                                // A wrong tap never lowers the score below 0.
                                if(score1 > 0) {
                                    score1--; //score 1 wordt lager

                                }
                            }
                            // Every hit picks a new target and forces a reshuffle on the next
                            // update. It returns at once, so one tap counts only once.
                            searched = random.nextInt(13) + 1;

                            shuffleCountdown = 0;
                            return true;
                        }
                    }
                }
                if(event.getX(i) > screenX / 2) {
                    int touchX = (int) event.getX(i);
                    int touchY = (int) event.getY(i);

                    for(int z = 0; z < 14; z++){
                        // Tests the mirrored corner screenX - x - width used in draw, so the hit
                        // box matches the drawn right-side icon.
                        if(touchX >= screenX - xValues[z]- item2.items[z+1].getWidth() && touchX <= screenX - xValues[z]- item2.items[z+1].getWidth() + item2.items[i+1].getWidth() && touchY >= yValues[z] && touchY <= yValues[z] + item2.items[i+1].getHeight()){
                            if(z+1 == searched){
                                if (!MainActivity.isMute && !isGameOver1 && !isGameOver2) {
                                    soundPool.play(sound2, 1, 1, 0, 0, 1);
                                }
                                score2++; //score 2 is hoger
                            }else{
                                if (!MainActivity.isMute && !isGameOver1 && !isGameOver2) {
                                    soundPool.play(sound1, 1, 1, 0, 0, 1);
                                }
                                if(score2 > 0) {
                                    score2--; //score 2 wordt lager

                                }
                            }
                            searched = random.nextInt(13) + 1;

                            shuffleCountdown = 0;
                            return true;
                        }
                    }
                }




                // Taps that miss every icon, and all other actions, change nothing.
                break;




        }


        // Returning true for ACTION_DOWN keeps the rest of the gesture's events coming to this
        // view.
        return true;
    }


    /**
     * Sleeps two seconds on the calling thread, then opens MainActivity with the winner and
     * finishes this activity. If the sleep is interrupted, neither step runs.
     */
    private void waitBeforeExiting(){
        try {
            Thread.sleep(2000);

            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("ITEM_INDEX", winner);
            activity.startActivity(intent);
            activity.finish();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
