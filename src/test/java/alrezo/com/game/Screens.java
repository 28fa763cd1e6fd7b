package alrezo.com.game;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Shared steps of the tests: the shown game view, touches on it, and waiting for the menu. */
final class Screens {
    private Screens() {
    }

    static View contentView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Waits for the game loop, on its own thread, to open the menu; returns that intent. */
    static Intent awaitMenu(Activity activity, int seconds) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < seconds * 10 && intent == null; i++) {
            Thread.sleep(100);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the menu never opened", intent);
        return intent;
    }
}
