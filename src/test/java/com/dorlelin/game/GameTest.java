/*
 * Drives the whole game under Robolectric through the Phone helper. Each test launches SZRGame,
 * taps layout positions, steps frames, then checks the current screen, GameScreen fields, Assets
 * flags or frame buffer pixels. choose leaves a game at Ready and run a running one with counted
 * sounds. theme pulls the MediaPlayer out of the theme music by reflection so tests can see
 * whether it plays or loops.
 */
package com.dorlelin.game;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.dorlelin.game.GameScreen.GameState;
import com.jalrator.framework.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** One test for each part of play, through SZRGame as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = Phone.class)
public class GameTest {
	/**
	 * ARGB colours that the tests expect: GREEN in the menu background and unmuted icon, RED in
	 * the muted icon, LOCK in the lock over a locked slot.
	 */
	static final int GREEN = 0xFF2E7D32, RED = 0xFFC62828, LOCK = 0xFF212121;
	SZRGame game;
	int[] played = new int[3]; // coin, death and zombie sounds

	@Before
	public void launch() {
		// muted is static and would carry over from an earlier test, so it is reset before the
		// game loads.
		Assets.muted = false;
		game = Phone.launch();
	}

	@After
	public void close() {
		Phone.close();
	}

	/** Play and character 1: a GameScreen at Ready. */
	GameScreen choose() {
		// 640,410 is inside Play. 220,400 is inside the first slot, which spans x 100 to 340, so
		// lifting there picks character 1.
		Phone.tap(640, 410);
		Phone.tap(220, 400);
		return (GameScreen) game.getCurrentScreen();
	}

	/** A tap on Ready: a running GameScreen whose sounds are counted. */
	GameScreen run() {
		GameScreen screen = choose();
		Phone.tap(640, 400);
		// Sound has one method, so each lambda replaces an asset sound with a counter. Sounds
		// played before this point are not counted.
		Assets.coinS = volume -> played[0]++;
		Assets.death = volume -> played[1]++;
		Assets.zombie = volume -> played[2]++;
		return screen;
	}

	static MediaPlayer theme() throws Exception {
		// The player is a private field of the theme's class, so reflection reads it to check
		// isPlaying and isLooping.
		Field field = Assets.theme.getClass().getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(Assets.theme);
	}

	@Test
	public void launchLoadsEverythingAndShowsTheMainMenu() {
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		assertEquals(1400, Assets.platformLarge.getWidth());
		// 432 is the width of the whole sheet, so each of the four frames drawn in the select
		// screen is 108 wide.
		assertEquals(432, Assets.player1sheet.getWidth());
		assertNotNull(Assets.font);
		assertFalse(Assets.enPlayer2);
		// Pixels are read only after a frame has been stepped, since painting happens in the loop.
		Phone.step(1);
		assertEquals(GREEN, Phone.pixel(500, 360));
	}

	@Test
	public void mainMenuTogglesSoundOpensSelectAndLeaves() {
		Phone.step(1);
		// 1135,35 falls inside the 120-pixel icon drawn at 1130,30, so its colour tells the
		// unmuted icon from the muted one.
		assertEquals(GREEN, Phone.pixel(1135, 35));
		// 1190,90 is the centre of the icon area, x 1130 to 1250 and y 30 to 150.
		Phone.tap(1190, 90);
		Phone.step(1);
		assertTrue(Assets.muted);
		assertEquals(RED, Phone.pixel(1135, 35));
		// A lift outside both areas leaves the flag as it was.
		Phone.tap(20, 20); // no button
		assertTrue(Assets.muted);
		Phone.tap(640, 410);
		assertTrue(game.getCurrentScreen() instanceof SelectMenuScreen);
		game.onBackPressed();
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
		game.onBackPressed();
		// Back on the main menu calls finish on the activity.
		assertTrue(game.isFinishing());
	}

	@Test
	public void selectStartsAGameWithAnUnlockedCharacterOnly() {
		Phone.tap(640, 410);
		Phone.step(1);
		// 445,345 falls on the lock drawn at 440,340 over the second slot, which starts at x 380.
		assertEquals(LOCK, Phone.pixel(445, 345));
		// Reset to 0 so the check below shows that the locked tap set nothing.
		Assets.playerID = 0;
		// 500,400 lies in the second slot, x 380 to 620. A locked slot cannot be held, so its lift
		// starts no game.
		Phone.tap(500, 400); // character 2, locked
		assertTrue(game.getCurrentScreen() instanceof SelectMenuScreen);
		assertEquals(0, Assets.playerID);
		Phone.tap(220, 400);
		assertEquals(1, Assets.playerID);
		assertEquals(GameState.Ready, ((GameScreen) game.getCurrentScreen()).state);
	}

	@Test
	public void aRunScrollsAndJumpsOnTaps() throws Exception {
		GameScreen screen = choose();
		Phone.step(5);
		// Before the tap on Ready the map does not scroll, however many frames pass.
		assertEquals(0, screen.map.distance);
		Phone.tap(640, 400);
		Phone.step(40);
		assertTrue(screen.map.distance > 0);
		// A second tap while running makes the player jump.
		assertEquals(States.run, screen.player.playerState);
		Phone.tap(640, 400);
		assertEquals(States.jump, screen.player.playerState);
		assertTrue(theme().isPlaying());
	}

