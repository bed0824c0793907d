/*
 * Drawing interface that the screens call. It creates images from asset file names in a chosen
 * pixel format, and draws whole images, sub-rectangles, mirrored, scaled and rotated images, text,
 * lines, rectangles and full-screen fills.
 */
package com.jalrator.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;

public interface Graphics {
    public enum ImageFormat {
        ARGB8888, ARGB4444, RGB565
    }

    public Image newImage(String fileName, ImageFormat format);

    /**
     * srcX, srcY, srcWidth and srcHeight select the region of the image drawn at x, y; Coin and
     * Map use this to pick animation frames and the wrapped background parts.
     */
    public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);
    
    public void drawMirroredImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, boolean mirrorY);
    
    public void drawScaledImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int scaleWidth, int scaleHeight);

    public void drawImage(Image image, int x, int y);

    public void drawARGB(int a, int r, int g, int b);

    public void drawString(String text, int x, int y, Paint paint);

    public void drawLine(int x, int y, int x2, int y2, int color);

    public void drawRect(int x, int y, int width, int height, int color);
    
    public void clearScreen(int color);

    public int getWidth();

    public int getHeight();
    
    //Rotation
    public void drawRotatedImage(Image image, int x, int y, float degrees, int srcX, int srcY, int srcWidth, int srcHeight, int pointX, int pointY);

    //Image Editing
    public Bitmap getBitmap(Image image);

	int getPixel(Image image, int x, int y);

}
