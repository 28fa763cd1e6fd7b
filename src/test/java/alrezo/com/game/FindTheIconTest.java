/*
 * Plays the find-the-icon board of GameView3, reading its private slot arrays and counters by
 * reflection. It taps slot centres on the 1920-pixel-wide screen, with player 1 on the left half
 * and player 2's taps mirrored across the width. Each player starts with 3: a right tap adds one,
 * a wrong one takes one but stops at zero, and a miss changes nothing. Every shuffle must keep all
 * 14 icons inside the left half.
 */
package alrezo.com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FindTheIconTest {
    /**
     * Icon size in pixels as the tests take it; half of each reaches a slot's centre, and the full
     * size bounds a slot.
     */
    private static final int ICON_WIDTH = 120, ICON_HEIGHT = 106;

    private static int field(GameView3 view, String name) {
        return ReflectionHelpers.<Integer>getField(view, name);
    }

    /** Taps the middle of board slot on player 1's half, or its mirror on player 2's. */
    private static void tapSlot(GameView3 view, int slot, boolean player1) {
        int[] xValues = ReflectionHelpers.getField(view, "xValues");
        int[] yValues = ReflectionHelpers.getField(view, "yValues");
        int x = xValues[slot] + ICON_WIDTH / 2;
        // xValues hold left-half positions; 1920 - x mirrors the point into player 2's half.
        Screens.tap(view, player1 ? x : 1920 - x, yValues[slot] + ICON_HEIGHT / 2);
    }

    @Test
    public void threeTapsOnTheSearchedIconWinAndTheMenuOpensWithThatPlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonIcons).performClick();
        ActivityController<GameActivityC> controller = Robolectric.buildActivity(GameActivityC.class,
                shadowOf(main).getNextStartedActivity()).create();
        GameView3 view = (GameView3) Screens.contentView(controller.get());
        for (int i = 0; i < 3; i++) {
            // Slot searched - 1 holds the searched icon; searched is read again each time because
            // the board may change after a hit.
            tapSlot(view, field(view, "searched") - 1, true);
        }
        // Three right taps lift score1 from 3 to 6, counted before start() while no loop runs;
        // starting and resuming then lets the loop end the game.
        assertEquals(6, field(view, "score1"));

        controller.start().resume();
        Intent menu = Screens.awaitMenu(controller.get(), 10);
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(1, menu.getIntExtra("ITEM_INDEX", -1));
    }

    @Test
    public void aWrongTapTakesAHeartButNeverBelowZeroAndARightOneAddsOne() {
        GameView3 view = (GameView3) Screens.contentView(Robolectric.buildActivity(GameActivityC.class).create().get());
        for (int i = 0; i < 4; i++) {
            // searched % 14 is always another slot: searched 5 gives slot 5 instead of 4, and 14
            // gives 0 instead of 13; four misses take 3 down to 0, not -1.
            tapSlot(view, field(view, "searched") % 14, true);
        }
        assertEquals(0, field(view, "score1"));

        tapSlot(view, field(view, "searched") - 1, false);
        // A right tap by player 2 takes score2 from 3 to 4 and leaves score1 at its floor.
        assertEquals(4, field(view, "score2"));
        assertEquals(0, field(view, "score1"));
    }

    @Test
    public void aTapJustAboveAnIconCountsForNothing() {
        GameView3 view = (GameView3) Screens.contentView(Robolectric.buildActivity(GameActivityC.class).create().get());
        int[] xValues = ReflectionHelpers.getField(view, "xValues");
        int[] yValues = ReflectionHelpers.getField(view, "yValues");
        int searched = field(view, "searched");
        int tapped = 0;
        for (int slot = 0; slot < 14; slot++) {
            // 5 pixels above a slot's top edge; the inner loop drops a point that lies off screen
            // or inside any icon's rectangle.
            int x = xValues[slot] + ICON_WIDTH / 2, y = yValues[slot] - 5;
            boolean free = y >= 0;
            for (int other = 0; other < 14; other++) {
                free &= !(x >= xValues[other] && x <= xValues[other] + ICON_WIDTH
                        && y >= yValues[other] && y <= yValues[other] + ICON_HEIGHT);
            }
            if (free) {
                Screens.tap(view, x, y);
                tapped++;
            }
        }
        // At least one point must have been tapped, or the score checks below would prove nothing.
        assertTrue(tapped > 0);
        assertEquals(3, field(view, "score1"));
        // Score still at its start of 3 and searched unchanged show that a tap on no icon neither
        // scores nor changes the target.
        assertEquals(searched, field(view, "searched"));
    }

    @Test
    public void everyIconIsOnItsHalfAfterEachShuffle() {
        GameActivityC game = Robolectric.buildActivity(GameActivityC.class).create().get();
        for (int round = 0; round < 20; round++) {
            // Each round builds a new view and so a new random board; 20 rounds of two layouts
            // check 40 boards.
            GameView3 view = new GameView3(game, 1920, 1080);
            for (int shuffle = 0; shuffle < 2; shuffle++) {
                int[] xValues = ReflectionHelpers.getField(view, "xValues");
                int[] yValues = ReflectionHelpers.getField(view, "yValues");
                for (int slot = 0; slot < 14; slot++) {
                    // Bounds are inclusive: an icon may end exactly at x 960 but not cross into
                    // the right half.
                    assertTrue(xValues[slot] >= 0 && xValues[slot] + ICON_WIDTH <= 960);
                    assertTrue(yValues[slot] >= 0 && yValues[slot] + ICON_HEIGHT <= 1080);
                }
                // The loop's own reshuffle: update() with the countdown run out.
                ReflectionHelpers.setField(view, "shuffleCountdown", 1);
                ReflectionHelpers.callInstanceMethod(view, "update");
            }
        }
    }
}
