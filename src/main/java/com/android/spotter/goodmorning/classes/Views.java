/*
 * A mutable description of one element on the canvas, which CanvasView.setdata reads to rebuild
 * that element at any scale. The type field selects which group of fields applies: text styling
 * for type 0, the bitmap and colour filter for type 1. Size, position, rotation and opacity apply
 * to both kinds. It can also hold references to the views that show the element on screen,
 * alongside the plain values.
 */
package com.android.spotter.goodmorning.classes;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Views {

    /**
     * In CanvasView, 0 renders as text and 1 as an image, and any other value leaves the element's
     * box empty.
     */
    private int type;
    /**
     * Unscaled box size in pixels, multiplied by the scale and truncated when rendered.
     */
    private int rlwidth;
    private int rlheight;
    /**
     * Unscaled offsets of the box's top-left corner, applied through setX/setY after scaling.
     */
    private float rlx;
    private float rly;
    /**
     * Rotation in degrees, applied without scaling.
     */
    private float rlrotation;

    private RelativeLayout rl;
    private CustomTextView tv;
    private ImageView imgRotate;
    private ImageView imgRemove;
    private ImageView imgZoom;

    //Text
    private String text;
    private int gravity;
    /**
     * Unscaled size passed to setTextSize after multiplying by the scale.
     */
    private int textsize;
    /**
     * Painted as the text background only while highlight is true.
     */
    private int textHighlightColor;
    private boolean highlight;
    private Typeface textstyle;
    private int textstyleindex;
    private boolean textunderline;
    private boolean textoverline;
    boolean isStroke;
    int strokeColor;
    /**
     * CanvasView does not read this stored width; it derives the outline width from the scaled
     * text size instead.
     */
    int strokeWidth;
    boolean isShadow;
    int shadowColor;
    /**
     * Shadow blur radius, scaled and rounded when rendered; the X and Y offsets below are
     * truncated to int and not scaled.
     */
    float shadowSize;
    float shadowX;
    float shadowY;
    private int textcolor;
    /**
     * Extra spacing added between lines, scaled and truncated when rendered.
     */
    private int textlinespace;

    /**
     * Percent opacity that starts at 100, so a new element is fully opaque; 50 renders as alpha
     * 0.5.
     */
    private int opacity=100;

    //Image
    private ImageView iv;
    private Bitmap imagebitmap;
    /**
     * A colour int used as an image tint: Color.WHITE means no tint, and any other value is passed
     * to setColorFilter.
     */
    private int colorFilter;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getRlwidth() {
        return rlwidth;
    }

    public void setRlwidth(int rlwidth) {
        this.rlwidth = rlwidth;
    }

    public int getRlheight() {
        return rlheight;
    }

    public void setRlheight(int rlheight) {
        this.rlheight = rlheight;
    }

    public float getRlx() {
        return rlx;
    }

    public void setRlx(float rlx) {
        this.rlx = rlx;
    }

    public float getRly() {
        return rly;
    }

    public void setRly(float rly) {
        this.rly = rly;
    }

    public float getRlrotation() {
        return rlrotation;
    }

    public void setRlrotation(float rlrotation) {
        this.rlrotation = rlrotation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public int getTextHighlightColor() {
        return textHighlightColor;
    }

    public void setTextHighlightColor(int textHighlightColor) {
        this.textHighlightColor = textHighlightColor;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public RelativeLayout getRl() {
        return rl;
    }

    public void setRl(RelativeLayout rl) {
        this.rl = rl;
    }

    public CustomTextView getTv() {
        return tv;
    }

    public void setTv(CustomTextView tv) {
        this.tv = tv;
    }

    public ImageView getImgRotate() {
        return imgRotate;
    }

    public void setImgRotate(ImageView imgRotate) {
        this.imgRotate = imgRotate;
    }

    public ImageView getImgRemove() {
        return imgRemove;
    }

    public void setImgRemove(ImageView imgRemove) {
        this.imgRemove = imgRemove;
    }

    public ImageView getImgZoom() {
        return imgZoom;
    }

    public void setImgZoom(ImageView imgZoom) {
        this.imgZoom = imgZoom;
    }

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public Bitmap getImagebitmap() {
        return imagebitmap;
    }

    public void setImagebitmap(Bitmap imagebitmap) {
        this.imagebitmap = imagebitmap;
    }

    public Typeface getTextstyle() {
        return textstyle;
    }

    public void setTextstyle(Typeface textstyle) {
        this.textstyle = textstyle;
    }

    public int getTextstyleindex() {
        return textstyleindex;
    }

    public void setTextstyleindex(int textstyleindex) {
        this.textstyleindex = textstyleindex;
    }

    public boolean isTextunderline() {
        return textunderline;
    }

    public void setTextunderline(boolean textunderline) {
        this.textunderline = textunderline;
    }

    public boolean isTextoverline() {
        return textoverline;
    }

    public void setTextoverline(boolean textoverline) {
        this.textoverline = textoverline;
    }

    public boolean isStroke() {
        return isStroke;
    }

    public void setStroke(boolean stroke) {
        isStroke = stroke;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(float shadowSize) {
        this.shadowSize = shadowSize;
    }

    public float getShadowX() {
        return shadowX;
    }

    public void setShadowX(float shadowX) {
        this.shadowX = shadowX;
    }

    public float getShadowY() {
        return shadowY;
    }

    public void setShadowY(float shadowY) {
        this.shadowY = shadowY;
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * No range check is made; the value is divided by 100 as given when it is rendered.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }

    public int getTextlinespace() {
        return textlinespace;
    }

    public void setTextlinespace(int textlinespace) {
        this.textlinespace = textlinespace;
    }

    /**
     * Compared with Color.WHITE before use, so storing white turns the tint off.
     */
    public int getColorFilter() {
        return colorFilter;
    }

    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }
}
