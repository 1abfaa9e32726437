/*
 * Builds one editable layer for the canvas. The layer is a RelativeLayout frame holding an inset
 * content container and three hidden control icons: remove at top-right, rotate at bottom-left and
 * zoom at bottom-right. The container is filled with either the given bitmap or a default text
 * view. The single method sizes the frame, assembles the view tree, then records the same geometry
 * and default styling in a Views object and returns it, so the view and its state travel together.
 * The position, size and rotation recorded there match what is applied to the layout params, and
 * they stay in step only if both are changed together.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.classes.CustomTextView;
import com.android.spotter.goodmorning.classes.Views;

public class AddViews {
    /**
     * type selects the content: 1 builds an image layer from bm, and 0 builds a text layer with
     * the default string. bm is read only when type is 1 and must then be non-null. Any other type
     * yields an empty 500 by 500 frame with no content view and no content fields set in the
     * record.
     */
    public Views add(Context mContext,int type,Bitmap bm){
        Views mLayer=new Views();

        // 500 by 500 is the size kept for text layers; image layers overwrite it below.
        int rlWidth=500;
        int rlHeight=500;
        ImageView mIv=null;
        CustomTextView mTv=null;

        // type 1 is an image layer, type 0 a text layer
        if(type==1){

            // Fits the bitmap's longer side to 380 and scales the other side in proportion.
            // Multiplying before dividing means integer division drops only the final fraction. A
            // 1000x500 bitmap gives 380x190, and a 600x900 one gives 253x380.
            if(bm.getWidth()>bm.getHeight()){
                rlWidth=380;
                rlHeight=(bm.getHeight()*rlWidth)/bm.getWidth();
            }else if(bm.getHeight()>bm.getWidth()){
                rlHeight=380;
                rlWidth=(bm.getWidth()*rlHeight)/bm.getHeight();
            }else{
                // Square bitmaps get 380 on both sides.
                rlWidth=380;
                rlHeight=380;

            }

        }

        final RelativeLayout relativeLayout=new RelativeLayout(mContext);
        relativeLayout.setId(R.id.mainview);
        // The frame takes the computed size. The left and top margins of 50 place it on the parent
        // and must agree with setRlx(50) and setRly(50) below.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(rlWidth,rlHeight);
        layoutParams.leftMargin=50;
        layoutParams.topMargin=50;
        layoutParams.rightMargin=(int)mContext.getResources().getDimension(R.dimen.view_right_margin);
        layoutParams.bottomMargin=(int)mContext.getResources().getDimension(R.dimen.view_bottom_margin);
        relativeLayout.setLayoutParams(layoutParams);

        // Inner container that holds the layer's content, inset by sub_view_margin on every side
        // of the frame.
        RelativeLayout mSubView=new RelativeLayout(mContext);
        RelativeLayout.LayoutParams mSubViewLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mSubViewLP.setMargins((int)mContext.getResources().getDimension(R.dimen.sub_view_margin),(int)mContext.getResources().getDimension(R.dimen.sub_view_margin),
                (int)mContext.getResources().getDimension(R.dimen.sub_view_margin),(int)mContext.getResources().getDimension(R.dimen.sub_view_margin));
        mSubView.setLayoutParams(mSubViewLP);
        relativeLayout.addView(mSubView);

        //init rotate option
        ImageView ivRotate=new ImageView(mContext);
        // Each control gets a resource id so it can be looked up with findViewById on the frame.
        // All three share the same size, padding, margin and background resources.
        ivRotate.setId(R.id.rotate);
        ivRotate.setImageResource(R.drawable.ic_edit);
        ivRotate.setBackgroundResource(R.drawable.viewbutton_bg);
        ivRotate.setPadding((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding));
        RelativeLayout.LayoutParams ivRotateLp=new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size));
        ivRotateLp.setMargins((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin));
        // Only the bottom rule is set, so rotate sits bottom-left, with left alignment coming from
        // RelativeLayout's default.
        ivRotateLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ivRotate.setLayoutParams(ivRotateLp);
        // Controls start INVISIBLE, which still reserves their layout space, unlike GONE.
        ivRotate.setVisibility(View.INVISIBLE);

        //init layer zoom layout
        ImageView ivZoom=new ImageView(mContext);
        ivZoom.setId(R.id.zoom);
        ivZoom.setImageResource(R.drawable.ic_zoom_layout);
        ivZoom.setBackgroundResource(R.drawable.viewbutton_bg);
        ivZoom.setPadding((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding));
        RelativeLayout.LayoutParams ivZoomLp=new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size));
        ivZoomLp.setMargins((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin));
        ivZoomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Both rules together put zoom in the bottom-right corner.
        ivZoomLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivZoom.setLayoutParams(ivZoomLp);
        ivZoom.setVisibility(View.INVISIBLE);

        //init layer remove
        ImageView ivRemove=new ImageView(mContext);
        ivRemove.setId(R.id.close);
        ivRemove.setImageResource(R.drawable.ic_close_);
        ivRemove.setBackgroundResource(R.drawable.viewbutton_bg);
        ivRemove.setPadding((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding));
        RelativeLayout.LayoutParams ivRemoveLp=new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size));
        ivRemoveLp.setMargins((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin));
        // Only the right rule is set, so remove sits top-right.
        ivRemoveLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivRemove.setLayoutParams(ivRemoveLp);
        ivRemove.setVisibility(View.INVISIBLE);

        if(type==1){
            mIv=new ImageView(mContext);
            // FIT_CENTER keeps the bitmap's aspect ratio. The frame already matches that ratio
            // after the sizing above, up to rounding.
            mIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mIv.setImageBitmap(bm);
            mIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            mSubView.addView(mIv);
        }else if(type==0){
            mTv=new CustomTextView(mContext);
            mTv.setText(mContext.getResources().getString(R.string.str_default_text));
            mTv.setTextColor(Color.BLACK);
            mTv.setTextSize(20);
            // Full width, with height wrapped to the text.
            mTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
            mSubView.addView(mTv);

        }

        // Controls are added after the content container, so they are drawn on top of it.
        relativeLayout.addView(ivRemove);
        relativeLayout.addView(ivRotate);
        relativeLayout.addView(ivZoom);
        // Records the geometry used above: x and y of 50 mirror the left and top margins, and
        // rotation starts at 0.
        mLayer.setType(type);
        mLayer.setRl(relativeLayout);
        mLayer.setRlwidth(rlWidth);
        mLayer.setRlheight(rlHeight);
        mLayer.setRlx(50);
        mLayer.setRly(50);
        mLayer.setRlrotation(0);
        if(type==1){
            mLayer.setIv(mIv);
            mLayer.setImagebitmap(bm);
            // Image layers record white as their starting color filter value.
            mLayer.setColorFilter(Color.WHITE);
        }else if(type==0){
            mLayer.setTv(mTv);
            // The string, size 20 and black color recorded here mirror what was applied to mTv.
            // Gravity 0, the highlight and stroke colors and the shadow size and color are only
            // stored, not applied to the view.
            mLayer.setText(mContext.getResources().getString(R.string.str_default_text));
            mLayer.setGravity(0);
            mLayer.setTextsize(20);
            mLayer.setTextstyle(Typeface.DEFAULT);
            mLayer.setTextcolor(Color.parseColor("#000000"));
            mLayer.setTextunderline(false);
            mLayer.setTextoverline(false);
            mLayer.setTextlinespace(0);
            mLayer.setTextHighlightColor(Color.parseColor("#ff0000"));
            mLayer.setStrokeColor(Color.RED);
            mLayer.setShadowSize(25);
            mLayer.setShadowColor(Color.BLACK);
        }

        // Stores the control icons with the layer, giving callers direct references to them.
        mLayer.setImgRemove(ivRemove);
        mLayer.setImgRotate(ivRotate);
        mLayer.setImgZoom(ivZoom);
        return mLayer;
    }
}
