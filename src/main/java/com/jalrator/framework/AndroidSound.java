/*
 * Plays one sample from the shared SoundPool at the same volume on left and right, without
 * looping, at normal rate and priority 0.
 */
package com.jalrator.framework;

import android.media.SoundPool;

public class AndroidSound implements Sound {
    private final SoundPool soundPool;
    private final int soundId;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
