/*
 * Loads every image and the font into the static fields of Assets in one update, then reads the
 * saved unlock flags and switches to the main menu. Later screens and Map read those fields in
 * their constructors and draw calls, so this screen has to run before them. paint draws nothing
 * and the back button is ignored.
 */
package com.dorlelin.game;

import android.graphics.Typeface;

import com.jalrator.framework.Game;
import com.jalrator.framework.Graphics;
import com.jalrator.framework.Graphics.ImageFormat;
import com.jalrator.framework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // All loading happens in this single call; nothing is painted while the images decode.
        Graphics g = game.getGraphics();
        // ARGB4444 keeps transparency at 4 bits per channel, half the memory of ARGB8888.
        Assets.background = g.newImage("Map/background.png", ImageFormat.ARGB4444);
        Assets.midground = g.newImage("Map/midground.png", ImageFormat.ARGB4444);
        
        // Map.draw picks a platform image by matching the platform's width to these widths, and
        // generatePlatform takes every platform's height from platformLarge.
        Assets.platformLarge = g.newImage("Map/platformLarge.png", ImageFormat.ARGB4444);
        Assets.platformMedium = g.newImage("Map/platformMedium.png", ImageFormat.ARGB4444);
        Assets.platformSmall = g.newImage("Map/platformSmall.png", ImageFormat.ARGB4444);
        
        // Coin.draw reads this image as 64 px frames placed side by side, stepping through 8 of
        // them.
        Assets.coin = g.newImage("Map/coin.png", ImageFormat.ARGB4444);
       
        
        
        //Zombies
        Assets.zombie1 = g.newImage("Zombies/zombie1/zombie1.png", ImageFormat.ARGB4444);
        Assets.zombie12 = g.newImage("Zombies/zombie1/zombie12.png", ImageFormat.ARGB4444);
        Assets.zombie13 = g.newImage("Zombies/zombie1/zombie13.png", ImageFormat.ARGB4444);
        Assets.zombie14 = g.newImage("Zombies/zombie1/zombie14.png", ImageFormat.ARGB4444);
        
        Assets.zombie2 = g.newImage("Zombies/zombie2/zombie2.png", ImageFormat.ARGB4444);
        Assets.zombie22 = g.newImage("Zombies/zombie2/zombie22.png", ImageFormat.ARGB4444);
        Assets.zombie23 = g.newImage("Zombies/zombie2/zombie23.png", ImageFormat.ARGB4444);
        Assets.zombie24 = g.newImage("Zombies/zombie2/zombie24.png", ImageFormat.ARGB4444);
        
        Assets.zombie3 = g.newImage("Zombies/zombie3/zombie3.png", ImageFormat.ARGB4444);
        Assets.zombie32 = g.newImage("Zombies/zombie3/zombie32.png", ImageFormat.ARGB4444);
        Assets.zombie33 = g.newImage("Zombies/zombie3/zombie33.png", ImageFormat.ARGB4444);
        Assets.zombie34 = g.newImage("Zombies/zombie3/zombie34.png", ImageFormat.ARGB4444);
        
        Assets.zombie4 = g.newImage("Zombies/zombie4/zombie4.png", ImageFormat.ARGB4444);
        Assets.zombie42 = g.newImage("Zombies/zombie4/zombie42.png", ImageFormat.ARGB4444);
        Assets.zombie43 = g.newImage("Zombies/zombie4/zombie43.png", ImageFormat.ARGB4444);
        Assets.zombie44 = g.newImage("Zombies/zombie4/zombie44.png", ImageFormat.ARGB4444);
        
        //Player
        Assets.player1sheet = g.newImage("Player/player1sheet.png", ImageFormat.ARGB4444);
        Assets.player2sheet = g.newImage("Player/player2sheet.png", ImageFormat.ARGB4444);
        Assets.player3sheet = g.newImage("Player/player3sheet.png", ImageFormat.ARGB4444);
        Assets.player4sheet = g.newImage("Player/player4sheet.png", ImageFormat.ARGB4444);
        
        Assets.mainmenuScreen = g.newImage("mainmenuScreen.png", ImageFormat.ARGB4444);
        Assets.selectmenuScreen = g.newImage("selectmenuScreen.png", ImageFormat.ARGB4444);
        Assets.lock = g.newImage("lock.png", ImageFormat.ARGB4444);
        Assets.mute = g.newImage("mute.png", ImageFormat.ARGB4444);
        Assets.nomute = g.newImage("nomute.png", ImageFormat.ARGB4444);
        
        Assets.pauseScreen = g.newImage("pauseScreen.png", ImageFormat.ARGB4444);
        Assets.gameoverScreen = g.newImage("gameoverScreen.png", ImageFormat.ARGB4444);
        Assets.readyScreen = g.newImage("readyScreen.png", ImageFormat.ARGB4444);
        
        // The font must be set before GameScreen and Map build their Paints, since their
        // constructors read Assets.font.
        Assets.font = Typeface.createFromAsset(game.getFileIO().getAssets(), "font.ttf");

        // Reading the unlock flags after the assets means every screen created from here on sees
        // the saved values.
        Assets.loadData(game);
        game.setScreen(new MainMenuScreen(game));
    }

    @Override
    public void paint(float deltaTime) {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
    
    @Override
    public void backButton() {
    	//Do nothing
    }
}
