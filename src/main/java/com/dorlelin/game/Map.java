/*
 * Owns the scrolling world of one run. Each update scrolls two background layers, raises the speed
 * with distance, adds at most one platform with random zombies and coins when the newest
 * platform's right edge enters the screen, then moves the platforms, zombies and coins and removes
 * those that are gone. It keeps the run statistics that GameScreen reads for unlocks, and draws
 * the world and the HUD.
 */
package com.dorlelin.game;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Map {
	
	//Screen settings
	private int screenWidth = 1280;
	private int screenHeight = 800;
	private Random rnd;
	
	private Paint paint;
	
	//Background settings
	private int backgroundPos = 0;
	private int midgroundPos = 0;
	private int backgroundSpeed = 1;
	private int midgroundSpeed = 2;
	/**
	 * Pixels the world moves each update; it starts at 10 and rises by 1 every 100 ft up to
	 * maxSpeed.
	 */
	public int scrollSpeed = 10;
	public int maxSpeed = 18;
	
	/**
	 * Pixels scrolled since the last foot was counted; 36 px make one foot.
	 */
	private int scrolledPixels;
	public int coinCount, distance, topSpeed;
	
	public List<Rect> platformList;
	public List<Zombie> zombieList;
	public List<Coin> coinList;
	
	public Map() {
		
		paint = new Paint();
		paint.setTextSize(50);
        paint.setTypeface(Assets.font);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
		
		platformList = new ArrayList<Rect>();
		// The starting ground reaches 1400, past the 1280 px edge, so the first new platform
		// appears only after 121 px have scrolled.
		platformList.add(new Rect(0, 600, 1400, 900));
		
		zombieList = new ArrayList<Zombie>();
		coinList = new ArrayList<Coin>(); 
		coinCount = 0;
		
		rnd = new Random();
	}
	
	//Scroll background
	private void bgHandler() {
		backgroundPos -= backgroundSpeed;
		// Resetting to 0 once the offset passes minus the image width keeps the loop seamless,
		// because draw fills the gap with the image's left part.
		if(backgroundPos < Assets.background.getWidth() * -1)
    		backgroundPos = 0;
		
		midgroundPos -= midgroundSpeed;
		if(midgroundPos < Assets.midground.getWidth() * -1)
    		midgroundPos = 0;
	}
	
	//Generate a platform
	private void generatePlatform() {
        if(platformList.get(platformList.size() - 1).right < screenWidth) {
        	Rect r = new Rect();
        	// The gap past the screen edge is 100 to 449 px and the top is 600 to 749.
        	r.left = screenWidth + rnd.nextInt(350) + 100;
        	r.top = 600 + rnd.nextInt(150);
        	r.bottom = r.top + Assets.platformLarge.getHeight();
        	
        	int zombieOffset = 200;
        			
        	// Large, medium and small are equally likely; a large platform gets up to two zombies,
        	// each with a one-in-two chance, a medium one up to one, and a small one none.
        	switch(rnd.nextInt(3)) {
        	
        		//Large platform
        		case 0:
        			r.right = r.left + Assets.platformLarge.getWidth();
        			
        			//Generate zombies
        			if(rnd.nextBoolean())
        			{
        				Zombie z = new Zombie(rnd.nextInt(4) + 1, new Point(r.left + zombieOffset, r.top + 20));
        				zombieList.add(z);
        				if(!Assets.muted) {
        					Assets.zombie.play(1.0f);
        				}
        			}
        			if(rnd.nextBoolean())
        			{
        				Zombie z = new Zombie(rnd.nextInt(4) + 1, new Point(r.left + zombieOffset + 700, r.top + 20));
        				zombieList.add(z);
        				if(!Assets.muted) {
        					Assets.zombie.play(1.0f);
        				}
        			}
        			break;
        			
        		//Medium platform	
        		case 1:
        			r.right = r.left + Assets.platformMedium.getWidth();
        			
        			//Generate zombie
        			if(rnd.nextBoolean())
        			{
        				Zombie z = new Zombie(rnd.nextInt(4) + 1, new Point(r.left + zombieOffset + 100, r.top + 20));
        				zombieList.add(z);
        				if(!Assets.muted) {
        					Assets.zombie.play(1.0f);
        				}
        			}
        			break;
        			
        		case 2:
        			r.right = r.left + Assets.platformSmall.getWidth();
        			break;
        	}
        	
        	platformList.add(r);
        	
        	//Generate Coin
        	int coinNumb = rnd.nextInt(6);
        	if(coinNumb > 0) {
        		for(int i = 0; i < coinNumb; i++) {
                	
                	if(i == 0) {
                		Coin c = new Coin(new Point(r.left + rnd.nextInt(200),
                				r.top - 250 - rnd.nextInt(250)));
                		coinList.add(c);
                	}
                	else {
                		Coin c = new Coin(new Point(coinList.get(coinList.size() - 1).coinRect.right + rnd.nextInt(150),
                				r.top - 250 - rnd.nextInt(250)));
                		coinList.add(c);
                	}
                }
        	}
        }
	}
	
	private void speedHandler() {
		scrolledPixels += scrollSpeed;
		// At speed 10, four updates give 40 px: one foot, with 4 px carried over.
		if(scrolledPixels >= 36) {
			scrolledPixels -= 36;
			distance++;
			// Every 100 ft the speed rises by 1, reaching 18 at 800 ft; at 12 and 16 both
			// background layers also speed up by 1.
			if(distance % 100 == 0 && scrollSpeed < maxSpeed) {
				 scrollSpeed++;
				 if(scrollSpeed % 4 == 0) {
					 backgroundSpeed++;
					 midgroundSpeed++;
				 }
			}
		}
		if(scrollSpeed == 0) {
			backgroundSpeed = 0;
			midgroundSpeed = 0;
		}
		
		// topSpeed keeps the highest speed reached, used on the game-over screen and for the player
		// 4 unlock.
		if(scrollSpeed > topSpeed)
			topSpeed = scrollSpeed;
	}
	
	public void update() {
		bgHandler();
		speedHandler();
		
		generatePlatform();
		
		// Removal uses a separate list because removing from an ArrayList inside its for-each loop
		// throws ConcurrentModificationException.
		List<Rect> delPlatforms = new ArrayList<Rect>();
		for(Rect r : platformList) {
			r.left -= scrollSpeed;
			r.right -= scrollSpeed;
			
			if(r.right < 0) delPlatforms.add(r);
		}
		for(Rect r : delPlatforms) {
			platformList.remove(r);
		}
		delPlatforms.clear();
		
		List<Zombie> delZombies = new ArrayList<Zombie>();
		for(Zombie z : zombieList) {
			z.update(scrollSpeed);
			if(z.isDeletable)
				delZombies.add(z);
		}
		for(Zombie z : delZombies) {
			zombieList.remove(z);
		}
		delZombies.clear();
		
		List<Coin> delCoins = new ArrayList<Coin>();
		for(Coin c : coinList) {
			c.update(scrollSpeed);
			if(c.isDeletable)
				delCoins.add(c);
		}
		// Collected coins play the sound and are counted once before removal; coins that only
		// leave the screen are not counted.
		for(Coin c : delCoins) {
			if(c.isCollect) {
				if(!Assets.muted) {
					Assets.coinS.play(1.0f);
				}
				coinCount++;
			}
			coinList.remove(c);
		}
		delCoins.clear();
	}
	
	public void draw(Game game) {
		
		Graphics g = game.getGraphics();
		
		// The image is drawn in two parts so that it wraps; with width 1280 and pos -300, source
		// 300 to 1279 goes at x 0 and source 0 to 299 at x 980.
		g.drawImage(Assets.background, 0, 0, backgroundPos * -1, 0, Assets.background.getWidth() + backgroundPos, screenHeight);
		g.drawImage(Assets.background, Assets.background.getWidth() + backgroundPos, 0, 0, 0, backgroundPos * -1, screenHeight);
		g.drawImage(Assets.midground, 0, 0, midgroundPos * -1, 0, Assets.midground.getWidth() + midgroundPos, screenHeight);
		g.drawImage(Assets.midground, Assets.midground.getWidth() + midgroundPos, 0, 0, 0, midgroundPos * -1, screenHeight);
		
		for(Rect r : platformList) {
			// A platform whose width matches none of the three images is not drawn.
			if(r.width() == Assets.platformLarge.getWidth()) 
				g.drawImage(Assets.platformLarge, r.left, r.top);
			else if(r.width() == Assets.platformMedium.getWidth()) 
				g.drawImage(Assets.platformMedium, r.left, r.top);
			else if(r.width() == Assets.platformSmall.getWidth()) 
				g.drawImage(Assets.platformSmall, r.left, r.top);
		}
		
		for(Zombie z : zombieList) {
			z.draw(game);
		}
		
		for(Coin c : coinList) {
			c.draw(game);
		}
		
		g.drawString("" + distance + "ft", 200, 780, paint);
		if(scrollSpeed < maxSpeed)
			g.drawString("" + scrollSpeed + "mph", 600, 780, paint);
		else g.drawString("max. speed", 600, 780, paint);
		// The first 64x64 frame of the coin sheet serves as the HUD icon.
		g.drawImage(Assets.coin, 1000, 730, 0, 0, 64, 64);
		g.drawString("" + coinCount, 1080, 780, paint);
	}

}
