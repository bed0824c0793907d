/*
 * Holds static state shared across screens: images and a typeface that the loading screen fills
 * in, music and sounds made by load, the mute flag, playerID, and three unlock flags for players 2
 * to 4. loadData reads those three flags from the framework's shared preferences and saveData
 * writes them back, so a flag set during a run is kept only after saveData runs.
 */
package com.dorlelin.game;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.jalrator.framework.Game;
import com.jalrator.framework.Image;
import com.jalrator.framework.Music;
import com.jalrator.framework.Sound;

public class Assets {
	
	//Screens
	public static Image background, midground, coin;
	public static Image platformLarge, platformMedium, platformSmall;
	public static Image zombie1, zombie12, zombie13, zombie14;
	public static Image zombie2, zombie22, zombie23, zombie24;
	public static Image zombie3, zombie32, zombie33, zombie34;
	public static Image zombie4, zombie42, zombie43, zombie44;
	public static Image player1sheet, player2sheet, player3sheet, player4sheet;
	public static Image mainmenuScreen, selectmenuScreen, lock, mute, nomute;
	public static Image gameoverScreen, pauseScreen, readyScreen;
	public static Typeface font;
	
	//Object
	public static boolean enPlayer2, enPlayer3, enPlayer4;
	
	//Audio
	public static Music theme;
	public static Sound coinS, death, zombie;
	/**
	 * The muted flag is not read or written by loadData or saveData, so it does not persist
	 * through them.
	 */
	public static boolean muted;
	
	//Game Data
	public static int playerID;
	
	//Load audio assets
	public static void load(SZRGame game) {
		theme = game.getAudio().createMusic("Sounds/theme.wav");
		// The theme repeats until stopped; GameScreen stops it when the player dies and when it
		// leaves through a menu button.
		theme.setLooping(true);
		theme.setVolume(1.0f);
		coinS = game.getAudio().createSound("Sounds/coin.wav");
		death = game.getAudio().createSound("Sounds/death.mp3");
		zombie = game.getAudio().createSound("Sounds/zombie.wav");
	}
	
	//Load
	public static void loadData(Game game) {
		SharedPreferences pref = game.getFileIO().getSharedPref();
		
		// Keys not yet saved read as false, so on first launch all three flags are false.
		enPlayer2 = pref.getBoolean("enPlayer2", false);
		enPlayer3 = pref.getBoolean("enPlayer3", false);
		enPlayer4 = pref.getBoolean("enPlayer4", false);
	}
	
	//Save
	public static void saveData(Game game) {
		SharedPreferences pref = game.getFileIO().getSharedPref();
		SharedPreferences.Editor editor = pref.edit();
		
		editor.putBoolean("enPlayer2", enPlayer2);
		editor.putBoolean("enPlayer3", enPlayer3);
		editor.putBoolean("enPlayer4", enPlayer4);
		
		// commit writes the three values to storage synchronously before returning.
		editor.commit();
	}
}
