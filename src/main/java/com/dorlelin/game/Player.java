/*
 * Runs the runner character for one frame at a time. Update first moves the sprite rectangle by
 * velocity, then applies per-state gravity or animation, and while isAlive it lands on platforms,
 * handles tap-to-jump, zombie hits and coin pickup, in that order. playerState, velocity, isCol,
 * isJumped and jumpcount carry over between frames. Draw cuts the current frame from a horizontal
 * sprite strip whose sheet and size setStart picks from Assets.playerID.
 */
package com.dorlelin.game;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;
import com.jalrator.framework.Image;
import com.jalrator.framework.Input;

import java.util.List;

public class Player {

	public boolean isAlive = true; 

	
	Image playerIMG;
	Rect playerRect;
	

	int currentFrame = 0;
	int velocity = 0;
	boolean isCol = false;
	/**
	 * Covers the whole 1280x800 area, so a release anywhere in it counts as a jump tap.
	 */
	Rect touchRect =  new Rect(0, 0, 1280, 800);
	/**
	 * Frames 0 to 3 are cycled, giving four animation frames.
	 */
	int maxframecount = 3;
	int frameTimer = 0;
	/**
	 * animate advances a frame only once frameTimer exceeds this, so 2 shows each frame for three
	 * updates.
	 */
	int frameDelay = 2;
	
	boolean isJumped = false;
	int jumpcount = 0;
	
	States playerState;
		
	Point frameSize;
	Point spriteStartPoint;
	
	public Player() {
		playerState = States.run;
		playerRect = new Rect(100,200, 0, 0);
		
		frameSize = new Point();
		spriteStartPoint = new Point();
		
		setStart();
	}
	
	private void setStart() {
		
		switch (Assets.playerID) {
		
			case 1:
				playerIMG = Assets.player1sheet;
				
				frameSize.x = 108;
				frameSize.y = 205;
				
				// Rect size equals the frame size, e.g. player 1 spans x 100..208 and y 200..405.
				playerRect.right = playerRect.left + frameSize.x;
				playerRect.bottom = playerRect.top + frameSize.y;				
				break;
			case 2:
				playerIMG = Assets.player2sheet;
				
				frameSize.x = 141;
				frameSize.y = 230;
				
				playerRect.right = playerRect.left + frameSize.x;
				playerRect.bottom = playerRect.top + frameSize.y;	
				break;	
			case 3:
				playerIMG = Assets.player3sheet;
				
				frameSize.x = 125;
				frameSize.y = 209;
				
				playerRect.right = playerRect.left + frameSize.x;
				playerRect.bottom = playerRect.top + frameSize.y;	
				break;
			case 4:
				playerIMG = Assets.player4sheet;
				
				frameSize.x = 106;
				frameSize.y = 164;
				
				playerRect.right = playerRect.left + frameSize.x;
				playerRect.bottom = playerRect.top + frameSize.y;	
				break;
		}
	}
	
	
	public void Update(Map map, List<Input.TouchEvent> touchEvents) {
		// Movement comes before the state logic, so a velocity change made this update only moves
		// the player on the next one.
		playerRect.top += velocity;
		playerRect.bottom += velocity;
		switch (playerState) {
		case run:
			animate();
			break;
		case jump:
			// Gravity adds 2 per update up to 20; a jump's -22 therefore rises for about 11
			// updates before falling.
			if (velocity < 20)
				velocity += 2;
			currentFrame = 0;
			break;
		case fall:
			if (velocity < 20)
				velocity += 2;
			break;
		case death:
			
			map.scrollSpeed = 0;
			break;
		}
		
		
		
		// 800 is the bottom of the touch area, so dropping below it ends the game.
		if (playerRect.top > 800) {
			map.scrollSpeed = 0;
			isGameOver = true;
			
		}
		
		if (isAlive) {
			CheckCollision(map);
			JumpTouch(touchEvents);
			zombieCollision(map);
			getCoins(map);
			
			// Faster scrolling shortens frame holds: speeds 11 to 13 give 1, above 14 give 0, and
			// exactly 14 leaves the previous value.
			if (map.scrollSpeed > 10 && map.scrollSpeed < 14)
				frameDelay = 1;
			if (map.scrollSpeed > 14)
				frameDelay = 0;
		}	
	}
	
	private void getCoins(Map map) {
		for (Coin coin : map.coinList) {
			if (Rect.intersects(coin.coinRect, playerRect))
				coin.isCollect = true;
		}
	}
	
	private void JumpTouch(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				
				// jump from the ground, or a second jump while already in the air
				if (touchRect.contains(event.x, event.y) && playerState == States.run 
						|| (playerState == States.jump && isJumped) && touchRect.contains(event.x, event.y) && jumpcount < 2) {
					
					isCol = false;
					jumpcount++;					
					playerState = States.jump;
					// Lifting 20 pixels moves the feet off the platform so CheckCollision does not
					// land the player again in the same update.
					playerRect.top -= 20;
					playerRect.bottom -= 20;
					velocity -= 22;
					isJumped = true;
					
				}
			}
			
		}
	}
	
	
	
	/**
	 * A hit stops scrolling and bounces the player up with -25; with isAlive false, Update skips
	 * collisions, so the player falls until top passes 800.
	 */
	private void zombieCollision(Map map) {
		for (Zombie z : map.zombieList) {
			if (Rect.intersects(playerRect, z.colRect)) {
				map.scrollSpeed = 0;
				
				isCol = false;
				playerState = States.jump;
				playerRect.top -= 20;
				playerRect.bottom -= 20;
				velocity -= 25;
				isAlive = false;
			}
		}
	}
	
	public boolean isGameOver = false;
	private void CheckCollision(Map map) {
		int count = 0;
		
		for (Rect rect : map.platformList) {
			// Lands only if the feet are less than 25 pixels below the platform top, then snaps
			// bottom to top+1: top 500, bottom 510 shifts by -9 to 501.
			if (Rect.intersects(rect, playerRect) && playerRect.bottom < rect.top+25) {			
			
				count++;
				playerState = States.run;
				isJumped = false;
				jumpcount = 0;
				playerRect.top += rect.top - playerRect.bottom + 1;
				playerRect.bottom += rect.top - playerRect.bottom + 1;
				velocity = 0;
				
				
				isCol = true; 			

			}
		}
		
			
		if (count < 1 && playerState != States.fall && isCol == false && playerState != States.jump) {
			currentFrame = 0;
			playerState = States.fall;
			velocity = 5;
		}
		if (count < 1)
			isCol = false;
		
			
	}
	
	private void animate() {

			frameTimer++;
			
			if (frameTimer > frameDelay) {
				frameTimer = 0;
				currentFrame++;
				if (currentFrame > maxframecount) {
					currentFrame = 0;
				}
			}	
		
	}
	
	public void Draw(Game game) {
		Graphics g = game.getGraphics();
		// Source x is frame index times frame width, e.g. player 1 frame 2 starts at 216.
		g.drawImage(playerIMG, playerRect.left, playerRect.top, spriteStartPoint.x + currentFrame * frameSize.x, spriteStartPoint.y, frameSize.x, frameSize.y);
	}
}
