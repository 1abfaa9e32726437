package com.android.spotter.goodmorning.classes;

import android.graphics.Bitmap;

/**
 * Plain model of the background of one design: a picture (a template or a picked one) or, when
 * there is none, a plain colour; optionally blurred; and a tinted overlay drawn over it.
 */
public class Backgrounds {

    private Bitmap image;
    private int color;
    private boolean blur;
    private int overlayColor;
    /**
     * Percent from 0 to 100, divided by 100 for view alpha.
     */
    private int overlayOpacity;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isBlur() {
        return blur;
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    public int getOverlayOpacity() {
        return overlayOpacity;
    }

    public void setOverlayOpacity(int overlayOpacity) {
        this.overlayOpacity = overlayOpacity;
    }
}
