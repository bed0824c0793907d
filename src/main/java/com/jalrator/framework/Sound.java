/*
 * A sound effect that each play call starts at the given volume.
 */
package com.jalrator.framework;

public interface Sound {
    public void play(float volume);
}
