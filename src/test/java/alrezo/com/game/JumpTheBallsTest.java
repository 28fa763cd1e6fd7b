/*
 * Runs the ball-jumping game from the menu button with no input until the loop opens the menu,
 * then compares the remaining hearts with the winner sent back. Also checks that a touch starts a
 * jump only for a bird on the ground, each half of the screen driving its own bird.
 */
package alrezo.com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JumpTheBallsTest {

    @Test
    public void ballsHitTheBirdsUntilHeartsRunOutAndTheMenuOpensWithTheSurvivor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonBalls).performClick();
        GameActivityB game = Robolectric.buildActivity(GameActivityB.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GameView2 view = (GameView2) Screens.contentView(game);

        // The loop runs on its own thread after setup(), so the test polls for up to 40 seconds.
        Intent menu = Screens.awaitMenu(game, 40);
        int hearts1 = ReflectionHelpers.getField(view, "playscore1");
        int hearts2 = ReflectionHelpers.getField(view, "playscore2");
        assertTrue(hearts1 <= 0 || hearts2 <= 0);
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // The winner is whoever still has hearts: hearts1 2 and hearts2 0 expect 1, and hearts1 0
        // expects 2.
        assertEquals(hearts1 > 0 ? 1 : 2, menu.getIntExtra("ITEM_INDEX", -1));
    }

    @Test
    public void aJumpStartsOnlyFromTheGround() {
        GameView2 view = (GameView2) Screens.contentView(Robolectric.buildActivity(GameActivityB.class).create().get());
        Bird bird1 = ReflectionHelpers.getField(view, "bird1");
        Bird2 bird2 = ReflectionHelpers.getField(view, "bird2");

        // 200 pixels above the screen's middle puts bird1 off the ground, so the left-half touch
        // must not start a jump.
        bird1.y = 1080 / 2 - 200;
        Screens.touch(view, MotionEvent.ACTION_DOWN, 100, 900);
        assertFalse(bird1.up);

        Screens.touch(view, MotionEvent.ACTION_DOWN, 1800, 900);
        // bird2 is still where the view placed it, so the right-half touch jumps it while bird1
        // stays unaffected.
        assertTrue(bird2.up);
        assertFalse(bird1.up);
    }
}
