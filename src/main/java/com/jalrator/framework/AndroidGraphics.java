/*
 * Wraps one Canvas over the frame buffer, so every draw call lands in the bitmap that the render
 * view later scales to the surface. newImage decodes an asset in the requested pixel format into
 * an AndroidImage, and the draw methods cast images back to AndroidImage to reach the bitmap.
 * Mirrored and rotated drawing change the canvas matrix around a single draw and then restore it.
 * The shared Paint and rectangles are reused across calls, so only one thread should draw at a
 * time.
 */
package com.jalrator.framework;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer. Positions are in frame buffer pixels.
 */
public class AndroidGraphics implements Graphics {
    private final AssetManager assets;
    private final Bitmap frameBuffer;
    private final Canvas canvas;
    /**
     * Reused by drawLine and drawRect, which set its colour on each call; drawString uses the
     * caller's Paint instead.
     */
    private final Paint paint = new Paint();
    /**
     * Reused by every partial draw instead of being allocated each frame; their contents only
     * matter within a single call.
     */
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Any other format, null included, decodes as 32-bit ARGB_8888.
        if (format == ImageFormat.RGB565)
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        else if (format == ImageFormat.ARGB4444)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        else
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null instead of throwing when it cannot read the data as an
            // image.
            if (bitmap == null)
                throw new RuntimeException("Couldn't decode image '" + fileName + "'");
            return new AndroidImage(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
        }
    }

    @Override
    public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // Passing the source size as the scale size gives a one-to-one copy.
        drawScaledImage(image, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth, srcHeight);
    }

    /** Flips the source rectangle left to right, or top to bottom when mirrorY is set. */
    @Override
    public void drawMirroredImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, boolean mirrorY) {
        canvas.save();
        // Scaling by -1 about the centre of the destination flips the drawing in place. For
        // example, with x 100 and width 20 the centre is 110, so source column 0 lands at x 119.
        canvas.scale(mirrorY ? 1 : -1, mirrorY ? -1 : 1, x + srcWidth / 2f, y + srcHeight / 2f);
        drawImage(image, x, y, srcX, srcY, srcWidth, srcHeight);
        // restore removes the flip so later draws are not mirrored.
        canvas.restore();
    }

    @Override
    public void drawScaledImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int scaleWidth, int scaleHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + scaleWidth, y + scaleHeight);
        // A null paint draws with default settings. A destination larger than the source stretches
        // the bitmap; for example, a 20x20 source drawn at 40x40 doubles each side.
        canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        // The right and bottom edges are x + width and y + height.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /** Fills the whole frame buffer with the colour, opaque. */
    @Override
    public void clearScreen(int color) {
        canvas.drawRGB(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }

    /** Turns the source rectangle drawn at x, y by degrees about the point pointX, pointY of it. */
    @Override
    public void drawRotatedImage(Image image, int x, int y, float degrees, int srcX, int srcY, int srcWidth, int srcHeight, int pointX, int pointY) {
        canvas.save();
        // The pivot is in frame buffer pixels: x + pointX, y + pointY. With 180 degrees and the
        // pivot at 10,10 of a 20x20 source, the image turns in place.
        canvas.rotate(degrees, x + pointX, y + pointY);
        drawImage(image, x, y, srcX, srcY, srcWidth, srcHeight);
        canvas.restore();
    }

    @Override
    public Bitmap getBitmap(Image image) {
        return ((AndroidImage) image).bitmap;
    }

    @Override
    public int getPixel(Image image, int x, int y) {
        // x and y are pixels of the image itself, not of the frame buffer; the result is a packed
        // ARGB int.
        return ((AndroidImage) image).bitmap.getPixel(x, y);
    }
}
