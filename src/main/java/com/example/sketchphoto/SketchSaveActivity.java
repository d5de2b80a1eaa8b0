/*
 * Decodes the received sketch once, in onCreate, into bitmapSketch and shows it. Each press of the
 * save button then compresses that same bitmap at quality 100 into a file named from the
 * millisecond clock, so every press writes a new file rather than replacing the last one.
 */
package com.example.sketchphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the finished sketch, received in "SketchSave" as JPEG bytes or as a MediaStore uri
 * string, and saves it as a new JPEG file in Downloads/SketchPhoto, the folder that
 * HistoryActivity lists.
 */
public class SketchSaveActivity extends AppCompatActivity {

    ImageView ivSketchSave;
    Button btnSaveSketch;
    Bitmap bitmapSketch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_save);

        ivSketchSave = findViewById(R.id.iv_sketchSave);
        btnSaveSketch = findViewById(R.id.btn_saveSketch);

        // Any value that is not a byte array is taken to be a uri string; a value of another type
        // makes the cast throw ClassCastException.
        Object sketch = getIntent().getExtras().get("SketchSave");
        if (sketch instanceof byte[]) {
            byte[] bytes = (byte[]) sketch;
            bitmapSketch = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            // If opening or reading the uri fails, bitmapSketch stays null and the image view
            // shows nothing.
            try (InputStream in = getContentResolver().openInputStream(Uri.parse((String) sketch))) {
                bitmapSketch = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ivSketchSave.setImageBitmap(bitmapSketch);

        btnSaveSketch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/SketchPhoto");
                // Creates Downloads/SketchPhoto and any missing parent on the first save; when the
                // folder already exists this changes nothing.
                folder.mkdirs();
                // Example: a press at clock value 123456 writes Sketch_123456.jpg; two presses
                // within the same millisecond would give the same name.
                File file = new File(folder, "Sketch_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmapSketch.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // The toast fills the saved string resource with the file's full path.
                    Toast.makeText(SketchSaveActivity.this, getString(R.string.saved, file.getPath()), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
