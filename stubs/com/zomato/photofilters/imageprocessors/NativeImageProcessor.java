// Stand-in for photofilters' NativeImageProcessor (see stubs/jni/NativeImageProcessor.c): the
// native pixel loops. The app loads the library before any filter runs.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    public static native void doBrightness(int[] pixels, int value, int width, int height);

    public static native void doSaturation(int[] pixels, float level, int width, int height);

    public static native void doColorOverlay(int[] pixels, int depth, float red, float green, float blue, int width, int height);

    public static native void doVignette(int[] pixels, int alpha, int width, int height);
}
