package com.dorlelin.game;

import android.graphics.Rect;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;
import com.jalrator.framework.Image;
import com.jalrator.framework.Input.TouchEvent;
import com.jalrator.framework.Screen;

import java.util.List;

/**
 * Four character slots. A character is chosen when the finger that holds its slot is lifted, so
 * the lift does not reach the new GameScreen. Locked characters can't be held.
 */
public class SelectMenuScreen extends Screen {
	private TouchButton[] buttons = new TouchButton[4];
	private int held;

	public SelectMenuScreen(Game game) {
		super(game);
		for (int i = 0; i < 4; i++)
			buttons[i] = new TouchButton(new Rect(left(i), 250, left(i) + 240, 550), true, game);
	}

	private static int left(int slot) {
		return 100 + slot * 280;
	}

	private static boolean isUnlocked(int playerID) {
		return playerID == 1 || playerID == 2 && Assets.enPlayer2
				|| playerID == 3 && Assets.enPlayer3 || playerID == 4 && Assets.enPlayer4;
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int now = 0;
		for (int i = 0; i < 4; i++) {
			if (buttons[i].getState(touchEvents) && isUnlocked(i + 1))
				now = i + 1;
		}
		boolean lifted = false;
		for (TouchEvent event : touchEvents)
			lifted |= event.type == TouchEvent.TOUCH_UP;
		if (now == 0 && held > 0 && lifted) {
			Assets.playerID = held;
			game.setScreen(new GameScreen(game));
			return;
		}
		held = now;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.selectmenuScreen, 0, 0);
		Image[] sheets = { Assets.player1sheet, Assets.player2sheet, Assets.player3sheet, Assets.player4sheet };
		for (int i = 0; i < 4; i++) {
			// The first of the four frames of the sheet.
			g.drawImage(sheets[i], left(i) + 50, 285, 0, 0, sheets[i].getWidth() / 4, sheets[i].getHeight());
			if (!isUnlocked(i + 1))
				g.drawImage(Assets.lock, left(i) + 60, 340);
		}
	}

	@Override
	public void backButton() {
		game.setScreen(new MainMenuScreen(game));
	}
}
