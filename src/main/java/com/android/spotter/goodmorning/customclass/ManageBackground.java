/*
 * An abstract panel for editing a background. The constructor inflates the panel's layout and
 * finds its controls. It hooks the close, color, image and overlay-color buttons, the overlay seek
 * bar and the blur switch to listeners, adds one thumbnail per template, then attaches the
 * inflated tree. Each listener turns a user action into a call to an abstract method, so a
 * subclass decides what the action does. Template rows store their array index as a tag, and that
 * index is used to reload the chosen asset. setDetails only shows the current overlay color in its
 * swatch.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.classes.Backgrounds;
import com.android.spotter.goodmorning.classes.Views;
import com.android.spotter.goodmorning.utils.Constants;
import com.android.spotter.goodmorning.utils.Functions;

public abstract class ManageBackground extends RelativeLayout implements View.OnClickListener{

    RelativeLayout rlClose,rlBackgroundColor,rlAddBackgroundImage;
    LinearLayout llTemplatesList;
    Context mContext;
    TextView tvOverlayColor;
    Switch swBlurBg;
    SeekBar sbOverlayBg;
    Views mViews;

	/**
	 * The layout is inflated with a null parent, so layout attributes on its root are ignored; the
	 * tree is added to this view only at the end, after every listener and thumbnail is in place.
	 */
	public ManageBackground(Context context,AttributeSet attr,Views mViews) {
            super(context,attr);
            this.mContext = context;
            this.mViews = mViews;

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = vi.inflate(R.layout.layout_backgrounds, null);
            rlClose = (RelativeLayout)mView.findViewById(R.id.rl_close);
            rlBackgroundColor = (RelativeLayout)mView.findViewById(R.id.rl_background_color);
            rlAddBackgroundImage = (RelativeLayout)mView.findViewById(R.id.rl_add_background_image);
            llTemplatesList = (LinearLayout)mView.findViewById(R.id.ll_templates_list);
            tvOverlayColor = (TextView)mView.findViewById(R.id.tv_overlay_color);
            sbOverlayBg = (SeekBar)mView.findViewById(R.id.sb_overlay_bg);
            swBlurBg = (Switch)mView.findViewById(R.id.sw_blur_bg);

            // The range is 0 to 100, and the raw progress goes straight to onChangeOverlayOpacity
            // without scaling.
            sbOverlayBg.setMax(100);
            sbOverlayBg.setOnSeekBarChangeListener(new OverlaySeekBarListener());
            swBlurBg.setOnCheckedChangeListener(new BlurCheckedListener());

            rlClose.setOnClickListener(this);
            rlBackgroundColor.setOnClickListener(this);
            rlAddBackgroundImage.setOnClickListener(this);
            tvOverlayColor.setOnClickListener(this);
            
            setTemplatesList();

            this.addView(mView);

	}

	/**
	 * For each name in Constants.alBackgrounds, in array order, this loads "templates/" plus the
	 * name from assets and resizes it to 120 by 120 for the thumbnail. Rows are appended and the
	 * list is never cleared, so a second call adds a second copy of every template.
	 */
	public void setTemplatesList(){
        for(int i=0;i<Constants.alBackgrounds.length;i++){
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mTemplateView = vi.inflate(R.layout.item_imoji_list, null);
            ImageView imgView = (ImageView)mTemplateView.findViewById(R.id.iv_emoji);
            imgView.setImageBitmap(Functions.getResizedBitmap ( Functions.getBitmapFromAsset(mContext, "templates/"+Constants.alBackgrounds[i]), 120, 120));
            // The tag is the array index; TemplateClickListener parses it back through toString,
            // so a tag of 3 becomes "3" and then 3.
            mTemplateView.setTag(i);
            mTemplateView.setOnClickListener(new TemplateClickListener());
            llTemplatesList.addView(mTemplateView);
        }
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_close){
			onClose();
		}else if(v.getId() == R.id.rl_background_color){
			onSelectBgColor();
		}else if(v.getId() == R.id.rl_add_background_image){
			onSelectBgImage();
		}else if(v.getId() == R.id.tv_overlay_color){
			onOverlayColorChange();
		}
	}

	public abstract void onChangeOverlayOpacity(int progress);
	public abstract void onClose();
	public abstract void onSelectBgColor();
	public abstract void onSelectBgImage();
	public abstract void onOverlayColorChange();
	public abstract void onSelectTemplate(int pos,Bitmap bmp);
	public abstract void onBlur(boolean flag);
	
	
	/**
	 * Every progress change is forwarded, whether or not the user made it, because fromUser is not
	 * checked.
	 */
	class OverlaySeekBarListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			onChangeOverlayOpacity(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
	}
	

	class BlurCheckedListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			onBlur(isChecked);
		}
		
	}
	
	/**
	 * Loads the asset again instead of reusing the thumbnail, so onSelectTemplate receives the
	 * bitmap as getBitmapFromAsset returns it, not the 120 by 120 copy.
	 */
	class TemplateClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int i = Integer.parseInt(v.getTag().toString());
			onSelectTemplate(i,Functions.getBitmapFromAsset(mContext, "templates/"+Constants.alBackgrounds[i]));
		}
	}
	
	/**
	 * A null argument leaves the swatch as it is; only the overlay color is applied, and the seek
	 * bar and blur switch keep their positions.
	 */
	public void setDetails(Backgrounds backgrounds) {
		if (backgrounds != null) {
			tvOverlayColor.setBackgroundColor(backgrounds.getOverlayColor());
		}
	}

}
