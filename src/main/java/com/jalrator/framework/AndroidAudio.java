/*
 * Built once per activity. It points the volume keys at the music stream and keeps one SoundPool
 * that every created Sound plays through, up to 20 at once.
 */
package com.jalrator.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer each; sounds share one SoundPool.
 */
public class AndroidAudio implements Audio {
    private final AssetManager assets;
    private final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
        soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String file) {
        // The descriptor is closed when the try ends, after AndroidMusic has set it as its data
        // source and prepared the player.
        try (AssetFileDescriptor descriptor = assets.openFd(file)) {
            return new AndroidMusic(descriptor);
        } catch (IOException e) {
            // A missing or unreadable asset ends in an unchecked exception that carries the file
            // name.
            throw new RuntimeException("Couldn't load music '" + file + "'", e);
        }
    }

    @Override
    public Sound createSound(String file) {
        try (AssetFileDescriptor descriptor = assets.openFd(file)) {
            // load returns the pool's id for the sample, which AndroidSound keeps so it can play
            // it; the second argument is the load priority.
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + file + "'", e);
        }
    }
}
