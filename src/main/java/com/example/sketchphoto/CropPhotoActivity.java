/*
 * Lets the user crop an image given by file path, turn the crop into a pencil-style sketch,
 * recolor it with one of eight filters, and pass the result to SketchSaveActivity. onCreate reads
 * the "photocrop" extra and launches the cropper. onActivityResult loads the cropped image into
 * ivCropImage and builds sketchImage from its bitmap. The make-sketch button then fills
 * bitmapSketch, which each filter tap copies before processing, so filters never stack. The next
 * button reads whatever bitmap the view shows and sends it on as JPEG bytes or as a MediaStore URI
 * string, depending on the Android version.
 */
package com.example.sketchphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.devs.sketchimage.SketchImage;
import com.safedk.android.utils.Logger;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CropPhotoActivity extends AppCompatActivity implements View.OnClickListener {

    String path, strCameraPic, strgalleryuri,strOpenImagefrCrop;
    Button btnMakeSketch, btnGoAfterSketch;
    ImageView ivCropImage;
    /**
     * Cropped bitmap read back from ivCropImage after a crop; it is the only input given to the
     * SketchImage builder.
     */
    Bitmap bitmap1;
    SketchImage sketchImage;
    Uri myAppGalleryUri, myuri, newUri;
    ImageView filter1, filter2, filter3, filter4, filter5, filter6, filter7, filter8;
    HorizontalScrollView horizontalScrollViewFilters;
    Bitmap bmOriginal;
    /**
     * Unfiltered sketch, set only by the make-sketch button; every filter case copies it so that
     * it stays the common base for the next filter choice.
     */
    Bitmap bitmapSketch;

    static {
        // Loads the native image-processing library once, when the class is loaded, before any
        // Filter.processFilter call made in onClick.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);


        ivCropImage = findViewById(R.id.myCrop_ImageView);
        btnMakeSketch = findViewById(R.id.btn_MakeSketch);
        btnGoAfterSketch = findViewById(R.id.btn_goAfterSketch);

        horizontalScrollViewFilters = findViewById(R.id.horizontal_ScrollView);
        filter1 = findViewById(R.id.filter1);
        filter2 = findViewById(R.id.filter2);
        filter3 = findViewById(R.id.filter3);
        filter4 = findViewById(R.id.filter4);
        filter5 = findViewById(R.id.filter5);
        filter6 = findViewById(R.id.filter6);
        filter7 = findViewById(R.id.filter7);
        filter8 = findViewById(R.id.filter8);


        //DEALING WITH INTENT FROM PHOTO ACTIVITY
        strCameraPic = getIntent().getStringExtra("cameraPictureUri");
        strOpenImagefrCrop = getIntent().getStringExtra("photocrop");
        // The extra is treated as a plain filesystem path, so Uri.fromFile yields a file URI for
        // the cropper. A missing "photocrop" extra makes new File(null) throw and ends onCreate.
        myAppGalleryUri = Uri.fromFile(new File(strOpenImagefrCrop));
        myuri = Uri.parse(strOpenImagefrCrop);
        newUri = Uri.parse(strOpenImagefrCrop);
        //DEALING WITH INTENT FROM PHOTO ACTIVITY

        //CALLING THE CROP IMAGE METHOD
        startcropImage(myAppGalleryUri);
        Log.d("tag", "onCreate: " + myAppGalleryUri);
        //CALLING THE CROP IMAGE METHOD


        strgalleryuri = newUri.toString();


        //IMAGE VIEW SHOWING FILTERS FROM DRAW FOLDER
        Glide.with(this).load(R.drawable.pencil1filter).transform(new RoundedCorners(16)).into(filter1);
        Glide.with(this).load(R.drawable.bluemessfilter).transform(new RoundedCorners(16)).into(filter2);
        Glide.with(this).load(R.drawable.limeshutterfilter).transform(new RoundedCorners(16)).into(filter3);
        Glide.with(this).load(R.drawable.nightwhisperfilter).transform(new RoundedCorners(16)).into(filter4);
        Glide.with(this).load(R.drawable.starlitfilter).transform(new RoundedCorners(16)).into(filter5);
        Glide.with(this).load(R.drawable.awestruckfilter).transform(new RoundedCorners(16)).into(filter6);
        Glide.with(this).load(R.drawable.pencil8filter).transform(new RoundedCorners(16)).into(filter7);
        Glide.with(this).load(R.drawable.pencil9filter).transform(new RoundedCorners(16)).into(filter8);

        //IMAGE VIEW SHOWING FILTERS FROM DRAW FOLDER


        //BUTTON CLICK LISTENER FOR MAKING SKETCH OF THE PHOTO TAKEN BY USER
        btnMakeSketch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Depends on sketchImage having been built in onActivityResult after a successful
                // crop.
                bitmapSketch = sketchImage.getImageAs(1, 100);
                ivCropImage.setImageBitmap(bitmapSketch);

                //COLOR FILTER FOR THE SKETCH
                ColorMatrix colorMatrix = new ColorMatrix();
                // The color filter only changes how the view draws; the bitmap later read back by
                // the next button does not carry it, while filter results shown afterwards are
                // still drawn through it.
                colorMatrix.setSaturation(0);
                colorMatrix.setScale(0.99f, 0.99f, 0.99f, 1.1f);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                ivCropImage.setColorFilter(colorMatrixColorFilter);
                //COLOR FILTER FOR THE SKETCH

                horizontalScrollViewFilters.setVisibility(View.VISIBLE);
                btnMakeSketch.setVisibility(View.INVISIBLE);
                btnGoAfterSketch.setVisibility(View.VISIBLE);
            }
        });
        //BUTTON CLICK LISTENER FOR MAKING SKETCH OF THE PHOTO TAKEN BY USER


        //BUTTON CLICK LISTENER FOR MOVING TO THE EXPORTING ACTIVITY
        btnGoAfterSketch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 30 and up the image travels as JPEG bytes at quality 25 inside the
                // intent. Older versions insert it into MediaStore and send a URI string. Both use
                // the key "SketchSave", so the receiver must accept either type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    // The cast holds because the view's content was set with setImageBitmap or
                    // setImageURI, both giving a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) ivCropImage.getDrawable()).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 25, stream);

                    byte[] bitmapdata = stream.toByteArray();

                    Intent intent = new Intent(CropPhotoActivity.this, SketchSaveActivity.class);
                    intent.putExtra("SketchSave", bitmapdata);
                    safedkStartActivity(CropPhotoActivity.this, intent);
                    // Finishing here means Back from SketchSaveActivity does not return to this
                    // screen.
                    finish();

                } else {
                    Bitmap bitmap = ((BitmapDrawable) ivCropImage.getDrawable()).getBitmap();


                    // insertImage returns null when the insert fails; the early return then leaves
                    // the user on this screen with nothing started.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image I want to share", null);
                    if (path == null) {
                        return;
                    }
                    Uri uri = Uri.parse(path);

                    Intent intent = new Intent(CropPhotoActivity.this, SketchSaveActivity.class);
                    intent.putExtra("SketchSave", uri.toString());
                    safedkStartActivity(CropPhotoActivity.this, intent);
                    finish();
                }


            }
        });
        //BUTTON CLICK LISTENER FOR MOVING TO THE EXPORTING ACTIVITY

        //FILTERS CODE
        filter1.setOnClickListener(this);
        filter2.setOnClickListener(this);
        filter3.setOnClickListener(this);
        filter4.setOnClickListener(this);
        filter5.setOnClickListener(this);
        filter6.setOnClickListener(this);
        filter7.setOnClickListener(this);
        filter8.setOnClickListener(this);
        //FILTERS CODE

    }

    // logs the call and starts the activity when an intent is given
    public static void safedkStartActivity(CropPhotoActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/example/sketchphoto/CropPhotoActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


    //FILTERS CODE
    @Override
    public void onClick(View view) {
        // Each case hands processFilter a mutable ARGB_8888 copy of bitmapSketch rather than the
        // sketch itself. For example, tapping filter2 then filter3 shows the lime filter over the
        // plain sketch, not over the blue result.
        Bitmap resultImg;
        switch (view.getId()) {

            case R.id.filter1:
                // set brightness value
                Filter filter = new Filter();
                // A Filter holding only a brightness sub-filter with value 30.
                filter.addSubFilter(new BrightnessSubFilter(30));
                resultImg = filter.processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));

                ivCropImage.setImageBitmap(resultImg);
                break;

            case R.id.filter2:
                // The sample filter gets an extra saturation sub-filter of 50 on top of its own
                // steps.
                Filter blueMessFilter = SampleFilters.getBlueMessFilter();
                blueMessFilter.addSubFilter(new SaturationSubFilter(50));

                resultImg = blueMessFilter.processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));
                ivCropImage.setImageBitmap(resultImg);

                break;

            case R.id.filter3:
                // when changing the filter, don't forget to use original image

                resultImg = SampleFilters.getLimeStutterFilter().processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));
                ivCropImage.setImageBitmap(resultImg);

                break;

            case R.id.filter4:

                resultImg = SampleFilters.getNightWhisperFilter().processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));
                ivCropImage.setImageBitmap(resultImg);

                break;

            case R.id.filter5:
                resultImg = SampleFilters.getStarLitFilter().processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));
                ivCropImage.setImageBitmap(resultImg);
                break;

            case R.id.filter6:
                resultImg = SampleFilters.getAweStruckVibeFilter().processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));
                ivCropImage.setImageBitmap(resultImg);


                break;

            case R.id.filter7:
                Filter colorOverlayFilter = new Filter();
                // Overlay sub-filter with depth 100 and red, green and blue factors 0.2, 0.2 and
                // 0.
                colorOverlayFilter.addSubFilter(new ColorOverlaySubFilter(100, .2f, .2f, 0.0f));
                resultImg = colorOverlayFilter.processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));
                ivCropImage.setImageBitmap(resultImg);


                break;

            case R.id.filter8:
                Filter filterVignette1 = new Filter();
                // Vignette with alpha 100; the application context is passed to the sub-filter.
                filterVignette1.addSubFilter(new VignetteSubFilter(getApplicationContext(), 100));
                resultImg = filterVignette1.processFilter(bitmapSketch.copy(Bitmap.Config.ARGB_8888, true));

                ivCropImage.setImageBitmap(resultImg);

                break;


        }
    }
    //FILTERS CODE


    //CROP IMAGE METHOD
    private void startcropImage(Uri uri) {

        // Opens the crop screen with guidelines shown and multi-touch enabled; start(this)
        // delivers the result to this activity's onActivityResult.
        CropImage
                .activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }
    //CROP IMAGE METHOD


    //DEALING WITH THE CROPPING RESPONSE
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handle result of CropImageActivity

        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any RESULT_OK return reaches this branch.
        if (resultCode == RESULT_OK) {

            Uri imageUri = CropImage.getPickImageResultUri(this, data); //GET THE URI OF THE RESULT IMAGE FROM YOUR GALLERY
            myuri = imageUri;
            // When the read permission is needed, nothing is loaded and sketchImage keeps its
            // previous value.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
            } else {

                CropImage.ActivityResult result = CropImage.getActivityResult(data); //get the crop view result
                try {
                    // setImageURI decodes the cropped file into the view; the bitmap is then read
                    // back from the view's drawable as the sketch input.
                    ivCropImage.setImageURI(result.getUri());
                    newUri = result.getUri();
                    ivCropImage.setImageURI(newUri);
                    bitmap1 = ((BitmapDrawable) ivCropImage.getDrawable()).getBitmap();
                    Log.e("MyTAG", "onActivityResult: " + bitmap1.getHeight());
                    sketchImage = new SketchImage
                            .Builder(this, bitmap1)
                            .build();
                } catch (Exception ex) {
                    // Any failure here, such as a null result, is only printed, and the screen
                    // stays without a new sketch source.
                    ex.printStackTrace();
                }
            }

        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
        }

    }


    @Override
    public void onBackPressed() {

        // Only defers to the default behavior, which finishes this activity.
        super.onBackPressed();

    }

}
