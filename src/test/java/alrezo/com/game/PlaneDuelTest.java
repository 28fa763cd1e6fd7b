/*
 * Plays the plane duel in GameView, with the surface-view shadow from the stubs package providing
 * a valid surface and keeping the last frame drawn. One test starts from the menu and lets player
 * 1's plane sink to the bottom. It then taps the bottom left to fire and expects the menu for
 * player 1 and a dead sprite in the last frame. The others check the touch zones, the sprite size,
 * the three-bullet cap and the mute preference on the shot sound.
 */
package alrezo.com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import alrezo.com.game.stubs.ShadowDisplaySurfaceView;

@RunWith(RobolectricTestRunner.class)
public class PlaneDuelTest {

    @Test
    public void leftPlaneShootsTheRightOneAndTheMenuOpensWithPlayerOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonPlanes).performClick();
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View view = Screens.contentView(game);
        // The touch coordinates below assume this 1920-pixel width and a 1080-pixel height.
        assertEquals(1920, view.getWidth());

        // Both planes sink to the bottom at the same speed; a release on the bottom left fires.
        Flight flight1 = ReflectionHelpers.getField(view, "flight1");
        // Polls for up to 100 steps of 50 ms until flight1 reaches y = 1080 - height, so both
        // planes share a height when the shot leaves.
        for (int i = 0; i < 100 && flight1.y < 1080 - flight1.height; i++) {
            Thread.sleep(50);
        }
        // The bottom half of the left side queues a shot rather than steering.
        Screens.tap(view, 100, 1000);
        Intent menu = Screens.awaitMenu(game, 10);
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(1, menu.getIntExtra("ITEM_INDEX", -1));
        assertTrue(game.isFinishing());
        // The shadow's holder keeps the last Canvas it handed out; its description lists each
        // draw, including drawable names.
        Canvas lastFrame = ((ShadowDisplaySurfaceView.Display) ((GameView) view).getHolder()).frame;
        String drawn = shadowOf(lastFrame).getDescription();
        assertTrue(drawn.contains("drawable/deadb"));
        // The bullet still in flight hides one of player 1's three ammo icons.
        assertEquals(1, drawn.split(",-500\\)").length - 1);
    }

    @Test
    public void topHalvesSteerAndBottomHalvesFireEachSideOnItsOwn() {
        GameView view = (GameView) Screens.contentView(Robolectric.buildActivity(GameActivity.class).create().get());
        Flight flight1 = ReflectionHelpers.getField(view, "flight1");
        Flight2 flight2 = ReflectionHelpers.getField(view, "flight2");
        // A press on the top of the right half makes flight2 climb without touching flight1, and
        // the release stops it.
        Screens.touch(view, MotionEvent.ACTION_DOWN, 1800, 100);
        assertTrue(flight2.isGoingUp);
        assertFalse(flight1.isGoingUp);
        Screens.touch(view, MotionEvent.ACTION_UP, 1800, 100);
        assertFalse(flight2.isGoingUp);

        Screens.tap(view, 100, 1000);
        // toShoot counts pending shots; Flight's getFlight plays four shoot frames and calls
        // newBullet on the fifth, but no loop runs here, so it stays 1.
        assertEquals(1, flight1.toShoot);
        assertEquals(0, flight2.toShoot);
    }

    @Test
    public void onTheDesignScreenThePlanesKeepTheirPicturesProportions() {
        GameView view = (GameView) Screens.contentView(Robolectric.buildActivity(GameActivity.class).create().get());
        // fly1 and fly1b are 800x480; at 1920x1080 a plane is an eighth of that in both axes.
        for (String name : new String[] {"flight1", "flight2"}) {
            Object flight = ReflectionHelpers.getField(view, name);
            // The constructor divides fly1's 800x480 pixels by 8 and multiplies by ratios of 1 on
            // this screen: 100 by 60.
            assertEquals(100, (int) ReflectionHelpers.<Integer>getField(flight, "width"));
            assertEquals(60, (int) ReflectionHelpers.<Integer>getField(flight, "height"));
        }
    }

    @Test
    public void atMostThreeBulletsAndTheMutePreferenceSilencesTheShot() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
        GameView view = (GameView) Screens.contentView(game);
        SoundPool soundPool = ReflectionHelpers.getField(view, "soundPool");
        for (int i = 0; i < 4; i++) {
            // Four requests give three bullets and three shot sounds; the fourth is refused at the
            // cap.
            view.newBullet();
        }
        List<Bullet> bullets = ReflectionHelpers.getField(view, "bullets1");
        assertEquals(3, bullets.size());
        assertEquals(3, shadowOf(soundPool).getResourcePlaybacks(R.raw.shoot).size());

        // commit() writes at once; only the stored preference changes, not MainActivity.isMute,
        // and the shot must still be silent.
        game.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putBoolean("isMute", true).commit();
        // Forgets the three earlier shot sounds, so the next check sees only what newBullet2
        // plays.
        shadowOf(soundPool).clearPlayed();
        view.newBullet2();
        assertEquals(1, ReflectionHelpers.<List<Bullet>>getField(view, "bullets2").size());
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.shoot));
    }
}
