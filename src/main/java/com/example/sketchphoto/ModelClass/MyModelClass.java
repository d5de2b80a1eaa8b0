package com.example.sketchphoto.ModelClass;

/**
 * One saved image of the history: the image that its cell shows and the path that a tap opens.
 */
public class MyModelClass {

    String strImage, strPath;

    public MyModelClass(String strImage, String strPath) {
        this.strImage = strImage;
        this.strPath = strPath;
    }

    public String getStrImage() {
        return strImage;
    }

    public String getStrPath() {
        return strPath;
    }
}
