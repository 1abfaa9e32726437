package com.android.spotter.goodmorning.customclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.android.spotter.goodmorning.utils.Constants;
import com.android.spotter.goodmorning.utils.Functions;

import java.io.FileNotFoundException;

/**
 * Opens the system chooser for any image type and decodes the picked image into a bitmap.
 */
public class ImagePickerUtility {
    private Activity activity;

    private String title;
    private int requestCode;
    /**
     * The constructor always replaces this 500.
     */
    private int size=500;

    public ImagePickerUtility(Activity activity, String title, int pickerRequestCode, int size){
        this.activity=activity;
        this.title=title;
        this.requestCode=pickerRequestCode;
        this.size=size;
    }

    /**
     * The request code given here is passed through unchanged. Only REQUEST_CODE_IMAGE and
     * REQUEST_CODE_BACKGROUND_IMAGE are decoded on return.
     */
    public void pickImage(int requestCode){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, title),requestCode);

    }

    /**
     * REQUEST_CODE_IMAGE decodes at the configured size and REQUEST_CODE_BACKGROUND_IMAGE at
     * Constants.saveImageSize. Any other code, a non-OK result, or a FileNotFoundException returns
     * null.
     */
    public Bitmap onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            try {

                return Functions.getBitmapFromUri(activity,data.getData(),size);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else if (requestCode == Constants.REQUEST_CODE_BACKGROUND_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                return Functions.getBitmapFromUri(activity,data.getData(),Constants.saveImageSize);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
