/*
 * Displays one saved image and lets the user share it. onCreate loads the path from the "History"
 * extra into the image view with Glide. The share button snapshots that view, inserts the snapshot
 * into MediaStore, and offers the resulting URI through an ACTION_SEND chooser.
 */
package com.example.sketchphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.safedk.android.utils.Logger;

public class OpenHistoryImageActivity extends AppCompatActivity {

    ImageView imageViewHistory;
    Button btnShareHistoryImage;
    Bitmap myHistoryImageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_history_image);

        imageViewHistory = findViewById(R.id.iv_openHistoryImage);

        btnShareHistoryImage = findViewById(R.id.btn_shareHistoryImage);

        String strTakeImageHistory = getIntent().getStringExtra("History");

        if (imageViewHistory != null) {
            Glide.with(this).load(strTakeImageHistory).into(imageViewHistory);
        }

        btnShareHistoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawing cache holds what the view renders at its on-screen size, so the
                // shared picture is that rendering and not the original file.
                View v1 = getWindow().getDecorView().findViewById(R.id.iv_openHistoryImage);
                v1.setDrawingCacheEnabled(true);
                myHistoryImageBitmap = Bitmap.createBitmap(v1.getDrawingCache());
                // Each share inserts a new MediaStore image; a null path, meaning the insert
                // failed, ends the click with nothing shown.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), myHistoryImageBitmap, "Image share", null);
                if (path == null) {
                    return;
                }
                Uri uri = Uri.parse(path);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                safedkStartActivity(OpenHistoryImageActivity.this, Intent.createChooser(intent, "Share Image"));
            }
        });

    }

    // logs the call and starts the activity when an intent is given
    public static void safedkStartActivity(OpenHistoryImageActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/example/sketchphoto/OpenHistoryImageActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
