/*
 * Builds an off-screen layout tree from a list of element descriptions and a background
 * description, then paints that tree onto whatever canvas it is given. The constructor stores the
 * scale, list and background and calls setdata, which creates root with three stacked layers: a
 * background image, a tinted overlay, and a container holding one positioned, rotated box per
 * element. An element of type 0 becomes a CustomTextView, type 1 becomes an ImageView, and any
 * other type leaves its box empty. Because a plain View cannot have children, root is never
 * attached here, so onSizeChanged and onDraw measure and lay it out by hand before it is drawn.
 */
package com.android.spotter.goodmorning.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.utils.Constants;
import com.android.spotter.goodmorning.utils.Functions;

import java.util.ArrayList;

public class CanvasView extends View {
    Backgrounds mBackground;
    RelativeLayout root;
    ArrayList<Views> alViews;
    Context mContext;
    /**
     * Multiplier for the stored sizes, positions, margins and text measures used in setdata;
     * rotation and shadow offsets are used unscaled.
     */
    float scale =1f;

    public CanvasView(Context context,float scale,ArrayList<Views> alViews,Backgrounds mBackground) {
        super(context);
        mContext = context;
        this.scale = scale;
        this.alViews = alViews;
        this.mBackground = mBackground;

        // Must run here, because onDraw and onSizeChanged both dereference root; a later call
        // would replace root with a freshly built tree.
        setdata();
    }



    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Plain pixel counts are passed as measure specs; with no mode bits set, each reads as
        // UNSPECIFIED carrying that size.
        root.measure(canvas.getWidth(), canvas.getHeight());
        // Pins root to the canvas bounds, so every child's setX/setY offset is measured from the
        // canvas's top-left corner.
        root.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        root.draw(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        root.measure(w, h);
        root.layout(0, 0, w, h);

    }

    public void setdata(){

        root=new RelativeLayout(mContext);
        // Every layer uses the same square side, Constants.saveImageSize, so the three layers
        // cover the same area.
        root.setLayoutParams(new RelativeLayout.LayoutParams(Constants.saveImageSize, Constants.saveImageSize));

        final ImageView ivBackground = new ImageView(mContext);
        ivBackground.setLayoutParams(new RelativeLayout.LayoutParams(Constants.saveImageSize, Constants.saveImageSize));
        // FIT_XY stretches the background bitmap to fill the square whatever its aspect ratio.
        ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);

        ivBackground.setImageBitmap(Functions.setBackgrond(mContext, mBackground));
        root.addView(ivBackground);


        RelativeLayout rlOverlay = new RelativeLayout(mContext);
        rlOverlay.setBackgroundColor(mBackground.getOverlayColor());
        rlOverlay.setLayoutParams(new RelativeLayout.LayoutParams(Constants.saveImageSize, Constants.saveImageSize));
        // Opacity is on a percent scale: 40 gives alpha 0.4 for the whole tint layer.
        rlOverlay.setAlpha(mBackground.getOverlayOpacity() / 100f);
        root.addView(rlOverlay);

        RelativeLayout rlMainView = new RelativeLayout(mContext);
        rlMainView.setLayoutParams(new RelativeLayout.LayoutParams(Constants.saveImageSize, Constants.saveImageSize));
        // Added after the overlay so every element draws above the tint.
        root.addView(rlMainView);

