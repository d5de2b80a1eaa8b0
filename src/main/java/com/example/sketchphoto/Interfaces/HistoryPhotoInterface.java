package com.example.sketchphoto.Interfaces;

/**
 * Told which saved image was tapped in the history grid.
 */
public interface HistoryPhotoInterface {
    void onHistoryPhotoClickInterface(String strPath);
}
