/*
 * Drives the tap race under Robolectric's paused main looper, advancing virtual time step by step.
 * It checks that the result text appears once the race ends and that the menu starts three seconds
 * later with the winner's number, or 0 for a tie. Destroying the screen mid-race must drop the
 * pending menu start.
 */
package alrezo.com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickTest {
    private ActivityController<Click> controller;
    private Click click;
    private ShadowLooper looper;

    @Before
    public void startRace() {
        // isMute is static and may be left true by another test in the same JVM; the beep checks
        // below need sound on.
        MainActivity.isMute = false;
        controller = Robolectric.buildActivity(Click.class).setup();
        click = controller.get();
        looper = shadowOf(click.getMainLooper());
        // idle() runs only tasks already due, so the first checks see the screen before any
        // delayed step.
        looper.idle();
    }

    private String time() {
        return ((TextView) click.findViewById(R.id.textViewTime)).getText().toString();
    }

    @Test
    public void countsTapsAfterGoThenOpensTheMenuWithTheWinner() {
        Button button1 = click.findViewById(R.id.button1);
        Button button2 = click.findViewById(R.id.button2);
        assertEquals("Ready?", time());
        assertFalse(button1.isEnabled());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("Go!", time());
        assertFalse(button2.isEnabled());
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(button1.isEnabled());

        // One tap for player 1 and two for player 2 make player 2 lead 2 to 1; the count label
        // carries a trailing space.
        button1.performClick();
        button2.performClick();
        button2.performClick();
        assertEquals("2 ", ((TextView) click.findViewById(R.id.textViewClicks2)).getText().toString());
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals("Player 2 won!", time());
        assertFalse(button2.isEnabled());
        // The result is shown but no start is queued yet; the menu follows only after the further
        // wait.
        assertNull(shadowOf(click).getNextStartedActivity());

        looper.idleFor(Duration.ofSeconds(3));
        Intent menu = shadowOf(click).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(2, menu.getIntExtra("ITEM_INDEX", -1));
        // soundPool is private, so it is read by reflection for Robolectric's shadow to report
        // which resources played.
        SoundPool soundPool = ReflectionHelpers.getField(click, "soundPool");
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.beepshort));
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.soundend));
    }

    @Test
    public void equalCountsAreATie() {
        // Without taps both counts stay 0 and are equal; 15 seconds covers the race and the wait,
        // and ITEM_INDEX 0 credits nobody.
        looper.idleFor(Duration.ofSeconds(15));
        assertEquals("TIE!", time());
        assertEquals(0, shadowOf(click).getNextStartedActivity().getIntExtra("ITEM_INDEX", -1));
    }

    @Test
    public void leavingDuringTheRaceOpensNoMenuLater() {
        // If the delayed steps outlived destroy(), idling below would still queue the menu start.
        controller.pause().stop().destroy();
        looper.idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(click).getNextStartedActivity());
    }
}
