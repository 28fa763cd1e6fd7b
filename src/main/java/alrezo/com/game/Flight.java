/*
 * Holds one plane's sprites, position, size and animation state. The constructor decodes every
 * sprite and scales it to one shared size. Each call to getFlight returns the next frame to draw.
 * While shots are pending it steps through five shoot frames, asking gameView for a new bullet on
 * the fifth; otherwise it alternates two wing frames.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/**
 * The left-hand player's plane, Flight2's mirror. Every sprite uses the same size, which comes
 * from fly1: one eighth of its pixel size, then scaled by the screen ratios.
 */
public class Flight {

    /**
     * Number of pending shots; each takes five getFlight calls and lowers this by one.
     */
    public int toShoot = 0;
    /**
     * wingCounter flips between 0 and 1; shootCounter steps from 1 to 5.
     */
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
            // With toShoot at 2, calls return shoot1 through shoot4, then this reset, toShoot
            // becomes 1, a bullet is fired and shoot5 is returned; the next five calls repeat this
            // and leave toShoot at 0.
            shootCounter = 1;
            toShoot--;

            gameView.newBullet();

            return shoot5;
        }

        // The wing state is kept while shooting, so alternation resumes where it stopped.
        if (wingCounter == 0) {
            wingCounter++;
            return flight1;
        }
        wingCounter--;

        return flight2;
    }

    /**
     * The hit box is inset by a tenth on every side.
     */
    Rect getCollisionShape() {
        // For x 0 and width 100, the box spans 10 to 90.
        return new Rect((int) (x + width / 10f), (int) (y + height / 10f),
                (int) (x + width - width / 10f), (int) (y + height - height / 10f));
    }

    Bitmap getDeath() {
        return death;
    }

    Flight(GameView gameView, int screenY, Resources res) {

        this.gameView = gameView;

        flight1 = BitmapFactory.decodeResource(res, R.drawable.fly1);
        flight2 = BitmapFactory.decodeResource(res, R.drawable.fly2);

        width = flight1.getWidth();
        height = flight1.getHeight();

        // Integer division truncates here, before the ratio is applied.
        width /= 8;
        height /= 8;

        // The compound assignment truncates the float product back to int.
        width *= GameView.screenRatioX;
        height *= GameView.screenRatioY;

        flight1 = Bitmap.createScaledBitmap(flight1, width, height, false);
        flight2 = Bitmap.createScaledBitmap(flight2, width, height, false);

        shoot1 = BitmapFactory.decodeResource(res, R.drawable.shoot1);
        shoot2 = BitmapFactory.decodeResource(res, R.drawable.shoot2);
        shoot3 = BitmapFactory.decodeResource(res, R.drawable.shoot3);
        shoot4 = BitmapFactory.decodeResource(res, R.drawable.shoot4);
        shoot5 = BitmapFactory.decodeResource(res, R.drawable.shoot5);

        shoot1 = Bitmap.createScaledBitmap(shoot1, width, height, false);
        shoot2 = Bitmap.createScaledBitmap(shoot2, width, height, false);
        shoot3 = Bitmap.createScaledBitmap(shoot3, width, height, false);
        shoot4 = Bitmap.createScaledBitmap(shoot4, width, height, false);
        shoot5 = Bitmap.createScaledBitmap(shoot5, width, height, false);

        death = BitmapFactory.decodeResource(res, R.drawable.dead);

        death = Bitmap.createScaledBitmap(death, width, height, false);

        // y is the top edge, so the plane's top, not its centre, sits at mid-screen.
        y = screenY / 2;
        // The left edge sits 64 ratio-scaled pixels from the screen's left side.
        x = (int) (64 * GameView.screenRatioX);
    }
}
