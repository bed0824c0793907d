/*
 * Runs one round as a four-state machine in which update and paint both dispatch on the current
 * state. Ready waits for a touch release, Running advances the Map and the Player until the player
 * is dead or the game is over, and Paused and GameOver read taps in fixed regions of a 1280x800
 * layout. At game over it grants unlock flags in Assets from distance, coins and top speed, and
 * saves them when either game-over button is used.
 */
package com.dorlelin.game;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;
import com.jalrator.framework.Input.TouchEvent;
import com.jalrator.framework.Screen;

import java.util.List;

public class GameScreen extends Screen {
	enum GameState {
		Ready, Running, Paused, GameOver
	}

	GameState state = GameState.Ready;
	
	//Elements
	Map map;
	Player player;
	
	// Screens
	int screenWidth = 1280;
	int screenHeight = 800;
	
	Paint paint, centerPaint;
	boolean newChar, isDeathPlayed;
	
	public GameScreen(Game game) {
		super(game);
		
		paint = new Paint();
        paint.setTextSize(50);
        paint.setTypeface(Assets.font);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        
        centerPaint = new Paint();
        centerPaint.setTextSize(50);
        centerPaint.setTypeface(Assets.font);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.RED);
        
        map = new Map();
        player = new Player();
        newChar = false;
        if(!Assets.muted) {
        	Assets.theme.play();
        }
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// These are separate ifs, not else-ifs, so a handler that changes the state lets the next
		// one run in the same update; Ready becoming Running calls updateRunning at once with the
		// same touch list.
		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
	}

	private void updateReady(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// Touch released
			if (event.type == TouchEvent.TOUCH_UP) {
				state = GameState.Running;
			}
		}
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		
		map.update();
		player.Update(map, touchEvents);
		
		if(player.isAlive == false || player.isGameOver) {
			// This branch runs on every update after death. isDeathPlayed makes the theme stop and
			// the death sound happen once.
			if(!isDeathPlayed && !Assets.muted) {
				isDeathPlayed = true;
				Assets.theme.stop();
				Assets.death.play(1.0f);
			}
		}
		
		// Unlocks: 300 ft for player 2, 50 coins for player 3, top speed reaching maxSpeed (18)
		// for player 4; newChar only drives the on-screen message.
		if(player.isGameOver) {
			if(map.distance >= 300 && !Assets.enPlayer2) {
				Assets.enPlayer2 = true;
				newChar = true;
			}
			if(map.coinCount >= 50 && !Assets.enPlayer3) {
				Assets.enPlayer3 = true;
				newChar = true;
			}
			if(map.topSpeed >= map.maxSpeed && !Assets.enPlayer4) {
				Assets.enPlayer4 = true;
				newChar = true;
			}
			state = GameState.GameOver;
		}
	}

	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// The upper box (x 374 to 933, y 316 to 429) resumes; the lower box returns to the
				// menu without calling saveData.
				if (event.x > 373 && event.x < 934 && event.y > 315
						&& event.y < 430) {
					state = GameState.Running;
				}
				
				else if (event.x > 320 && event.x < 975 && event.y > 565
						&& event.y < 680) {
					nullify();
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	private void updateGameOver(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_UP) {
				// The bottom-right box restarts and the bottom-left box returns to the menu; both
				// save the unlock flags first.
				if (event.x > 940 && event.x < 1260 && event.y > 700
						&& event.y < 800) {
					Assets.saveData(game);
					nullify();
					game.setScreen(new RestartScreen(game));
				}
				
				else if (event.x > 40 && event.x < 430 && event.y > 700
						&& event.y < 800) {
					Assets.saveData(game);
					nullify();
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();
	}
	
	/**
	 * Runs just before setScreen, because the paints are null afterwards and drawGameOverUI needs
	 * centerPaint.
	 */
	private void nullify() {
		Assets.theme.stop();
		paint = null;
		centerPaint = null;

		System.gc();
	}

	private void drawReadyUI() {
		Graphics g = game.getGraphics();
		// Each overlay draws the frozen game first, then dims it with black at alpha 125 of 255
		// before drawing the overlay image.
		drawRunningUI();
		g.drawARGB(125, 0, 0, 0);
		g.drawImage(Assets.readyScreen, 0, 0);
	}

	private void drawRunningUI() {
		map.draw(game);
		player.Draw(game);
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		drawRunningUI();
		g.drawARGB(125, 0, 0, 0);
		g.drawImage(Assets.pauseScreen, 0, 0);
	}

	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		drawRunningUI();
		
		g.drawARGB(125, 0, 0, 0);
		g.drawImage(Assets.gameoverScreen, 0, 0);
		// centerPaint centres text on x 640, half of the 1280 px width.
		g.drawString("Distance: " + map.distance + " ft", 640, 300, centerPaint);
		g.drawString("Speed: " + map.topSpeed + " mph", 640, 400, centerPaint);
		g.drawString("Coin: " + map.coinCount, 640, 500, centerPaint);
		if(newChar) g.drawString("New character unlocked!", 640, 600, centerPaint);
	}

	@Override
	public void pause() {
		// Only Running changes to Paused; in any other state, pause and backButton do nothing.
		if (state == GameState.Running)
			state = GameState.Paused;
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {

	}
	
	@Override
    public void backButton() {
		pause();
    }
}
