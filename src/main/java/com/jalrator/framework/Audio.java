package com.jalrator.framework;

/**
 * Creates music and sounds from files in the assets.
 */
public interface Audio {
    public Music createMusic(String file);

    public Sound createSound(String file);
}
