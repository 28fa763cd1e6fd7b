/*
 * Mirrors the left bird on the opposite side, with its own four drawables scaled the same way and
 * placed near the right edge at mid-height. getBird cycles the frames one per call, and
 * getCollisionShape returns a hitbox inset from the sprite.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class Bird2 {
    int y;
    int x;
    int width;
    int height;
    int birdCounter=1;
    boolean up=false;
    private float screenRatioX;
    private float screenRatioY;
    Bitmap bird1;
    Bitmap bird2;
    Bitmap bird3;
    Bitmap bird4;

        Bird2( int screenX,int screenY, Resources res){


        screenRatioX=1920f/screenX;
        screenRatioY=1920f/screenY;


    bird1= BitmapFactory.decodeResource(res, R.drawable.bird1);
    bird2= BitmapFactory.decodeResource(res, R.drawable.bird2);
    bird3= BitmapFactory.decodeResource(res, R.drawable.bird3);
    bird4= BitmapFactory.decodeResource(res, R.drawable.bird4);
    width=bird1.getWidth();
    height=bird1.getHeight();
    width/=12;
    height/=12;
    width*=screenRatioX;
    height*=screenRatioY;
    bird1=Bitmap.createScaledBitmap(bird1,width,height,false);
    bird2=Bitmap.createScaledBitmap(bird2,width,height,false);
    bird3=Bitmap.createScaledBitmap(bird3,width,height,false);
    bird4=Bitmap.createScaledBitmap(bird4,width,height,false);

    y=screenY/2;

    // Subtracts the same 64-reference-pixel margin plus the sprite width, so the sprite's right
    // side sits at the margin; at 1920 wide with a width of 80, x is 1776.
    x=(int)(screenX-64*screenRatioX-width);


    }
    /**
     * Each call returns the current frame and moves the counter on; after frame 4 it wraps back to
     * 1.
     */
    Bitmap getBird(){
        if(birdCounter==1){
            birdCounter++;
            return bird1;

        }
        else if(birdCounter==2){
            birdCounter++;
            return bird2;
        }
        else if(birdCounter==3){
            birdCounter++;
            return bird3;
        }
        else{
            birdCounter=1;
            return bird4;
        }
    }
    Rect getCollisionShape(){
        // Trims an eighth of each dimension per side; for an 80-pixel-wide sprite at x 1776 the
        // box spans 1786 to 1846.
        return new Rect((int)(x+width/8f),(int)(y+height/8f),(int)(x+width-width/8f),(int)(y+height-height/8f));
    }
}
