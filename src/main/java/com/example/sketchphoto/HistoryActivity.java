/*
 * Shows every file in the public Downloads/SketchPhoto folder as a three-column grid and opens a
 * tapped entry in OpenHistoryImageActivity. onCreate loads a banner into its layout through the ad
 * manager singleton, then showHistory lists the folder, wraps each file path in MyModelClass and
 * attaches HistoryAdapter. The adapter reports taps back through onHistoryPhotoClickInterface with
 * the file path.
 */
package com.example.sketchphoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sketchphoto.Adapters.HistoryAdapter;
import com.example.sketchphoto.Ads.AdsManagerAppLovin;
import com.example.sketchphoto.Interfaces.HistoryPhotoInterface;
import com.example.sketchphoto.ModelClass.MyModelClass;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class HistoryActivity extends AppCompatActivity implements HistoryPhotoInterface {

    RecyclerView recViewHistory;
    ArrayList<MyModelClass> arrayListHistoryMain = new ArrayList<>();
    HistoryAdapter historyAdapter;
    int numberOfColumns = 3;
    LinearLayout llAppLovinBannerHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        recViewHistory = findViewById(R.id.rec_history);

        llAppLovinBannerHistory = findViewById(R.id.llApplovin_BannerHistory);
        AdsManagerAppLovin.getInstance().bannerAdApplovin(this, llAppLovinBannerHistory);

        // The history folder is the public Downloads directory plus "/SketchPhoto".
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/SketchPhoto";
        showHistory(new File(folderPath));


    }

    private void showHistory(File folderPath) {
        // listFiles returns null when the folder is missing or unreadable; in that case, or when
        // it is empty, the grid gets no layout manager or adapter.
        File[] myFilesHistory = folderPath.listFiles();
        if (myFilesHistory == null || myFilesHistory.length <= 0) {
            return;
        }
        for (File file : myFilesHistory) {
            // The absolute path is passed as both constructor arguments.
            MyModelClass myModelClassHistory = new MyModelClass(file.getAbsolutePath(), file.getAbsolutePath());
            arrayListHistoryMain.add(myModelClassHistory);
        }

        recViewHistory.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
        historyAdapter = new HistoryAdapter(arrayListHistoryMain, this, this);
        // Reverses the listFiles order in place, after the list was given to the adapter and
        // before the adapter is attached.
        Collections.reverse(arrayListHistoryMain);
        recViewHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();


    }

    @Override
    public void onHistoryPhotoClickInterface(String strPath) {


        // The path travels under the key "History", which OpenHistoryImageActivity reads.
        Intent intent = new Intent(HistoryActivity.this, OpenHistoryImageActivity.class);
        intent.putExtra("History", strPath);

        safedkStartActivity(this, intent);

    }

    // logs the call and starts the activity when an intent is given
    public static void safedkStartActivity(HistoryActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/example/sketchphoto/HistoryActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
