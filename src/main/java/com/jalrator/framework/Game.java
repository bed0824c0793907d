package com.jalrator.framework;

/**
 * What the screens reach of the running game: input, files, drawing, sound and the current screen.
 */
public interface Game {
    public Audio getAudio();

    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();
}
