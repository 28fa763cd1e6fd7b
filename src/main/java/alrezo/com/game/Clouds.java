/*
 * Models a cloud sprite with four looks, all scaled to the size of the second image. newCloud
 * picks a random look, moves the cloud back to the right edge and sets a random height in the top
 * quarter of the screen. getCollisionShape returns the full sprite bounds.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.Random;

public class Clouds {
    int width;
    int height;
    int screenY;
    int screenX;
    private Random random;
    int y;
    int x;
    int cloudCounter=1;
    boolean up=false;
    private float screenRatioX;
    private float screenRatioY;
    Bitmap cloud1;
    Bitmap cloud2;
    Bitmap cloud3;
    Bitmap cloud4;
    Bitmap cloud;

        Clouds( int screenX,int screenY, Resources res){


        screenRatioX=1920f/screenX;
        screenRatioY=1920f/screenY;

        this.screenX=screenX;
        this.screenY=screenY;

    cloud1= BitmapFactory.decodeResource(res, R.drawable.cloud1);
    cloud2= BitmapFactory.decodeResource(res, R.drawable.cloud2);
    cloud3= BitmapFactory.decodeResource(res, R.drawable.cloud3);
    cloud4= BitmapFactory.decodeResource(res, R.drawable.cloud4);
    // The shared size comes from cloud2: full width and half height, scaled by the screen ratio
    // and truncated to int.
    width=cloud2.getWidth();
    height=cloud2.getHeight();
    width/=1;
    height/=2;
    width*=screenRatioX;
    height*=screenRatioY;

    cloud1=Bitmap.createScaledBitmap(cloud1,width,height,false);
    cloud2=Bitmap.createScaledBitmap(cloud2,width,height,false);
    cloud3=Bitmap.createScaledBitmap(cloud3,width,height,false);
    cloud4=Bitmap.createScaledBitmap(cloud4, width, height,false);
        x= screenX;
        cloud=cloud2;
    }
    Bitmap getCloud(){

        return cloud;

        }
        void newCloud(){
         random=new Random();
         // nextInt(5) gives 0 to 4: 1, 2 and 3 pick cloud1, cloud4 and cloud3, while both 0 and 4
         // fall into the else branch, so cloud2 comes up two times in five.
         cloudCounter=random.nextInt(5);
            if(cloudCounter==1){

                cloud=cloud1;
            }
            else if(cloudCounter==2){
                cloud=cloud4;
            }
            else if(cloudCounter==3){
                cloud=cloud3;
            }
            else{
                cloud=cloud2;
            }
         // The bound is a quarter of the screen height, so y lies in 0 up to screenY/4 minus 1;
         // screenY must be at least 4, because nextInt needs a positive bound.
         y=random.nextInt(screenY/4);

        // Restarting at screenX puts the cloud just beyond the right edge.
        x= screenX;
        }
        Rect getCollisionShape(){
            return new Rect(x, y, x+width, y+height);
        }
}
