/*
 * Drives the app end to end under Robolectric with the stub libraries. choosePhoto goes from the
 * launch intent through the picker answer to CropPhotoActivity, and cropped then runs the stub
 * cropper and feeds its result back. Each test continues from there to the sketch, filter, save or
 * history screens. The tests share the real Downloads/SketchPhoto folder through sketchFolder, and
 * the save and history tests count its files.
 */
package com.example.sketchphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxAdView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SketchPhotoTest {
    private static final int[] FILTERS = {R.id.filter1, R.id.filter2, R.id.filter3, R.id.filter4, R.id.filter5, R.id.filter6, R.id.filter7, R.id.filter8};
    private final File sketchFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SketchPhoto");
    /**
     * Set by choosePhoto to the request CropPhotoActivity sent to the cropper, so cropped and the
     * cancel test can build or answer that same request.
     */
    private Intent cropRequest;

    /**
     * Writes a white PNG, width by 150, with a red circle, so the picture has an edge for the
     * sketch to change; the width is the number later assertions follow through each screen.
     */
    private static File photo(File file, int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(140, 80, 35, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Only the uri ending in media/1 is made to fail when a stream is opened on it, so the first
     * insert fails and the next one, under a new id, writes normally.
     */
    private static void failNextInsert(Activity activity) {
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(Uri.parse("content://media/external/images/media/1"), () -> {
            throw new IllegalStateException();
        });
    }

    private CropPhotoActivity choosePhoto() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.sketchphoto");
        assertEquals(PhotoActivity.class.getName(), launch.getComponent().getClassName());
        PhotoActivity launcher = Robolectric.buildActivity(PhotoActivity.class, launch).setup().get();
        launcher.btnChoosePhoto.performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = photo(new File(launcher.getFilesDir(), "picked.png"), 200);
        // Answers the picker with a file uri to a 200-wide picture; PhotoActivity copies it, and
        // the next assertion decodes the copy to check that the width came through.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(200, BitmapFactory.decodeFile(started.getStringExtra("photocrop")).getWidth());
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, started).setup().get();
        // CropPhotoActivity starts the cropper during setup; that request is kept for cropped and
        // the cancel test.
        cropRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        return activity;
    }

    private CropPhotoActivity cropped() throws Exception {
        CropPhotoActivity activity = choosePhoto();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        ViewGroup content = cropper.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        // Hands the cropper's own result code and intent to CropPhotoActivity, as if the cropper
        // had finished.
        shadowOf(activity).receiveResult(cropRequest, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return activity;
    }

    @Test
    public void cropShowsTheCroppedPhotoAndCancelLeavesTheScreen() throws Exception {
        // Cropping a tenth, 20 pixels, from each side of the 200-wide picture leaves 200 - 40 =
        // 160.
        assertEquals(160, shown(cropped().ivCropImage).getWidth());

        CropPhotoActivity cancelled = choosePhoto();
        // A cancelled crop leaves the image empty and the sketch button showing.
        shadowOf(cancelled).receiveResult(cropRequest, Activity.RESULT_CANCELED, null);
        assertNull(cancelled.ivCropImage.getDrawable());
        assertEquals(View.VISIBLE, cancelled.btnMakeSketch.getVisibility());
    }

    @Test
    public void sketchThenEachFilterStartsFromThePlainSketch() throws Exception {
        CropPhotoActivity activity = cropped();
        Bitmap crop = shown(activity.ivCropImage);
        activity.btnMakeSketch.performClick();
        Bitmap sketch = shown(activity.ivCropImage);
        assertFalse(sketch.sameAs(crop));
        assertEquals(View.VISIBLE, activity.horizontalScrollViewFilters.getVisibility());
        assertEquals(View.VISIBLE, activity.btnGoAfterSketch.getVisibility());
        assertEquals(View.INVISIBLE, activity.btnMakeSketch.getVisibility());

        List<Bitmap> results = new ArrayList<>();
        // Each filter result differs from the plain sketch and from the filter just before it.
        // Pressing filter1 again afterwards gives the first result back, which shows that each
        // filter starts from the plain sketch rather than from the last filtered picture.
        for (int id : FILTERS) {
            activity.findViewById(id).performClick();
            Bitmap filtered = shown(activity.ivCropImage);
            assertFalse(filtered.sameAs(sketch));
            assertTrue(results.isEmpty() || !filtered.sameAs(results.get(results.size() - 1)));
            results.add(filtered);
        }
        activity.filter1.performClick();
        assertTrue(shown(activity.ivCropImage).sameAs(results.get(0)));
    }

    @Test
    public void nextPassesJpegBytesAndSaveWritesIntoSketchPhoto() throws Exception {
        CropPhotoActivity activity = cropped();
        activity.btnMakeSketch.performClick();
        activity.btnGoAfterSketch.performClick();
        // At the default SDK level, Next finishes the crop screen and passes the sketch as JPEG
        // bytes.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getByteArrayExtra("SketchSave").length > 0);
        SketchSaveActivity save = Robolectric.buildActivity(SketchSaveActivity.class, next).setup().get();
        save.btnSaveSketch.performClick();
        // Exactly one file is expected, so the folder has to be empty when this test starts; the
        // saved sketch keeps the crop's 160 width.
        File[] saved = sketchFolder.listFiles();
        assertEquals(1, saved.length);
        assertEquals(160, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    public void belowApi30NextPassesAMediaStoreUri() throws Exception {
        CropPhotoActivity activity = cropped();
        activity.btnMakeSketch.performClick();
        // Lowering SDK_INT to 29 makes Next pass a content uri instead of bytes. The finally
        // restores 35, so later tests in the same run see the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        failNextInsert(activity);
        try {
            // The first press hits the failing insert and must not leave the screen; the second
            // press inserts under a new uri and moves on.
            activity.btnGoAfterSketch.performClick();
            assertFalse(activity.isFinishing());
            activity.btnGoAfterSketch.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getStringExtra("SketchSave").startsWith("content://"));
        SketchSaveActivity save = Robolectric.buildActivity(SketchSaveActivity.class, next).setup().get();
        // SketchSaveActivity reads that uri back through the content resolver and gets the
        // 160-wide sketch.
        assertEquals(160, save.bitmapSketch.getWidth());
    }

    @Test
    public void historyShowsEveryFileThreeToARowAndSharesTheTappedOne() throws Exception {
        // Four files give one full row of three and a second row holding only the fourth.
        for (int width : new int[] {170, 180, 190, 200}) {
            photo(new File(sketchFolder, "Sketch_" + width + ".png"), width);
        }
        List<File> expected = new ArrayList<>(List.of(sketchFolder.listFiles()));
        // The history is expected in the reverse of listFiles order, taken from the file system
        // rather than from the names.
        Collections.reverse(expected);

        PhotoActivity launcher = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        launcher.btnHistory.performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertTrue(history.llAppLovinBannerHistory.getChildAt(0) instanceof MaxAdView);
        ViewGroup rows = (ViewGroup) history.recViewHistory.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            // Item i sits in row i / 3 at column i % 3; item 3, for example, is row 1, column 0,
            // the cell tapped below.
            ImageView cell = (ImageView) ((ViewGroup) rows.getChildAt(i / 3)).getChildAt(i % 3);
            assertEquals(BitmapFactory.decodeFile(expected.get(i).getPath()).getWidth(), shown(cell).getWidth());
        }

        ((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // The tapped cell passes the path of item 3 as "History".
        assertEquals(expected.get(3).getPath(), open.getStringExtra("History"));
        OpenHistoryImageActivity opened = Robolectric.buildActivity(OpenHistoryImageActivity.class, open).setup().get();
        assertTrue(shown(opened.imageViewHistory).sameAs(BitmapFactory.decodeFile(expected.get(3).getPath())));
        failNextInsert(opened);
        opened.btnShareHistoryImage.performClick();
        assertNull(shadowOf(opened).getNextStartedActivity());
        opened.btnShareHistoryImage.performClick();
        Intent send = shadowOf(opened).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(BitmapFactory.decodeStream(opened.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))));
    }

    @Test
    public void historyOfAMissingFolderHasNoAdapter() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // No SketchPhoto folder exists in this test, and HistoryActivity then leaves
        // historyAdapter unset.
        assertNull(history.historyAdapter);
    }
}
