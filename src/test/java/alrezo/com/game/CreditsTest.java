/*
 * Checks the credits screen under Robolectric's paused looper, one virtual second at a time. Each
 * credit line must show in turn and the menu must start only after the last one. The back image
 * starts the menu at once and leaves no timed start behind. Destroying the screen early must
 * cancel the timed start.
 */
package alrezo.com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {
    private ActivityController<Credits> controller;
    private Credits credits;
    private ShadowLooper looper;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(Credits.class).setup();
        credits = controller.get();
        looper = shadowOf(credits.getMainLooper());
        looper.idle();
    }

    private static void assertMenu(Intent intent) {
        // Only the target class is compared; the credits screen sends no extras to the menu.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void showsEachLineForASecondThenTheMenu() {
        TextView credit = credits.findViewById(R.id.textViewCredit);
        assertEquals("https://pixabay.com/de/", credit.getText().toString());
        looper.idleFor(Duration.ofSeconds(1));
        // The second line is read only after two one-second steps have run.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("https://icons8.com", credit.getText().toString());
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("https://www.youtube.com/audiolibrary", credit.getText().toString());
        // Nothing is started while the last line is up; the menu comes one second later.
        assertNull(shadowOf(credits).getNextStartedActivity());
        looper.idleFor(Duration.ofSeconds(1));
        assertMenu(shadowOf(credits).getNextStartedActivity());
    }

    @Test
    public void backOpensTheMenuAtOnceAndOnlyOnce() {
        credits.findViewById(R.id.imageViewBack).performClick();
        assertMenu(shadowOf(credits).getNextStartedActivity());
        looper.idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity removes the intent it returns, so null here means the timer
        // queued no second start after back.
        assertNull(shadowOf(credits).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheEndOpensNoMenuLater() {
        controller.pause().stop().destroy();
        looper.idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(credits).getNextStartedActivity());
    }
}
