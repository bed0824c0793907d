/*
 * Pixel size of a drawable picture; AndroidImage reads it from its bitmap.
 */
package com.jalrator.framework;

public interface Image {
    public int getWidth();

    public int getHeight();
}
