package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class hart1 {
    Bitmap heart;

    //maak de breedte en de hoogte
    int x, y, width, height;

    private float screenRatioX, screenRatioY;

    hart1(int screenX, int screenY, Resources res){
        screenRatioX = 1920f / screenX; // bepalen ratio van de plaatjes met breedte van het scherm
        screenRatioY = 1920f / screenY;// bepalen ratio van de plaatjes met hoogte van het scherm

        //Bmp hart
        heart = BitmapFactory.decodeResource(res, R.drawable.hart);

        width = heart.getWidth();
        height = heart.getHeight();

        // Half the source width and a quarter of its height, scaled by the ratios, then 10 design
        // pixels of edge cut from the height; e.g. 200×400 on 1920×1080 gives 100×160.
        width = width / 2;
        height = height / 4;

        width = (int) (width * screenRatioX); //wordt naar de vorige ratio berekend
        //rand weghalen
        height = (int) (height * screenRatioY - 10 * screenRatioY);

        heart = Bitmap.createScaledBitmap(heart, width, height, false);

        // This variant starts at 10 by 10 design pixels instead of 64 by 32.
        y = (int) (10 * screenRatioY);
        x = (int) (10 * screenRatioX);

    }

    //het systeem vraagt om de icon te tekenen
    Bitmap getHeart(){
        return heart;
    }
}
