/*
 * Runs the game in real time rather than frame by frame, so the render thread sleeps about 16 ms
 * per frame instead of waiting on the test. It saves the first screen after a second, then replays
 * each tap from the taps property as a press and release 100 ms apart. A second after each tap, it
 * saves the screen and prints the class of the current screen.
 */
package com.dorlelin.game;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game: mvn test -Dtest=Play -Dtaps="640,410 220,400". Each tap (x,y in the 1280x800
 * layout) is followed by a second of play, then the screen goes to target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = Phone.class)
public class Play {
	@Test
	public void play() throws Exception {
		// This must come before launch, because launch waits for the first frame only while
		// stepping.
		Phone.stepping = false;
		SZRGame game = Phone.launch();
		new File("target/screens").mkdirs();
		Thread.sleep(1000);
		show(game, 0);
		int n = 0;
		// An unset or blank property splits into one empty string, which the check below skips.
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (tap.isEmpty())
				continue;
			String[] xy = tap.split(",");
			int x = Integer.parseInt(xy[0]), y = Integer.parseInt(xy[1]);
			Phone.touch(MotionEvent.ACTION_DOWN, x, y);
			Thread.sleep(100);
			Phone.touch(MotionEvent.ACTION_UP, x, y);
			Thread.sleep(1000);
			show(game, ++n);
		}
		Phone.close();
	}

	private static void show(SZRGame game, int n) throws Exception {
		String name = String.format("target/screens/%02d.png", n);
		try (FileOutputStream out = new FileOutputStream(name)) {
			// Holding the lock used by the buffer swap keeps front from changing while it is
			// compressed.
			synchronized (Phone.class) {
				Phone.front.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		System.out.println(name + ": " + game.getCurrentScreen().getClass().getSimpleName());
	}
}
