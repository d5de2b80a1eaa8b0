package com.example.sketchphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher. Lets the user choose a photo, copies it into the cache folder and hands its path
 * to CropPhotoActivity as "photocrop"; the History button opens the saved sketches.
 */
public class PhotoActivity extends AppCompatActivity {

    static final int PICK_PHOTO_REQUEST_CODE = 1;
    Button btnChoosePhoto, btnHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        btnChoosePhoto = findViewById(R.id.btn_choosePhoto);
        btnHistory = findViewById(R.id.btn_history);

        btnChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE);
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PhotoActivity.this, HistoryActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED or null data ends here, so backing out of the picker leaves the launcher
        // as it was.
        if (requestCode != PICK_PHOTO_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        File photo = new File(getCacheDir(), "photo_to_crop");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the n bytes just read, so a short last chunk adds no stale buffer bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(PhotoActivity.this, CropPhotoActivity.class);
        intent.putExtra("photocrop", photo.getAbsolutePath());
        startActivity(intent);
    }
}
