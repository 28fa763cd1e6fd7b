/*
 * Models a ball sprite with five looks, all scaled to one size taken from the first image and the
 * screen ratio. The constructor decodes and scales the images and places the ball at the right
 * edge. newBall then rerolls the look, speed and horizontal position, and getCollisionShape
 * returns a hitbox inset inside the sprite. Nothing in this class changes y or applies speed to x.
 */
package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.util.Random;

public class Ball {
    int width;
    int height;
    int screenY;
    int screenX;
    private Random random;
    int speed=10;
    boolean up=false;
    int x;
    int y;
    private float screenRatioX;
    private float screenRatioY;
    Bitmap ball1;
    Bitmap ball2;
    Bitmap ball3;
    Bitmap ball4;
    Bitmap ball5;
    int ballCounter=1;
    Bitmap ball;

    Ball( int screenX,int screenY, Resources res){


        // The ratios compare against a 1920-pixel reference, so a 1080-pixel side gives about 1.78
        // and a 1920 side gives 1.
        screenRatioX=1920f/screenX;
        screenRatioY=1920f/screenY;

        this.screenX=screenX;
        this.screenY=screenY;

        ball1= BitmapFactory.decodeResource(res, R.drawable.ball1);
        ball2= BitmapFactory.decodeResource(res, R.drawable.ball2);
        ball3= BitmapFactory.decodeResource(res, R.drawable.ball3);
        ball4= BitmapFactory.decodeResource(res, R.drawable.ball4);
        ball5= BitmapFactory.decodeResource(res, R.drawable.ball5);
        width=ball1.getWidth();
        height=ball1.getHeight();
        // Keeps half the source width and a third of its height, then scales; each compound *=
        // truncates back to int, so a 200 px wide image at ratio 1 becomes 100.
        width/=2;
        height/=3;
        width*=screenRatioX;
        height*=screenRatioY;
        ball1=Bitmap.createScaledBitmap(ball1, width, height,false);
        ball2=Bitmap.createScaledBitmap(ball2, width, height,false);
        ball3=Bitmap.createScaledBitmap(ball3, width, height,false);
        ball4=Bitmap.createScaledBitmap(ball4, width, height,false);
        ball5=Bitmap.createScaledBitmap(ball5, width, height,false);

        x= screenX;
        ball=ball1;
    }
    Bitmap getBall(){

        return ball;

        }
        void newBall(){
         random=new Random();
         ballCounter=random.nextInt(5);

            if(ballCounter==0){

                ball=ball1;
            }
            else if(ballCounter==1){
                ball=ball2;

            }
            else if(ballCounter==2){
                ball=ball3;
            }
            else if(ballCounter==3){
                ball=ball4;
            }
            else{
                ball=ball5;
            }
         // nextInt's bound is 35 times the ratio, and results under 15 times the ratio are raised
         // to that floor, so at ratio 1 the speed lands in 15..34.
         speed=random.nextInt((int) (35*screenRatioX));
          if(speed<15*screenRatioX)speed=(int)(15*screenRatioX);
          // nextInt(2)-1 yields -1 or 0, so x is either the screen centre or one twentieth of the
          // width left of it.
          x=screenX/2+(random.nextInt(2)-1)*screenX/20;


            }
            Rect getCollisionShape(){
               // Trims a fifth of the width and height from each side, so a 100×60 ball at 0,0
               // gives Rect(20, 12, 80, 48).
               return new Rect((int)(x+width/5f),(int)(y+height/5f),(int)(x+width-width/5f),(int)(y+height-height/5f));
            }
}