	@Test
	public void touchingACoinCountsIt() {
		GameScreen screen = run();
		Rect player = screen.player.playerRect;
		// A coin at the player's top, 20 pixels in from the left edge, overlaps the player.
		screen.map.coinList.add(new Coin(new Point(player.left + 20, player.top)));
		Phone.step(2);
		assertEquals(1, screen.map.coinCount);
		assertEquals(1, played[0]);
	}

	@Test
	public void aZombieKillsThePlayerAndGameOverShowsTheRun() throws Exception {
		GameScreen screen = run();
		Phone.step(40);
		Rect player = screen.player.playerRect;
		// The zombie is placed 53 pixels left of the player at its bottom edge; one frame later
		// the player is dead and the theme has stopped.
		screen.map.zombieList.add(new Zombie(1, new Point(player.left - 53, player.bottom)));
		Phone.step(1);
		assertFalse(screen.player.isAlive);
		assertFalse(theme().isPlaying());
		// Game over comes only after more frames, and the death sound has played exactly once by
		// then.
		Phone.step(100);
		assertEquals(GameState.GameOver, screen.state);
		assertEquals(1, played[1]);
		Phone.step(1);
		assertEquals(GREEN, Phone.pixel(945, 705));
	}

	@Test
	public void gameOverUnlocksAtEachThresholdAndANewLaunchLoadsThem() {
		GameScreen screen = run();
		// Each value is just under the unlock threshold checked below (distance 300, 50 coins, top
		// speed 18), so nothing unlocks.
		screen.map.distance = 298;
		screen.map.coinCount = 49;
		screen.map.topSpeed = 17;
		screen.player.isGameOver = true;
		Phone.step(1);
		assertFalse(Assets.enPlayer2 || Assets.enPlayer3 || Assets.enPlayer4 || screen.newChar);

		// A fresh screen is forced to Running with every value at its threshold. The update(0)
		// inside setScreen runs the game-over check before any frame.
		screen = new GameScreen(game);
		screen.state = GameState.Running;
		screen.map.distance = 300;
		screen.map.coinCount = 50;
		screen.map.topSpeed = 18;
		screen.player.isGameOver = true;
		game.setScreen(screen);
		assertTrue(Assets.enPlayer2 && Assets.enPlayer3 && Assets.enPlayer4 && screen.newChar);
		Phone.tap(200, 750); // Menu saves
		Phone.close();
		// Clearing the static flags before relaunching shows that the unlocks come back from
		// storage and not from memory.
		Assets.enPlayer2 = Assets.enPlayer3 = Assets.enPlayer4 = false;
		game = Phone.launch();
		assertTrue(Assets.enPlayer2 && Assets.enPlayer3 && Assets.enPlayer4);
		Phone.tap(640, 410);
		// 1060,400 is in the fourth slot, x 940 to 1180, which is now unlocked.
		Phone.tap(1060, 400);
		assertEquals(4, Assets.playerID);
	}

