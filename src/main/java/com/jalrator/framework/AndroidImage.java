/*
 * Holds the decoded bitmap. The field is package-private so AndroidGraphics can reach it after a
 * cast.
 */
package com.jalrator.framework;

import android.graphics.Bitmap;

/**
 * An image decoded by AndroidGraphics.newImage.
 */
public class AndroidImage implements Image {
    final Bitmap bitmap;

    public AndroidImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
