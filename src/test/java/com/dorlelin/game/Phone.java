package com.dorlelin.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.ASSERT;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the phone, in tests only: the surface that the render thread draws to (a 1280x800
 * screen that keeps the last frame posted), the clip info that Robolectric's MediaPlayer needs,
 * and the taps. Tests hand out frames one at a time; Play lets them run at about 60 a second.
 */
@Implements(SurfaceView.class)
public class Phone extends ShadowSurfaceView {
	static volatile boolean stepping = true;
	static final Semaphore parked = new Semaphore(0), go = new Semaphore(0);
	static Bitmap front, back;
	static ActivityController<SZRGame> controller;
	static SZRGame game;

	static final SurfaceHolder HOLDER = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			if (stepping) {
				parked.release();
				go.acquireUninterruptibly();
			} else {
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
			}
			return new Canvas(back);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (Phone.class) {
				Bitmap posted = back;
				back = front;
				front = posted;
			}
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return HOLDER;
	}

	/** Starts SZRGame as Android does; when stepping, returns once the first frame is done. */
	static SZRGame launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A MediaPlayer call in the wrong state fails, as it does on a phone.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ASSERT));
		front = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
		back = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
		parked.drainPermits();
		go.drainPermits();
		controller = Robolectric.buildActivity(SZRGame.class).setup();
		game = controller.get();
		if (stepping)
			awaitFrame();
		return game;
	}

	/** Lets the render thread draw, update and paint, frames times. */
	static void step(int frames) {
		for (int i = 0; i < frames; i++) {
			go.release();
			awaitFrame();
		}
	}

	private static void awaitFrame() {
		try {
			if (!parked.tryAcquire(10, TimeUnit.SECONDS))
				throw new AssertionError("the render thread has stopped");
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Stops stepping so that the render thread can end. */
	static void free() {
		stepping = false;
		go.release();
	}

	static void leaveAndReturn() {
		free();
		controller.pause();
		stepping = true;
		parked.drainPermits();
		controller.resume();
		awaitFrame();
	}

	static void close() {
		free();
		controller.pause().stop().destroy();
		stepping = true;
	}

	static synchronized int pixel(int x, int y) {
		return front.getPixel(x, y);
	}

	/** Sends an action with pointers 0, 1, ... at the given x, y pairs of the view. */
	static void touch(int action, int... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
	}

	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step(1);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}
}