	@Test
	public void gameOverRestartsWithTheSameCharacterOrGoesToTheMenu() throws Exception {
		GameScreen screen = run();
		screen.player.isGameOver = true;
		// 1100,750 restarts; the RestartScreen in between is replaced at once, so a new GameScreen
		// is current right after the tap.
		Phone.tap(1100, 750);
		GameScreen next = (GameScreen) game.getCurrentScreen();
		assertNotSame(screen, next);
		assertEquals(GameState.Ready, next.state);
		assertEquals(1, Assets.playerID);
		assertTrue(theme().isPlaying());
		next.player.isGameOver = true;
		// The new screen is forced into a finished run so that 200,750 hits its Menu button.
		next.state = GameState.Running;
		Phone.tap(200, 750);
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void backOrLeavingTheAppPausesARun() {
		GameScreen screen = run();
		// Back during a run pauses it, and stepping while paused leaves the distance unchanged.
		game.onBackPressed();
		assertEquals(GameState.Paused, screen.state);
		int distance = screen.map.distance;
		Phone.step(5);
		assertEquals(distance, screen.map.distance);
		Phone.tap(640, 370); // Resume
		assertEquals(GameState.Running, screen.state);
		// Leaving the app and returning pauses the run again through the activity lifecycle.
		Phone.leaveAndReturn();
		assertEquals(GameState.Paused, screen.state);
		Phone.tap(640, 620); // Menu
		assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void nothingSoundsWhileMuted() throws Exception {
		// Muting on the main menu before the run starts.
		Phone.tap(1190, 90);
		GameScreen screen = run();
		assertFalse(theme().isPlaying());
		// The theme is set to loop even while muted; it is just never started.
		assertTrue(theme().isLooping());
		// For at most 50 frames, a platform at x 0 to 100 is added each frame until the map holds
		// a zombie.
		for (int i = 0; i < 50 && screen.map.zombieList.isEmpty(); i++) {
			screen.map.platformList.add(new Rect(0, 600, 100, 900));
			Phone.step(1);
		}
		Rect player = screen.player.playerRect;
		screen.map.coinList.add(new Coin(new Point(player.left + 20, player.top)));
		screen.map.zombieList.add(new Zombie(1, new Point(player.left - 53, player.bottom)));
		Phone.step(100);
		assertEquals(GameState.GameOver, screen.state);
		assertEquals(1, screen.map.coinCount);
		// The coin is still counted, but none of the three sound counters moves while muted.
		assertArrayEquals(new int[3], played);
	}

	@Test
	public void graphicsDrawsOnTheFrameBuffer() {
		Graphics g = game.getGraphics();
		assertEquals(1280, g.getWidth());
		assertEquals(800, g.getHeight());
		// getPixel reads the image itself, so the menu asset holds GREEN at 500,360.
		assertEquals(GREEN, g.getPixel(Assets.mainmenuScreen, 500, 360));
		assertEquals(120, g.getBitmap(Assets.nomute).getWidth());
		g.clearScreen(Color.BLACK);
		// The opaque blue fill is what remains wherever nothing else is drawn, as at 35,205 and
		// 1000,700.
		g.drawARGB(255, 0, 0, 255);
		// The 20x20 source is blue but for its green bottom right quarter.
		g.drawImage(Assets.mainmenuScreen, 0, 0, 480, 340, 20, 20);
		// Mirrored left to right, the green quarter moves to the bottom left, so 105,15 is green
		// and 115,15 is not.
		g.drawMirroredImage(Assets.mainmenuScreen, 100, 0, 480, 340, 20, 20, false);
		// Mirrored top to bottom, the green quarter moves to the top right, so 215,5 is green and
		// 215,15 is not.
		g.drawMirroredImage(Assets.mainmenuScreen, 200, 0, 480, 340, 20, 20, true);
		// Scaled to 40x40, the green quarter covers 320 to 340 by 20 to 40, which holds 335,35.
		g.drawScaledImage(Assets.mainmenuScreen, 300, 0, 480, 340, 20, 20, 40, 40);
		// Turned 180 degrees about its centre, the green quarter ends up at the top left, so 405,5
		// is green.
		g.drawRotatedImage(Assets.mainmenuScreen, 400, 0, 180, 480, 340, 20, 20, 10, 10);
		g.drawImage(Assets.mute, 500, 0);
		g.drawLine(0, 100, 1279, 100, Color.RED);
		g.drawRect(10, 200, 20, 20, Color.WHITE);
		Paint paint = new Paint();
		paint.setTextSize(60);
		paint.setColor(Color.WHITE);
		g.drawString("W", 600, 60, paint);
		Phone.step(1);
		int[][] expected = { { 15, 15, GREEN }, { 5, 5, 0xFF1E2A44 }, { 105, 15, GREEN }, { 115, 15, 0xFF1E2A44 },
				{ 215, 5, GREEN }, { 215, 15, 0xFF1E2A44 }, { 335, 35, GREEN }, { 325, 15, 0xFF1E2A44 },
				{ 405, 5, GREEN }, { 415, 15, 0xFF1E2A44 }, { 505, 5, RED },
				{ 15, 205, Color.WHITE }, { 35, 205, Color.BLUE }, { 1000, 700, Color.BLUE } };
		for (int[] e : expected)
			assertEquals(e[0] + "," + e[1], e[2], Phone.pixel(e[0], e[1]));
		// Only the red channel of the line across y 100 is checked, and it must exceed 100.
		assertTrue(Color.red(Phone.pixel(640, 100)) > 100);
		int white = 0;
		for (int x = 600; x < 660; x++)
			for (int y = 10; y < 60; y++)
				white += Phone.pixel(x, y) == Color.WHITE ? 1 : 0;
		// More than 100 white pixels in the 60x50 box above the baseline show that the W was
		// drawn.
		assertTrue(white > 100);
	}

	@Test
	@Config(qualifiers = "w640dp-h400dp-land-mdpi")
	public void aTouchButtonIsHeldByAnyOfEightPointers() {
		TouchButton button = new TouchButton(new Rect(100, 100, 300, 300), true, game);
		int[] xy = new int[16]; // eight pointers at 10,10 of the view, 20,20 of the layout
		java.util.Arrays.fill(xy, 10);
		// The first pointer goes down at view 10,10, which is layout 20,20, outside the button at
		// 100 to 300.
		Phone.touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertFalse(button.getState(null));
		xy[14] = xy[15] = 100;
		// The action index 7 is packed above ACTION_POINTER_INDEX_SHIFT. Its view position 100,100
		// scales to layout 200,200, which is read back through pointer id 7 and lies inside the
		// button.
		Phone.touch(MotionEvent.ACTION_POINTER_DOWN | 7 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, xy);
		assertEquals(200, game.getInput().getTouchX(7));
		assertTrue(button.getState(null));
		// Lifting pointer 7 clears its down flag, so the button is released even though the first
		// pointer is still down.
		Phone.touch(MotionEvent.ACTION_POINTER_UP | 7 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, xy);
		assertFalse(button.getState(null));
	}
}
