package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bullet bitmap scaled to a quarter of the source, then by GameView's ratios; e.g. a 400 px wide
 * source becomes 100 px times screenRatioX.
 */
public class Icons {
    Bitmap icon1;
    int width, height;
    private GameView gameView;

    int y, x;

    public int toShoot = 0;

    Icons(GameView gameView, Resources res){
        this.gameView = gameView;

        //Bmp icon
        icon1 = BitmapFactory.decodeResource(res, R.drawable.bullet4);

        width = icon1.getWidth();
        height = icon1.getHeight();

        width = width / 4; //een kwart van de foto
        height = height / 4;

        width = (int) (width * GameView.screenRatioX); //wordt naar de vorige ratio berekend
        height = (int) (height * GameView.screenRatioY);

        icon1 = Bitmap.createScaledBitmap(icon1, width, height, false); //wordt berekend naar de originele foto

        // Start offset of 64 by 32 design pixels, scaled by the same ratios.
        y = (int) (32 * GameView.screenRatioY);
        x = (int) (64 * GameView.screenRatioX);

    }

    //het systeem vraagt om de icon te tekenen
    Bitmap getIcon(){
        return icon1;
    }

}
