/*
 * Main menu. On each update it drains the touch events and reacts only to lifts, either switching
 * to the character select or flipping the shared mute flag. It paints the background with the icon
 * that matches that flag.
 */
package com.dorlelin.game;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;
import com.jalrator.framework.Input.TouchEvent;
import com.jalrator.framework.Screen;

import java.util.List;

/**
 * Play opens the character select; the sound icon at the top right toggles Assets.muted.
 */
public class MainMenuScreen extends Screen {
	public MainMenuScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		for (TouchEvent event : touchEvents) {
			if (event.type == TouchEvent.TOUCH_UP) {
				// The Play area spans x 490 to 790 and y 350 to 470, with its centre near 640,410.
				// Returning at once drops the remaining events of this drained batch.
				if (event.x > 490 && event.x < 790 && event.y > 350 && event.y < 470) {
					game.setScreen(new SelectMenuScreen(game));
					return;
				}
				else if (event.x > 1130 && event.x < 1250 && event.y > 30 && event.y < 150) {
					Assets.muted = !Assets.muted;
				}
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.mainmenuScreen, 0, 0);
		g.drawImage(Assets.muted ? Assets.mute : Assets.nomute, 1130, 30);
	}

	@Override
	public void backButton() {
		((SZRGame) game).finish();
	}
}
