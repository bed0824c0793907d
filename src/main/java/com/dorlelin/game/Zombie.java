/*
 * Enemy whose type, 1 to 4, picks an image set, a draw box and a narrower collision box. update
 * ticks the animation, slides both boxes left by the map's scroll speed and flags the zombie once
 * it is fully off screen. draw renders the current animation frame at drawRect's top-left, while
 * Player tests hits against colRect.
 */
package com.dorlelin.game;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;

public class Zombie {
	
	public int type;
	public Rect drawRect;
	public Rect colRect;
	public boolean isDeletable;
	private Animation anim;
	
	public Zombie(int type, Point position) {
		this.type = type;
		anim = new Animation();
		isDeletable = false;
		
		switch (type) {
		
		case 1:
			// position is the bottom-left corner: the box rises one image height above position.y.
			drawRect = new Rect(position.x, position.y - Assets.zombie1.getHeight(), position.x + Assets.zombie1.getWidth(), position.y);
			// Inset hit box, e.g. for type 1 it spans left+53 to left+145 and starts 40 below the
			// top, sharing the bottom so feet line up.
			colRect = new Rect (drawRect.left + 53, drawRect.top + 40, drawRect.left + 93 + 52, drawRect.bottom);
			// Frames run 1,2,3,4,3,2 so the loop plays forward and back without a jump from the
			// last frame to the first.
			anim.addFrame(Assets.zombie1, 15);
			anim.addFrame(Assets.zombie12, 15);
			anim.addFrame(Assets.zombie13, 15);
			anim.addFrame(Assets.zombie14, 15);
			anim.addFrame(Assets.zombie13, 15);
			anim.addFrame(Assets.zombie12, 15);
			break;
			
			
		case 2:
			drawRect = new Rect(position.x, position.y - Assets.zombie2.getHeight(), position.x + Assets.zombie2.getWidth(), position.y);
			colRect = new Rect (drawRect.left + 30, drawRect.top + 30, drawRect.left + 190, drawRect.bottom);
			anim.addFrame(Assets.zombie2, 15);
			anim.addFrame(Assets.zombie22, 15);
			anim.addFrame(Assets.zombie23, 15);
			anim.addFrame(Assets.zombie24, 15);
			anim.addFrame(Assets.zombie23, 15);
			anim.addFrame(Assets.zombie22, 15);
			break;
			
		case 3:
			drawRect = new Rect(position.x, position.y - Assets.zombie3.getHeight(), position.x + Assets.zombie3.getWidth(), position.y);
			colRect = new Rect (drawRect.left + 30, drawRect.top + 45, drawRect.left + 215 - 30, drawRect.bottom);
			anim.addFrame(Assets.zombie3, 15);
			anim.addFrame(Assets.zombie32, 15);
			anim.addFrame(Assets.zombie33, 15);
			anim.addFrame(Assets.zombie34, 15);
			anim.addFrame(Assets.zombie33, 15);
			anim.addFrame(Assets.zombie32, 15);
			break;
			
		case 4:
			drawRect = new Rect(position.x, position.y - Assets.zombie4.getHeight(), position.x + Assets.zombie4.getWidth(), position.y);
			colRect = new Rect (drawRect.left + 45, drawRect.top + 55, drawRect.left + 240 - 45, drawRect.bottom);
			anim.addFrame(Assets.zombie4, 15);
			anim.addFrame(Assets.zombie42, 15);
			anim.addFrame(Assets.zombie43, 15);
			anim.addFrame(Assets.zombie44, 15);
			anim.addFrame(Assets.zombie43, 15);
			anim.addFrame(Assets.zombie42, 15);
			break;
		}
	}
	
	public void update(int scrollSpeed) {
		// Each update passes a fixed 10 to the animation, independent of scroll speed.
		anim.update(10);
		// Only the horizontal edges move, so zombies keep their height on screen.
		drawRect.left -= scrollSpeed;
		drawRect.right -= scrollSpeed;
		colRect.left -= scrollSpeed;
		colRect.right -= scrollSpeed;
		
		// Set once the right edge passes x 0, meaning the whole image is off the left side.
		if (drawRect.right < 0)
			isDeletable = true;
	}
	
	public void draw (Game game) {
		Graphics g = game.getGraphics();
		g.drawImage(anim.getImage(), drawRect.left, drawRect.top);
	}

}
