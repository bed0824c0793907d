package com.dorlelin.game;

import com.jalrator.framework.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames shown one after another for their durations, looping.
 */
public class Animation {
	private List<Image> images = new ArrayList<Image>();
	// Time since the start of the loop at which each frame ends.
	private List<Long> endTimes = new ArrayList<Long>();
	private long animTime, totalDuration;
	private int currentFrame;

	public synchronized void addFrame(Image image, long duration) {
		totalDuration += duration;
		images.add(image);
		endTimes.add(totalDuration);
	}

	public synchronized void update(long elapsedTime) {
		if (totalDuration == 0)
			return;
		animTime = (animTime + elapsedTime) % totalDuration;
		currentFrame = 0;
		while (animTime >= endTimes.get(currentFrame))
			currentFrame++;
	}

	public synchronized Image getImage() {
		return images.isEmpty() ? null : images.get(currentFrame);
	}
}
