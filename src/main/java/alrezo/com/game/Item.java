package alrezo.com.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

//class voor de items en de collision box
public class Item {
    //alle plaatjes maken
    Bitmap[] items;

    //maak de breedte en de hoogte
    int x = 0, y = 0, width, height, birdCounter = 1;

    // x en y zijn variable die de linker bovenkant van de bitmap vertegenwoordigen
    //de x en de y wijst naar een bepaalde kant van de foto
    boolean up = false;

    private float screenRatioX, screenRatioY;

    /**
     * Slot order: 0 is the holder, 1 to 14 the icons, 15 the center line; GameView3 indexes by
     * this order.
     */
    Item(int screenX, int screenY, Resources res){
        screenRatioX = 1920f / screenX; // bepalen ratio van de plaatjes met breedte van het scherm
        screenRatioY = 1920f / screenY;// bepalen ratio van de plaatjes met hoogte van het scherm

        items = new Bitmap[16]; //maximale hoeveelheid dat we nodig hebben

        items[0] = BitmapFactory.decodeResource(res, R.drawable.itemholder);
        items[1] = BitmapFactory.decodeResource(res, R.drawable.item1); //de eerste foto
        items[2] = BitmapFactory.decodeResource(res, R.drawable.item2);
        items[3] = BitmapFactory.decodeResource(res, R.drawable.item3);
        items[4] = BitmapFactory.decodeResource(res, R.drawable.item4);
        items[5] = BitmapFactory.decodeResource(res, R.drawable.item5);
        items[6] = BitmapFactory.decodeResource(res, R.drawable.item6);
        items[7] = BitmapFactory.decodeResource(res, R.drawable.item7);
        items[8] = BitmapFactory.decodeResource(res, R.drawable.item8);
        items[9] = BitmapFactory.decodeResource(res, R.drawable.item9);
        items[10] = BitmapFactory.decodeResource(res, R.drawable.item10);
        items[11] = BitmapFactory.decodeResource(res, R.drawable.item11);
        items[12] = BitmapFactory.decodeResource(res, R.drawable.item12);
        items[13] = BitmapFactory.decodeResource(res, R.drawable.item13);
        items[14] = BitmapFactory.decodeResource(res, R.drawable.item14);
        items[15] = BitmapFactory.decodeResource(res, R.drawable.line);


        // The holder keeps full width and half height, both times 1.5 and the ratio; e.g. a
        // 200×200 source on 1920×1080 gives 300×266.
        width = items[0].getWidth(); //breedte van de eerste foto
        height = items[0].getHeight(); //hoogte van de eerste foto

        width = width / 1; //breedte gelijk maken
        height = height / 2; // hoogte veranderen

        width = (int) (width * 1.5 * screenRatioX); //wordt naar de vorige ratio berekend
        height = (int) (height * 1.5 * screenRatioY);

        items[0] = Bitmap.createScaledBitmap(items[0], width, height, false); //wordt berekend naar de originele foto

        //de uiteindelijke afmetingen van de bitmap
        for (int i = 1; i < 15; i++) {
            // Icons are the holder size over 2.5, so 300×266 gives 120×106.
            items[i] = Bitmap.createScaledBitmap(items[i], (int) (width / 2.5f), (int) (height / 2.5f), false);
        }
        // The line is holder width and spans the full screen height.
        items[15] = Bitmap.createScaledBitmap(items[15], width, screenY, false);

    }

//    return de bitmaps array
    Bitmap[] getItems(){

        return items;
    }


//    dit maakt een vorm rond de bitmap dat het iets kleiner maakt
    Rect getCollisionShape(){
        // Shrinks the box by an eighth on each side, measured from x and y; a width of 300 keeps
        // the middle 225.
        return new Rect((int)(x + (width / 8f)),(int)(y + (height / 8f)) , (int)(x  + width - (width / 8f)), (int)(y + height - (height / 8f)));
    }


}