        for(int i=0; i<alViews.size();i++){
            final RelativeLayout mView = new RelativeLayout(mContext);
            mView.setId(R.id.mainview);
            // Box size is the stored size times scale, truncated: rlwidth 301 at scale 0.5 gives
            // 150.5, which becomes 150.
            RelativeLayout.LayoutParams mViewLP = new RelativeLayout.LayoutParams((int) (alViews.get(i).getRlwidth()*scale), (int) (alViews.get(i).getRlheight()*scale));
            mViewLP.rightMargin = (int) (getResources().getDimension(R.dimen.view_right_margin)*scale);
            mViewLP.bottomMargin = (int) (getResources().getDimension(R.dimen.view_bottom_margin)*scale);

            // Position is applied as a translation rather than through margins, so the box sits at
            // x*scale, y*scale inside the container.
            mView.setX((int) (alViews.get(i).getRlx()*scale));
            mView.setY((int) (alViews.get(i).getRly()*scale));
            mView.setRotation(alViews.get(i).getRlrotation());
            mView.setLayoutParams(mViewLP);

            final RelativeLayout mSubView = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams mSubViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Insets the content by the scaled sub_view_margin on all four sides of the box.
            mSubViewLP.setMargins((int) (getResources().getDimension(R.dimen.sub_view_margin)*scale), (int) (getResources().getDimension(R.dimen.sub_view_margin)*scale) ,(int) (getResources().getDimension(R.dimen.sub_view_margin)*scale) ,(int) (getResources().getDimension(R.dimen.sub_view_margin)*scale) );
            mSubView.setLayoutParams(mSubViewLP);
            mView.addView(mSubView);

            if(alViews.get(i).getType()==0){

                final CustomTextView mTv = new CustomTextView(mContext);
                mTv.setText(alViews.get(i).getText());
                mTv.setTextColor(alViews.get(i).getTextcolor());

                // Size is scaled and truncated before setTextSize: 18 at scale 1.5 gives 27, and
                // 17 at 1.5 gives 25.5, which becomes 25.
                mTv.setTextSize((int) (alViews.get(i).getTextsize()*scale));

                // The scaled spacing is added to each line with a multiplier of 1, so only the
                // extra gap changes.
                mTv.setLineSpacing((int) (alViews.get(i).getTextlinespace()*scale),1);
                mTv.setGravity(alViews.get(i).getGravity());
                mTv.setTypeface(alViews.get(i).getTextstyle());

                mTv.setAlpha(alViews.get(i).getOpacity() / 100f);

                // The underline bit is set or cleared explicitly, so the result does not depend on
                // the paint's starting flags.
                if(alViews.get(i).isTextunderline()){
                    mTv.setPaintFlags(mTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }else {
                    mTv.setPaintFlags(mTv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }


                if(alViews.get(i).isHighlight()){
                    mTv.setBackgroundColor(alViews.get(i).getTextHighlightColor());
                }

                if(alViews.get(i).isStroke()){

                    // Stroke width steps up with the scaled text size
                    int scaledTextSize = Math.round((alViews.get(i).getTextsize()*scale));
                    int strokeWidth = 0;
                    // Worked cases: text size 30 at scale 1 gives 2, size 40 at scale 1.5 gives 60
                    // and so 3, and a rounded size of 0 or less, like one above 200, reaches the
                    // last branch and gets 5.
                    if(scaledTextSize > 0 && scaledTextSize < 25){
                        strokeWidth = 1;
                    }else if(scaledTextSize >= 25 && scaledTextSize < 50){
                        strokeWidth = 2;
                    }else if(scaledTextSize >= 50 && scaledTextSize < 70){
                        strokeWidth = 3;
                    }else if(scaledTextSize >= 70 && scaledTextSize <= 200){
                        strokeWidth = 4;
                    }else{
                        strokeWidth = 5;
                    }

                    mTv.setStroke(true);
                    mTv.setStrokeColor(alViews.get(i).getStrokeColor());
                    mTv.setStrokeWidth(strokeWidth);
                    // Stroke settings are read only in CustomTextView.onDraw, so the view is
                    // invalidated to draw with them.
                    mTv.invalidate();
                }

                if(alViews.get(i).isShadow()){
                    mTv.setShadow(true);
                    // Shadow offsets are truncated to int and not scaled, while the blur radius is
                    // scaled and rounded: size 4.6 at scale 1 gives 5.
                    mTv.setShadowX((int) alViews.get(i).getShadowX());
                    mTv.setShadowY((int) alViews.get(i).getShadowY());
                    mTv.setShadowWidth(Math.round(alViews.get(i).getShadowSize()*scale));
                    mTv.setShadowColor(alViews.get(i).getShadowColor());
                    mTv.invalidate();
                }

                // Text fills the box width and takes only the height its lines need.
                mTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                mSubView.addView(mTv);

            } else if(alViews.get(i).getType()==1){

                final ImageView mIv = new ImageView(mContext);
                mIv.setImageBitmap(alViews.get(i).getImagebitmap());
                mIv.setAlpha(alViews.get(i).getOpacity() / 100f);
                // White (-1 as an ARGB int) means no filter, so that colour is never applied here.
                if(alViews.get(i).getColorFilter()!=Color.WHITE) {
                    mIv.setColorFilter(alViews.get(i).getColorFilter());
                }
                mIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                mSubView.addView(mIv);
            }

            // Boxes are added in list order, so later elements draw above earlier ones.
            rlMainView.addView(mView);

        }
    }
}
