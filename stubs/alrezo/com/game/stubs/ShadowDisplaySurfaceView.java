package alrezo.com.game.stubs;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's display surface, on the test class path only (registered in
 * robolectric.properties). Under Robolectric a SurfaceView has no surface, so the game loops could
 * draw no frame; this shadow gives each SurfaceView a holder whose surface is valid and whose
 * lockCanvas() hands out a fresh Canvas for each frame. The Canvas has no Bitmap under it:
 * Robolectric's legacy graphics fail on a sprite drawn wholly past a Bitmap's right edge, as the
 * scrolling street is. It records what is drawn on it, and the last frame stays for tests to read.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {
    private final Display display = new Display();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return display;
    }

    /** The display's holder: a valid surface, and a new frame on each lock. */
    public static class Display extends FakeSurfaceHolder {
        private final Surface surface = new Surface(new SurfaceTexture(0));
        public volatile Canvas frame;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            frame = new Canvas();
            return frame;
        }
    }
}
