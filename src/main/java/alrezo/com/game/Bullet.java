/*
 * Builds a bullet sprite at a quarter of the source size, scaled by GameView's static screen
 * ratios; those must already be nonzero, because a zero size makes createScaledBitmap throw. Its
 * hitbox trims a tenth from each side.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class Bullet {
    Bitmap bullet;
    int x,y,width,height;
    Bullet(Resources res){

        bullet= BitmapFactory.decodeResource(res,R.drawable.bullet);
        width=bullet.getWidth();
        height=bullet.getHeight();
        width/=4;
        height/=4;
        width*= GameView.screenRatioX;
        height*= GameView.screenRatioY;
        bullet=Bitmap.createScaledBitmap(bullet,width,height,false);

    }
  Rect getCollisionShape(){
        return new Rect((int)(x+width/10f),(int)(y+height/10f),(int)(x+width-width/10f),(int)(y+height-height/10f));
    }
}
