/*
 * Launches the game through Phone in stepping mode, so the render thread stays parked while each
 * test builds its own Map, Player or Animation and drives them directly. The tests check scroll
 * distance and speed, platform gaps and sizes, when the player runs, jumps and falls, and frame
 * timing. Sound is muted before launch, and playerID is set only after it.
 */
package com.dorlelin.game;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalrator.framework.Input.TouchEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The rules of Map, Player and Animation, on the images that SZRGame loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = Phone.class)
public class RulesTest {
	/**
	 * Passed to Player.Update for frames with no input.
	 */
	static final List<TouchEvent> NONE = Collections.emptyList();

	@Before
	public void launch() {
		Assets.muted = true;
		Phone.launch();
		Assets.playerID = 1;
	}

	@After
	public void close() {
		Phone.close();
	}

	/**
	 * One event of type 1 at the centre of the 1280x800 layout.
	 */
	static List<TouchEvent> tap() {
		TouchEvent event = new TouchEvent();
		event.type = 1;
		event.x = 640;
		event.y = 400;
		return Collections.singletonList(event);
	}

	static void update(Player player, Map map, int times) {
		for (int i = 0; i < times; i++)
			player.Update(map, NONE);
	}

	@Test
	public void distanceCountsEvery36PixelsAndSpeedRisesEvery100FeetToTheMaximum() {
		Map map = new Map();
		for (int i = 0; i < 36; i++)
			map.update();
		// Thirty-six updates give a distance of 10; speed is 11 by distance 100, and 18 by 1000,
		// equal to topSpeed.
		assertEquals(10, map.distance);
		while (map.distance < 100)
			map.update();
		assertEquals(11, map.scrollSpeed);
		while (map.distance < 1000)
			map.update();
		assertEquals(18, map.scrollSpeed);
		assertEquals(18, map.topSpeed);
	}

	@Test
	public void platformsFollowAfterAGapAndCoinsThatScrollOffAreNotCounted() {
		Map map = new Map();
		// The coin starts at x = -60, left of the screen, so coinCount must stay 0.
		map.coinList.add(new Coin(new Point(-60, 100)));
		Rect last = map.platformList.get(0);
		for (int i = 0; i < 3000; i++) {
			map.update();
			Rect next = map.platformList.get(map.platformList.size() - 1);
			// Only a newly appended platform is checked: its left edge lies between 100 and 470
			// pixels past the previous right edge.
			if (next != last) {
				int gap = next.left - last.right;
				assertTrue("gap " + gap, gap > 100 && gap < 470);
				assertTrue(next.top >= 600 && next.top < 750 && next.height() == 300);
				assertTrue(next.width() == 1400 || next.width() == 900 || next.width() == 500);
				last = next;
			}
		}
		assertEquals(0, map.coinCount);
	}

	@Test
	public void thePlayerLandsJumpsTwiceAtMostAndFallsOffEdgesToTheEnd() {
		Map map = new Map();
		Player player = new Player();
		// Forty frames without input are enough to land, leaving the player's bottom at 601.
		update(player, map, 40);
		assertEquals(States.run, player.playerState);
		assertEquals(601, player.playerRect.bottom);
		player.Update(map, tap());
		player.Update(map, tap());
		assertEquals(2, player.jumpcount);
		int velocity = player.velocity;
		// A third tap after two jumps does not jump again: velocity only changes by 2, as on a
		// plain frame.
		player.Update(map, tap());
		assertEquals(velocity + 2, player.velocity);
		update(player, map, 80);
		assertEquals(States.run, player.playerState);
		assertEquals(0, player.jumpcount);

		// With no platforms, the first frame still runs, a tap then gives fall rather than a jump,
		// and after 60 frames the game ends with the scroll stopped.
		map.platformList.clear();
		player.Update(map, NONE);
		assertEquals(States.run, player.playerState);
		player.Update(map, tap());
		assertEquals(States.fall, player.playerState);
		player.Update(map, tap());
		assertEquals(States.fall, player.playerState);
		update(player, map, 60);
		assertTrue(player.isGameOver);
		assertEquals(0, map.scrollSpeed);
	}

	@Test
	public void aPlayerSunk25PixelsIntoAPlatformFallsThrough() {
		Map map = new Map();
		Player player = new Player();
		// The bottom is placed at 630, inside the platform, so the player should keep falling
		// instead of landing.
		player.playerRect.offsetTo(100, 630 - player.playerRect.height());
		player.playerState = States.fall;
		player.Update(map, NONE);
		assertEquals(States.fall, player.playerState);
	}

	@Test
	public void animationShowsEachFrameForItsDurationAndLoops() {
		// The durations 15, 15 and 30 loop every 60: at 10 the first frame shows, at 20 the
		// second, at 30 and at 59 the third, and at 60 the first again.
		Animation animation = new Animation();
		animation.addFrame(Assets.zombie1, 15);
		animation.addFrame(Assets.zombie12, 15);
		animation.addFrame(Assets.zombie13, 30);
		animation.update(10);
		assertSame(Assets.zombie1, animation.getImage());
		animation.update(10);
		assertSame(Assets.zombie12, animation.getImage());
		animation.update(10);
		assertSame(Assets.zombie13, animation.getImage());
		animation.update(29);
		assertSame(Assets.zombie13, animation.getImage());
		animation.update(1);
		assertSame(Assets.zombie1, animation.getImage());
	}
}
