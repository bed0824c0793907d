/*
 * Loads the Assets when the framework asks for the first screen, before the LoadingScreen is
 * built.
 */
package com.dorlelin.game;

import com.jalrator.framework.AndroidGame;
import com.jalrator.framework.Screen;

/**
 * The activity that Android starts.
 */
public class SZRGame extends AndroidGame {

	@Override
	public Screen getInitScreen() {
		Assets.load(this);
		return new LoadingScreen(this);
	}
}
