package com.jalrator.framework;

import java.util.List;

/**
 * Touches in the 1280x800 layout coordinates. Pointers are the ids that Android gives each finger.
 */
public interface Input {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
    }

    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    /** The events since the last call, oldest first. */
    public List<TouchEvent> getTouchEvents();
}
