/*
 * Copies an existing layer into a new, independent one. It rebuilds the frame, inset content
 * container and three hidden control icons the same way as for a fresh layer, then offsets the
 * copy 20 pixels right and down from the source. Size and rotation come from the source Views
 * record. For a text layer, a new CustomTextView is styled from the stored text settings, and the
 * same values are copied into the returned record. Only stored values of the source are read, so
 * the copy shares no view objects with it and can be edited or removed on its own.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.classes.CustomTextView;
import com.android.spotter.goodmorning.classes.Views;

public class DuplicateViews {
    /**
     * Instance field rather than a local: it holds the text view from the latest text-layer call
     * and is read again when filling the record below.
     */
    CustomTextView mTv;
    /**
     * mViews is the source layer and must be non-null; only its getters are called.
     */
    public Views add(Context mContext, Views mViews){
        Views mLayer=new Views();

        RelativeLayout mView=new RelativeLayout(mContext);
        mView.setId(R.id.mainview);
        // The copy keeps the source frame's recorded width and height.
        RelativeLayout.LayoutParams mViewLP=new RelativeLayout.LayoutParams(mViews.getRlwidth(),mViews.getRlheight());
        // Shifts the copy by 20 on each axis, and the int cast drops any fraction. A source at
        // (50, 50) yields margins of 70 and 70. The same +20 is recorded in rlx and rly below, so
        // the record and the layout agree.
        mViewLP.leftMargin=(int)mViews.getRlx()+20;
        mViewLP.topMargin=(int)mViews.getRly()+20;
        mViewLP.rightMargin=(int)mContext.getResources().getDimension(R.dimen.view_right_margin);
        mViewLP.bottomMargin=(int)mContext.getResources().getDimension(R.dimen.view_bottom_margin);

        mView.setLayoutParams(mViewLP);
        // Rotation is set on the frame itself, so the content and control icons rotate with it.
        mView.setRotation(mViews.getRlrotation());

        // Same inset content container as for a new layer.
        RelativeLayout mSubView=new RelativeLayout(mContext);
        RelativeLayout.LayoutParams mSubViewLP=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mSubViewLP.setMargins((int)mContext.getResources().getDimension(R.dimen.sub_view_margin),(int)mContext.getResources().getDimension(R.dimen.sub_view_margin),
                (int)mContext.getResources().getDimension(R.dimen.sub_view_margin),(int)mContext.getResources().getDimension(R.dimen.sub_view_margin));
        mSubView.setLayoutParams(mSubViewLP);
        mView.addView(mSubView);

        //init rotate option
        ImageView ivRotate=new ImageView(mContext);
        // Controls are built exactly as for a new layer: same ids, icons, size, padding and
        // margins, and each starts INVISIBLE.
        ivRotate.setId(R.id.rotate);
        ivRotate.setImageResource(R.drawable.ic_edit);
        ivRotate.setBackgroundResource(R.drawable.viewbutton_bg);
        ivRotate.setPadding((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_padding));
        RelativeLayout.LayoutParams ivRotateLp=new RelativeLayout.LayoutParams((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_size));
        ivRotateLp.setMargins((int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),
                (int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin),(int)mContext.getResources().getDimension(R.dimen.custom_layout_icon_margin));
        ivRotateLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ivRotate.setLayoutParams(ivRotateLp);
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
        // Both rules together put zoom in the bottom-right corner; remove is aligned right only,
        // so it sits top-right.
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
        ivRemoveLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivRemove.setLayoutParams(ivRemoveLp);
        ivRemove.setVisibility(View.INVISIBLE);

        // type 0 is a text layer
        if(mViews.getType()==0){
            mTv=new CustomTextView(mContext);
            mTv.setText(mViews.getText());
            mTv.setTextColor(mViews.getTextcolor());
            mTv.setTextSize(mViews.getTextsize());
            mTv.setGravity(mViews.getGravity());
            mTv.setTypeface(mViews.getTextstyle());

            // Opacity is treated as a percentage and mapped to alpha from 0 to 1, so 75 becomes
            // 0.75.
            mTv.setAlpha(mViews.getOpacity()/100f);
            // The stored line space is added as extra spacing, and a multiplier of 1 leaves the
            // font's own line height unchanged.
            mTv.setLineSpacing(mViews.getTextlinespace(),1);
            // The highlight color is painted as the view background only when highlight is on;
            // otherwise the background is left unset.
            if(mViews.isHighlight()){
                mTv.setBackgroundColor(mViews.getTextHighlightColor());
            }

            // OR sets the underline flag and AND NOT clears it, so the result follows the source
            // flag whatever the new view's default flags are.
            if(mViews.isTextunderline()){
                mTv.setPaintFlags(mTv.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
            }else{
                mTv.setPaintFlags(mTv.getPaintFlags() &~Paint.UNDERLINE_TEXT_FLAG);
            }
            // Stroke and shadow settings are pushed only when enabled, and invalidate requests a
            // redraw that uses them.
            if(mViews.isStroke()){
                mTv.setStroke(true);
                mTv.setStrokeColor(mViews.getStrokeColor());
                mTv.setStrokeWidth(mViews.getStrokeWidth());
                mTv.invalidate();
            }
            if(mViews.isShadow()){
                mTv.setShadow(true);
                // Shadow size and offsets are truncated to int for the view, while the unrounded
                // values are copied into the record below.
                mTv.setShadowWidth((int)mViews.getShadowSize());
                mTv.setShadowColor(mViews.getShadowColor());
                mTv.setShadowX((int)mViews.getShadowX());
                mTv.setShadowY((int)mViews.getShadowY());
                mTv.invalidate();
            }

            // Full width, with height wrapped to the text, as for a new text layer.
            mTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
            mSubView.addView(mTv);
        }

        // Controls are added after the content container, so they draw above it.
        mView.addView(ivRemove);
        mView.addView(ivRotate);
        mView.addView(ivZoom);
        mLayer.setType(mViews.getType());
        mLayer.setRl(mView);
        mLayer.setRlwidth(mViews.getRlwidth());
        mLayer.setRlheight(mViews.getRlheight());
        // The stored position matches the shifted margins but keeps any fraction the int cast
        // dropped from them.
        mLayer.setRlx(mViews.getRlx()+20);
        mLayer.setRly(mViews.getRly()+20);
        mLayer.setRlrotation(mViews.getRlrotation());

        if(mViews.getType()==0){
            // Copies every text setting read above, plus the highlight, stroke and shadow flags.
            // Duplicating this copy again therefore reproduces the same look.
            mLayer.setTv(mTv);
            mLayer.setText(mViews.getText());
            mLayer.setGravity(mViews.getGravity());
            mLayer.setTextsize(mViews.getTextsize());
            mLayer.setTextstyle(mViews.getTextstyle());
            mLayer.setTextcolor(mViews.getTextcolor());
            mLayer.setTextunderline(mViews.isTextunderline());
            mLayer.setTextlinespace(mViews.getTextlinespace());
            mLayer.setHighlight(mViews.isHighlight());
            mLayer.setTextHighlightColor(mViews.getTextHighlightColor());
            mLayer.setOpacity(mViews.getOpacity());
            mLayer.setStroke(mViews.isStroke());
            mLayer.setStrokeWidth(mViews.getStrokeWidth());
            mLayer.setStrokeColor(mViews.getStrokeColor());
            mLayer.setShadow(mViews.isShadow());
            mLayer.setShadowColor(mViews.getShadowColor());
            mLayer.setShadowSize(mViews.getShadowSize());
            mLayer.setShadowX(mViews.getShadowX());
            mLayer.setShadowY(mViews.getShadowY());
        }

        // Keeps references to the new controls, not to the source's.
        mLayer.setImgRemove(ivRemove);
        mLayer.setImgRotate(ivRotate);
        mLayer.setImgZoom(ivZoom);
        return mLayer;
    }
}
