/*
 * Wraps one MediaPlayer, prepared synchronously at construction. isPrepared tracks whether the
 * player can start without a new prepare: play after stop prepares again, and play while playing
 * does nothing. play and stop are synchronized against each other.
 */
package com.jalrator.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer over an asset. A stopped player is prepared again before it plays.
 */
public class AndroidMusic implements Music {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean isPrepared;

    public AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        // prepare blocks until the asset is ready, so a bad file fails here rather than at the
        // first play.
        mediaPlayer.prepare();
        isPrepared = true;
    }

    @Override
    public synchronized void play() {
        if (mediaPlayer.isPlaying())
            return;
        try {
            if (!isPrepared)
                mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't prepare music", e);
        }
    }

    @Override
    public synchronized void stop() {
        if (isPrepared)
            mediaPlayer.stop();
        // A stopped MediaPlayer cannot start until it is prepared again; clearing the flag makes
        // play do that.
        isPrepared = false;
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }
}
