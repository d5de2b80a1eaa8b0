/* Stand-in for photofilters' native library, which no registry serves: the pixel loops of the
   subfilters, over ARGB pixels, each channel kept within 0..255. */
#include <jni.h>

#define FN(name) JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_##name

static int clamp(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) v; }

static jint argb(jint pixel, float red, float green, float blue) {
    return (pixel & 0xff000000) | clamp(red) << 16 | clamp(green) << 8 | clamp(blue);
}

#define LOOP(...) \
    jint *p = (*env)->GetIntArrayElements(env, pixels, 0); \
    for (int i = 0; i < width * height; i++) { \
        int r = (p[i] >> 16) & 255, g = (p[i] >> 8) & 255, b = p[i] & 255; \
        __VA_ARGS__; \
    } \
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);

FN(doBrightness)(JNIEnv *env, jclass c, jintArray pixels, jint value, jint width, jint height) {
    LOOP(p[i] = argb(p[i], r + value, g + value, b + value))
}

FN(doSaturation)(JNIEnv *env, jclass c, jintArray pixels, jfloat level, jint width, jint height) {
    LOOP(float grey = 0.299f * r + 0.587f * g + 0.114f * b;
         p[i] = argb(p[i], grey + (r - grey) * level, grey + (g - grey) * level, grey + (b - grey) * level))
}

FN(doColorOverlay)(JNIEnv *env, jclass c, jintArray pixels, jint depth, jfloat red, jfloat green, jfloat blue, jint width, jint height) {
    LOOP(p[i] = argb(p[i], r + depth * red, g + depth * green, b + depth * blue))
}

FN(doVignette)(JNIEnv *env, jclass c, jintArray pixels, jint alpha, jint width, jint height) {
    float cx = width / 2.0f, cy = height / 2.0f, far = cx * cx + cy * cy;
    LOOP(float dx = i % width - cx, dy = i / width - cy;
         float keep = 1 - alpha / 255.0f * (dx * dx + dy * dy) / far;
         p[i] = argb(p[i], r * keep, g * keep, b * keep))
}
