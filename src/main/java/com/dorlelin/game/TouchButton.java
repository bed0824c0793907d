/*
 * Reports whether any of the first eight pointers is currently down inside a rectangle. getState
 * polls the game's Input directly for each pointer index and takes no data from its touchEvents
 * argument.
 */
package com.dorlelin.game;

import android.graphics.Rect;

import com.jalrator.framework.Game;
import com.jalrator.framework.Input;

import java.util.List;

public class TouchButton {
	private Rect rectangle;
	private boolean isOn;
	private boolean touchMode;
	Game game;
	
	public TouchButton (Rect rectangle, boolean touchMode, Game game){
		this.rectangle = rectangle;
		this.touchMode = touchMode;
		this.game = game;
		isOn = false;
	}
	
	public boolean getState (List<Input.TouchEvent> touchEvents) {
		
		// Reset on each call, so the result reflects only pointers down right now.
		isOn = false;
		// One pointer inside is enough; pointers 0 to 7 are checked in turn and any higher index
		// is ignored.
		if (game.getInput().isTouchDown(0)) {
			if (rectangle.contains(game.getInput().getTouchX(0), game.getInput().getTouchY(0))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(1)) {
			if (rectangle.contains(game.getInput().getTouchX(1), game.getInput().getTouchY(1))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(2)) {
			if (rectangle.contains(game.getInput().getTouchX(2), game.getInput().getTouchY(2))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(3)) {
			if (rectangle.contains(game.getInput().getTouchX(3), game.getInput().getTouchY(3))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(4)) {
			if (rectangle.contains(game.getInput().getTouchX(4), game.getInput().getTouchY(4))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(5)) {
			if (rectangle.contains(game.getInput().getTouchX(5), game.getInput().getTouchY(5))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(6)) {
			if (rectangle.contains(game.getInput().getTouchX(6), game.getInput().getTouchY(6))) {
				isOn = true;
			}
		}
		if (game.getInput().isTouchDown(7)) {
			if (rectangle.contains(game.getInput().getTouchX(7), game.getInput().getTouchY(7))) {
				isOn = true;
			}
		}


		return isOn;
	}
	
}
