/*
 * Listens on the view and turns each MotionEvent into TouchEvents queued for the game. It also
 * keeps a down flag and the last layout position for each pointer id below 10, with coordinates
 * scaled by layout size over view size. The game drains the queue once a frame through
 * getTouchEvents, while the polled arrays hold the result of the latest event. Every method is
 * synchronized because the touch callback and the render thread share this state.
 */
package com.jalrator.framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-touch input from a view, scaled from the view's size into the layout's width and height.
 * The view's thread adds events; the render thread reads them.
 */
public class AndroidInput implements Input, View.OnTouchListener {
    private static final int MAX_POINTERS = 10;

    private final boolean[] isTouched = new boolean[MAX_POINTERS];
    private final int[] touchX = new int[MAX_POINTERS];
    private final int[] touchY = new int[MAX_POINTERS];
    private final int width, height;
    private List<TouchEvent> buffer = new ArrayList<TouchEvent>();

    public AndroidInput(View view, int width, int height) {
        this.width = width;
        this.height = height;
        view.setOnTouchListener(this);
    }

    @Override
    public synchronized boolean onTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer index from ACTION_POINTER_DOWN and ACTION_POINTER_UP,
        // so the comparisons below match them.
        int action = event.getActionMasked();
        // A move or a cancel concerns every pointer; the other actions only the one at the action
        // index.
        boolean every = action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL;
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            // Ids of 10 or more are skipped, since the arrays hold ten pointers.
            if (id >= MAX_POINTERS || !every && i != event.getActionIndex())
                continue;
            TouchEvent touch = new TouchEvent();
            // Every action other than a move or a down, including cancel and pointer up, becomes
            // TOUCH_UP.
            if (action == MotionEvent.ACTION_MOVE)
                touch.type = TouchEvent.TOUCH_DRAGGED;
            else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
                touch.type = TouchEvent.TOUCH_DOWN;
            else
                touch.type = TouchEvent.TOUCH_UP;
            // The multiplication is in float and the cast truncates. For example, a view 640 wide
            // under a 1280 layout turns x 10 into 20.
            touch.x = touchX[id] = (int) (event.getX(i) * width / view.getWidth());
            touch.y = touchY[id] = (int) (event.getY(i) * height / view.getHeight());
            // A cancel therefore clears the down flag of every pointer.
            isTouched[id] = touch.type != TouchEvent.TOUCH_UP;
            buffer.add(touch);
        }
        // Returning true keeps the view sending the rest of the gesture here.
        return true;
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        return pointer >= 0 && pointer < MAX_POINTERS && isTouched[pointer];
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        return pointer >= 0 && pointer < MAX_POINTERS ? touchX[pointer] : 0;
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return pointer >= 0 && pointer < MAX_POINTERS ? touchY[pointer] : 0;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = buffer;
        // Swapping in a new list hands the caller the old one whole. Events added afterwards go to
        // the next frame, and the caller reads its list outside the lock.
        buffer = new ArrayList<TouchEvent>();
        return events;
    }
}
