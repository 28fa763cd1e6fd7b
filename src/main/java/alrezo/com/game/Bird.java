/*
 * Represents the left-side bird: four animation frames scaled to one size, placed near the left
 * edge at mid-height, with a hitbox inset from the sprite. Each getBird call returns the current
 * frame and advances the counter, so how often the caller draws sets the animation speed.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class Bird {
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
        Bird( int screenX,int screenY, Resources res){


        screenRatioX=1920f/screenX;
        screenRatioY=1920f/screenY;


    bird1= BitmapFactory.decodeResource(res, R.drawable.bird1b);
    bird2= BitmapFactory.decodeResource(res, R.drawable.bird2b);
    bird3= BitmapFactory.decodeResource(res, R.drawable.bird3b);
    bird4= BitmapFactory.decodeResource(res, R.drawable.bird4b);
    width=bird1.getWidth();
    height=bird1.getHeight();
    // Keeps a twelfth of the source size, then multiplies by the screen ratio; the compound
    // assignment truncates to int.
    width/=12;
    height/=12;
    width*=screenRatioX;
    height*=screenRatioY;
    bird1=Bitmap.createScaledBitmap(bird1,width,height,false);
    bird2=Bitmap.createScaledBitmap(bird2,width,height,false);
    bird3=Bitmap.createScaledBitmap(bird3,width,height,false);
    bird4=Bitmap.createScaledBitmap(bird4,width,height,false);


    y=screenY/2;
    // The margin is 64 reference pixels times the ratio, so 64 px on a 1920-wide screen and 113 px
    // on a 1080-wide one.
    x=(int)(64*screenRatioX);


    }
    Bitmap getBird(){
        // birdCounter steps 1, 2, 3; the else branch then returns the fourth frame and resets to
        // 1, so the cycle repeats every four calls.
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
        return new Rect((int)(x+width/8f),(int)(y+height/8f),(int)(x+width-width/8f),(int)(y+height-height/8f));
    }
}
