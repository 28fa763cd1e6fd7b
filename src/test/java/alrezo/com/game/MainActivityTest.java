/*
 * Checks the menu under Robolectric. Each button must start its screen, and the win labels must
 * sum ITEM_INDEX over successive menu starts. The sound switch must update the static flag, the
 * stored preference and its label, and survive a new start through the stored value. With sound
 * muted the tap race must not beep.
 */
package alrezo.com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshApp() {
        MainActivity.isMute = false;
        MainActivity.wins1 = 0;
        MainActivity.wins2 = 0;
    }

    private static MainActivity menu(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachControlOpensItsScreen() {
        MainActivity main = menu(null);
        int[] buttons = {R.id.buttonPlanes, R.id.buttonBalls, R.id.buttonIcons, R.id.buttonClick, R.id.buttonCredits};
        Class<?>[] screens = {GameActivity.class, GameActivityB.class, GameActivityC.class, Click.class, Credits.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes what it returns, so each iteration sees only the
            // start from its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void winsCountFromItemIndex() {
        Intent back = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Each call creates a new menu; extras 1, 2, 1 and 0 leave Player 1 with 2 and Player 2
        // with 1, and the last plain start adds nothing.
        menu(new Intent(back).putExtra("ITEM_INDEX", 1));
        menu(new Intent(back).putExtra("ITEM_INDEX", 2));
        menu(new Intent(back).putExtra("ITEM_INDEX", 1));
        menu(new Intent(back).putExtra("ITEM_INDEX", 0));
        MainActivity main = menu(back);
        assertEquals("Player 1: 2", text(main, R.id.textViewWins1));
        assertEquals("Player 2: 1", text(main, R.id.textViewWins2));
    }

    @Test
    public void soundSwitchReachesBothReadersAndSurvivesANewStart() {
        MainActivity main = menu(null);
        Button sound = main.findViewById(R.id.buttonSound);
        assertEquals("Sound: on", sound.getText().toString());
        sound.performClick();
        assertTrue(MainActivity.isMute);
        // Read with a default of false, so true can only come from the stored write.
        assertTrue(main.getSharedPreferences("game", Context.MODE_PRIVATE).getBoolean("isMute", false));
        assertEquals("Sound: off", sound.getText().toString());

        // A new start: the static is gone, the stored choice is read back.
        MainActivity.isMute = false;
        main = menu(null);
        assertTrue(MainActivity.isMute);
        assertEquals("Sound: off", text(main, R.id.buttonSound));

        // The muted tap race counts down without a beep.
        Click click = Robolectric.buildActivity(Click.class).setup().get();
        // Three seconds covers the countdown where an unmuted race beeps, as ClickTest shows; here
        // isMute is true from the stored value.
        shadowOf(click.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SoundPool soundPool = ReflectionHelpers.getField(click, "soundPool");
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.beepshort));

        main.findViewById(R.id.buttonSound).performClick();
        assertFalse(MainActivity.isMute);
        // Read with a default of true, so false can only come from a stored false.
        assertFalse(main.getSharedPreferences("game", Context.MODE_PRIVATE).getBoolean("isMute", true));
    }
}
