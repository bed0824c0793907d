package com.jalrator.framework;

/**
 * One state of the game. The render thread calls update and then paint once a frame.
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void paint(float deltaTime);

    /** The lifecycle hooks do nothing unless a screen needs them. */
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }

    public abstract void backButton();
}
