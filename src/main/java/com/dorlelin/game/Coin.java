/*
 * Animated collectible that scrolls left with the map and flags itself for removal once collected
 * or fully past the left edge; Map drops flagged coins and counts the collected ones.
 */
package com.dorlelin.game;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;

public class Coin {
	
	//Settings
	private Point frameSize = new Point(64, 64);
	private int sheetSize = 8;
	private int currentFrame = 0;
	private int timeSinceLastRender = 0;
	private int frameRate = 12;
	
	public Rect coinRect;
	
	//Interactions
	public boolean isCollect = false;
	
	//Use to destroy
	public boolean isDeletable = false;
	
	public Coin(Point position) {
		coinRect = new Rect(
				position.x,
				position.y,
				position.x + frameSize.x,
				position.y + frameSize.y
				);
	}
	
	public void update(int scrollSpeed) {
		// Each update counts as 25 ms and a frame lasts 1000/12 = 83 ms, so four updates give 100
		// ms, one frame step and 17 ms carried over.
		timeSinceLastRender += 25;
		
		if(timeSinceLastRender >= (1000 / frameRate)) {
			timeSinceLastRender = timeSinceLastRender - (1000 / frameRate);
			
			currentFrame += 1;
			if(currentFrame >= sheetSize) currentFrame = 0;
		}
		
		coinRect.left -= scrollSpeed;
		coinRect.right -= scrollSpeed;
		
		if(isCollect || coinRect.right < 0)
			isDeletable = true;
	}
	
	public void draw(Game game) {
		Graphics g = game.getGraphics();
		
		// Frame n is read from source x n*64; for example, frame 3 covers columns 192 to 255.
		g.drawImage(Assets.coin, coinRect.left, coinRect.top, currentFrame * frameSize.x, 0, frameSize.x, frameSize.y);
	}
}
