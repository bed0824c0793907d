package com.jalrator.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * The activity behind a game: it builds the framework around a 1280x800 frame buffer, runs the
 * render thread while it is resumed and hands the back key to the current screen.
 */
public abstract class AndroidGame extends Activity implements Game {
    AndroidRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frameBuffer = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        renderView = new AndroidRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The render thread ends first, so the screen is not paused in the middle of an update.
        renderView.pause();
        screen.pause();
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public void onBackPressed() {
        screen.backButton();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    /**
     * The new screen is current before its first update, so a screen that sets another one at
     * once (RestartScreen) is replaced for good.
     */
    @Override
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
        screen.update(0);
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    /** The screen that the game starts on. */
    public abstract Screen getInitScreen();
}
