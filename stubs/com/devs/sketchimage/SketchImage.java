// Stand-in for the SketchImage library, which no registry serves: draws a pencil sketch of a
// bitmap by dodging its grey image with a blur of itself, so that edges stay dark on a light
// ground.
package com.devs.sketchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class SketchImage {
    private final Bitmap bitmap;

    private SketchImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Draws type 1, photo to pencil sketch; value is its strength in percent. */
    public Bitmap getImageAs(int type, int value) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Scaling down and back up with filtering blurs the picture.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 4), Math.max(1, height / 4), true);
        int[] pixels = pixels(bitmap), blurred = pixels(Bitmap.createScaledBitmap(small, width, height, true));
        for (int i = 0; i < pixels.length; i++) {
            int grey = grey(pixels[i]);
            int dodged = Math.min(255, grey * 255 / Math.max(1, grey(blurred[i])));
            int shade = grey + (dodged - grey) * value / 100;
            pixels[i] = Color.rgb(shade, shade, shade);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int grey(int pixel) {
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
    }

    public static class Builder {
        private final Bitmap bitmap;

        public Builder(Context context, Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public SketchImage build() {
            return new SketchImage(bitmap);
        }
    }
}
