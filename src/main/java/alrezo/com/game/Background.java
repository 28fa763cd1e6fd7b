/*
 * Loads the background drawable and stretches it to exactly screenX by screenY pixels, with its
 * position starting at the top-left corner.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Background {
    Bitmap background;
    int x=0,y=0;
     Background(int screenX, int screenY,Resources res){
         background= BitmapFactory.decodeResource(res,R.drawable.background);
         background=Bitmap.createScaledBitmap(background,screenX,screenY,false);


     }
}
