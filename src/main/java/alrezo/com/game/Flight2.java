/*
 * Holds the right-hand player's plane: its scaled sprite frames, position and a count of queued
 * shots. The game loop calls getFlight once per drawn frame, so each call advances an animation,
 * and a queued shot ends with a call to GameView.newBullet2. The constructor reads GameView's
 * static screen size and ratios, so those must be set before it runs.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class Flight2 {

    /**
     * Queued shots; each finished five-frame firing sequence lowers it by one.
     */
    public int toShoot = 0;
    int wingCounter = 0, shootCounter = 1;
    boolean isGoingUp = false;
    Bitmap shoot1, shoot2, shoot3, shoot4, shoot5, death;
    Bitmap flight1, flight2;
    int width, height, x, y;
    private GameView gameView;

    Bitmap getFlight() {
        if (toShoot != 0) {
            if (shootCounter == 1) {
                shootCounter++;
                return shoot1;
            }
            if (shootCounter == 2) {
                shootCounter++;
                return shoot2;
            }
            if (shootCounter == 3) {
                shootCounter++;
                return shoot3;
            }
            if (shootCounter == 4) {
                shootCounter++;
                return shoot4;
            }
            // Fifth call of a sequence: reset, use up one queued shot and spawn the bullet, so a
            // shot appears five frames after it was queued.
            shootCounter = 1;
            toShoot--;

            gameView.newBullet2();

            return shoot5;
        }

        // With no shot pending the two wing frames alternate on each call.
        if (wingCounter == 0) {
            wingCounter++;
            return flight1;
        }
        wingCounter--;

        return flight2;
    }

    /**
     * Insets the box by a tenth of the size on each side; a 100x60 sprite at (0,0) gives
     * (10,6)-(90,54).
     */
    Rect getCollisionShape() {
        return new Rect((int) (x + width / 10f), (int) (y + height / 10f),
                (int) (x + width - width / 10f), (int) (y + height - height / 10f));
    }

    Bitmap getDeath() {
        return death;
    }

    Flight2(GameView gameView, int screenY, Resources res) {

        this.gameView = gameView;

        flight1 = BitmapFactory.decodeResource(res, R.drawable.fly1b);
        flight2 = BitmapFactory.decodeResource(res, R.drawable.fly2b);

        width = flight1.getWidth();
        height = flight1.getHeight();

        // Size is an eighth of the fly1b image times the screen ratio; the compound assignment
        // truncates back to int, so 800 / 8 = 100 times 1.78 gives 177.
        width /= 8;
        height /= 8;

        width *= GameView.screenRatioX;
        height *= GameView.screenRatioY;

        flight1 = Bitmap.createScaledBitmap(flight1, width, height, false);
        flight2 = Bitmap.createScaledBitmap(flight2, width, height, false);

        shoot1 = BitmapFactory.decodeResource(res, R.drawable.shoot1b);
        shoot2 = BitmapFactory.decodeResource(res, R.drawable.shoot2b);
        shoot3 = BitmapFactory.decodeResource(res, R.drawable.shoot3b);
        shoot4 = BitmapFactory.decodeResource(res, R.drawable.shoot4b);
        shoot5 = BitmapFactory.decodeResource(res, R.drawable.shoot5b);

        shoot1 = Bitmap.createScaledBitmap(shoot1, width, height, false);
        shoot2 = Bitmap.createScaledBitmap(shoot2, width, height, false);
        shoot3 = Bitmap.createScaledBitmap(shoot3, width, height, false);
        shoot4 = Bitmap.createScaledBitmap(shoot4, width, height, false);
        shoot5 = Bitmap.createScaledBitmap(shoot5, width, height, false);

        death = BitmapFactory.decodeResource(res,R.drawable.deadb);

        death = Bitmap.createScaledBitmap(death, width,height, false);

        y = screenY / 2;
        // Vertically centred, against the right edge with a 64-unit margin scaled by screenRatioX.
        x = (int) (GameView.screenX - GameView.screenRatioX * 64 - width);
    }
}
