// Stand-in for Glide (served only as an AAR whose androidx dependencies need an Android Gradle
// build): decodes a drawable or a file, applies the transformation and shows the result.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class Glide {
    private final Context context;
    private Bitmap bitmap;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(int resourceId) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        return this;
    }

    public Glide load(String path) {
        bitmap = BitmapFactory.decodeFile(path);
        return this;
    }

    public Glide transform(RoundedCorners transformation) {
        bitmap = transformation.transform(bitmap);
        return this;
    }

    public void into(ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
