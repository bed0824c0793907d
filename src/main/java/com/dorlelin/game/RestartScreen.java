/*
 * Hands over to a fresh GameScreen in its first update, which setScreen runs at once, so this
 * screen never gets a frame of its own.
 */
package com.dorlelin.game;

import com.jalrator.framework.Game;
import com.jalrator.framework.Screen;

/**
 * Starts a new run with the same Assets.playerID.
 */
public class RestartScreen extends Screen {
	public RestartScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		game.setScreen(new GameScreen(game));
	}

	@Override
	public void paint(float deltaTime) {
	}

	@Override
	public void backButton() {
	}
}
