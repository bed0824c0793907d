package com.jalrator.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: update and paint the current screen, then draw the frame
 * buffer scaled over the whole surface.
 */
public class AndroidRenderView extends SurfaceView implements Runnable {
    private final AndroidGame game;
    private final Bitmap frameBuffer;
    private final SurfaceHolder holder;
    private Thread renderThread;
    private volatile boolean running;

    public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this, "render");
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dst = new Rect();
        long last = System.nanoTime();
        while (running) {
            long now = System.nanoTime();
            float deltaTime = (now - last) / 1000000000f;
            last = now;
            // A screen may set the next one in update; that one is painted.
            game.getCurrentScreen().update(deltaTime);
            game.getCurrentScreen().paint(deltaTime);

            // No canvas while there is no surface yet: this frame shows nothing.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null)
                continue;
            dst.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(frameBuffer, null, dst, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void pause() {
        running = false;
        while (true) {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
                // Try again: the thread must be gone before the screen is paused.
            }
        }
    }
}
