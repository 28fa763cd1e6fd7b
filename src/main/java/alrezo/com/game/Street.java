package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Street {

    int x = 0, y = 0;

    Bitmap background; //background van het spel

    Street(int birdHeight, int screenX, int screenY, Resources res){
        background = BitmapFactory.decodeResource(res, R.drawable.street);

        // Height is half the screen minus the offset and y starts at half plus it, so the bottom
        // edge lands on screenY: 1080 with 40 gives 500 high at y 580.
        background = Bitmap.createScaledBitmap(background, (int) (screenX * 1.5), (screenY / 2) - birdHeight, false); //wijzig de achtergrond naar een deel van het scherm

        y = screenY / 2;
        y += birdHeight;
    }
}
