/*
 * An abstract toolbar for editing the selected image, with an adjust tab and a move tab. Flip and
 * 90-degree rotation buttons transform the bitmap held in the shared Views object and write the
 * result back before calling the subclass. Seek bars, crop, color filter, close and move buttons
 * only forward the event to abstract methods. Holding a direction button starts a loop:
 * onLongClick sets holdAction and posts an RptUpdater, which moves once and posts a new runner
 * every REP_MOVE_DELAY milliseconds while holdAction still names a direction. onTouch clears
 * holdAction when the finger lifts, which ends the loop.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.classes.Views;

public abstract class ManageImage extends RelativeLayout implements SeekBar.OnSeekBarChangeListener,View.OnClickListener,View.OnLongClickListener, View.OnTouchListener{

    SeekBar sbRotateImage,sbImageOpacity;
    View vwAdjustImage,vwMoveImage;
    RelativeLayout rlCloseImage,rlCropImage,rlFlipHorizontal,rlFlipVertial;
    RelativeLayout rlRotateLeft,rlRotateRight,rlColorFilter,rlAdjustImage,rlMoveImage,rlManageAdjustImage;
    RelativeLayout rlManageMoveImage,rlMoveLeft,rlMoveTop,rlMoveRight,rlMoveBottom,rlVerticalAlignCenter, rlHorizontalAlignCenter;
    TextView tvAdjustImage,tvMoveImage;
    Context mContext;
    Views mViews;

	public abstract void onOpacityChange(int progress);
    public abstract void onRotate(int progress);
    public abstract void onCloseImageView();
    public abstract void onCropBitmap(Bitmap bmp);
    public abstract void onColorFilter();
    public abstract void onFlip(Bitmap bmp);
    /**
     * width and height are the box size before the rotation, while mViewLP is already sized to the
     * swapped size.
     */
    public abstract void onRotat90s(int width,int height,RelativeLayout.LayoutParams mViewLP,Bitmap bmp);
    
    //move
    public abstract void onMoveLeft();
    public abstract void onMoveTop();
    public abstract void onMoveRight();
    public abstract void onMoveBottom();
    public abstract void onAlignCenterVertical();
    public abstract void onAlignCenterHorizontal();

	/**
	 * The no-argument Handler binds to the Looper of the thread that calls the constructor, so the
	 * repeated moves run on that thread.
	 */
	public ManageImage(Context context,AttributeSet attr,Views mViews) {
            
        super(context,attr);
        
        this.mContext = context;
        this.mViews = mViews;
        
        repeatUpdateHandler = new Handler();

        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = vi.inflate(R.layout.layout_manage_image, null);
        sbRotateImage = (SeekBar)mView.findViewById(R.id.sb_rotate_image);
        sbImageOpacity = (SeekBar)mView.findViewById(R.id.sb_image_opacity);
        rlCloseImage = (RelativeLayout)mView.findViewById(R.id.rl_close_image);
        rlCropImage = (RelativeLayout)mView.findViewById(R.id.rl_crop_image);
        rlFlipHorizontal = (RelativeLayout)mView.findViewById(R.id.rl_flip_horizontal);
        rlFlipVertial = (RelativeLayout)mView.findViewById(R.id.rl_flip_vertial);
        rlRotateLeft = (RelativeLayout)mView.findViewById(R.id.rl_rotate_left);
        rlRotateRight = (RelativeLayout)mView.findViewById(R.id.rl_rotate_right);
        rlColorFilter = (RelativeLayout)mView.findViewById(R.id.rl_color_filter);
        rlAdjustImage = (RelativeLayout)mView.findViewById(R.id.rl_adjust_image);
        rlMoveImage = (RelativeLayout)mView.findViewById(R.id.rl_move_image);
        rlManageAdjustImage = (RelativeLayout)mView.findViewById(R.id.rl_manage_adjust_image);
        rlManageMoveImage = (RelativeLayout)mView.findViewById(R.id.rl_manage_move_image);
        rlMoveLeft = (RelativeLayout)mView.findViewById(R.id.rl_move_left);
        rlMoveTop = (RelativeLayout)mView.findViewById(R.id.rl_move_top);
        rlMoveRight = (RelativeLayout)mView.findViewById(R.id.rl_move_right);
        rlMoveBottom = (RelativeLayout)mView.findViewById(R.id.rl_move_bottom);
        rlVerticalAlignCenter = (RelativeLayout)mView.findViewById(R.id.rl_vertical_align_center);
        rlHorizontalAlignCenter = (RelativeLayout)mView.findViewById(R.id.rl_horizontal_align_center);
        tvAdjustImage = (TextView)mView.findViewById(R.id.tv_adjust_image);
        tvMoveImage = (TextView)mView.findViewById(R.id.tv_move_image);
        vwAdjustImage = mView.findViewById(R.id.vw_adjust_image);
        vwMoveImage = mView.findViewById(R.id.vw_move_image);
        
        
                        
        // The rotation range is 0 to 360; setDetails casts the stored rotation to int to fit this
        // range.
        sbRotateImage.setMax(360);
        sbImageOpacity.setMax(100);
        // One listener serves both seek bars, and onProgressChanged tells them apart by id.
        sbImageOpacity.setOnSeekBarChangeListener(this);
        sbRotateImage.setOnSeekBarChangeListener(this);
        
        rlCloseImage.setOnClickListener(this);
        rlCropImage.setOnClickListener(this);
        rlFlipHorizontal.setOnClickListener(this);
        rlFlipVertial.setOnClickListener(this);
        rlRotateLeft.setOnClickListener(this);
        rlRotateRight.setOnClickListener(this);
        rlColorFilter.setOnClickListener(this);
        rlAdjustImage.setOnClickListener(this);
        rlMoveImage.setOnClickListener(this);


        rlMoveLeft.setOnClickListener(this);
        rlMoveTop.setOnClickListener(this);
        rlMoveRight.setOnClickListener(this);
        rlMoveBottom.setOnClickListener(this);
        rlHorizontalAlignCenter.setOnClickListener(this);
        rlVerticalAlignCenter.setOnClickListener(this);


        //for hold
        rlMoveLeft.setOnLongClickListener(this);
        rlMoveTop.setOnLongClickListener(this);
        rlMoveRight.setOnLongClickListener(this);
        rlMoveBottom.setOnLongClickListener(this);

        // The touch listener sees the release or cancel that stops a hold; the long-click listener
        // cannot see it.
        rlMoveLeft.setOnTouchListener(this);
        rlMoveRight.setOnTouchListener(this);
        rlMoveTop.setOnTouchListener(this);
        rlMoveBottom.setOnTouchListener(this);

        this.addView(mView);
        
	}
	
	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.rl_crop_image){
			onCropBitmap(mViews.getImagebitmap());
		}else if(v.getId() == R.id.rl_flip_horizontal){
			// preScale(-1, 1) mirrors the image left to right; createBitmap with the full bounds
			// returns a new bitmap of the same size. It is stored in mViews before onFlip, so
			// later flips and rotations start from the flipped image.
			Matrix matrix = new Matrix();
			matrix.preScale(-1.0f, 1.0f);
			
			Bitmap bmp = mViews.getImagebitmap();
			Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
			mViews.setImagebitmap(newBitmap);
			onFlip(newBitmap);
		}else if(v.getId() == R.id.rl_flip_vertial){
			Matrix matrix = new Matrix();
			matrix.preScale(1.0f, -1.0f);
			
			Bitmap bmp = mViews.getImagebitmap();
			Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
			mViews.setImagebitmap(newBitmap);
			onFlip(newBitmap);
		}else if(v.getId() == R.id.rl_rotate_left){
			// Rotating by -90 degrees swaps the box size stored in mViews, so a 300 by 200 box
			// becomes 200 by 300. The new layout params take that swapped size, left and top
			// margins from the stored position truncated to int, and right and bottom margins from
			// dimension resources.
			Matrix matrix = new Matrix();
			matrix.postRotate(-90);
			
			Bitmap bmp = mViews.getImagebitmap();
			int width = mViews.getRlwidth();
			int height = mViews.getRlheight();
			mViews.setRlheight(width);
			mViews.setRlwidth(height);
			Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
			mViews.setImagebitmap(newBitmap);
			
			LayoutParams mViewLP = new LayoutParams(mViews.getRlwidth(), mViews.getRlheight());
			mViewLP.leftMargin = (int) mViews.getRlx();
			mViewLP.topMargin = (int) mViews.getRly();
			mViewLP.rightMargin = (int) this.getResources().getDimension(R.dimen.view_right_margin);
			mViewLP.bottomMargin = (int) this.getResources().getDimension(R.dimen.view_bottom_margin);
			
			onRotat90s(width,height,mViewLP,newBitmap);
		}else if(v.getId() == R.id.rl_rotate_right){
			// Mirrors the rotate-left branch with +90 degrees; a change to either branch should be
			// made in both.
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			
			Bitmap bmp = mViews.getImagebitmap();
			int width = mViews.getRlwidth();
			int height = mViews.getRlheight();
			mViews.setRlheight(width);
			mViews.setRlwidth(height);
			Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
			mViews.setImagebitmap(newBitmap);
			
			LayoutParams mViewLP = new LayoutParams(mViews.getRlwidth(), mViews.getRlheight());
			mViewLP.leftMargin = (int) mViews.getRlx();
			mViewLP.topMargin = (int) mViews.getRly();
			mViewLP.rightMargin = (int) this.getResources().getDimension(R.dimen.view_right_margin);
			mViewLP.bottomMargin = (int) this.getResources().getDimension(R.dimen.view_bottom_margin);
			
			onRotat90s(width,height,mViewLP,newBitmap);
		}else if(v.getId() == R.id.rl_close_image){
			onCloseImageView();
		}else if(v.getId() == R.id.rl_color_filter){
			onColorFilter();
		}else if(v.getId() == R.id.rl_adjust_image){
			// Tab index 0 is the adjust section and 1 is the move section.
			onSelectMenuItem(0);
		}else if(v.getId() == R.id.rl_move_image){
			onSelectMenuItem(1);
		}else if(v.getId() == R.id.rl_move_left){
			onMoveLeft();
		}else if(v.getId() == R.id.rl_move_top){
			onMoveTop();
		}else if(v.getId() == R.id.rl_move_right){
			onMoveRight();
		}else if(v.getId() == R.id.rl_move_bottom){
			onMoveBottom();
		}else if(v.getId() == R.id.rl_vertical_align_center){
			onAlignCenterVertical();
		}else if(v.getId() == R.id.rl_horizontal_align_center){
			onAlignCenterHorizontal();
		}
		
		
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		if(seekBar.getId() == R.id.sb_rotate_image){
			
			onRotate(progress);
		}else if(seekBar.getId() == R.id.sb_image_opacity){
			onOpacityChange(progress);
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
	

    /**
     * Move Functionality
     */

    Handler repeatUpdateHandler ;
    int REP_DELAY = 50;
    /**
     * At 20 ms between steps, a held button moves the image about 50 times per second.
     */
    int REP_MOVE_DELAY = 20;
    /**
     * An empty string means no hold is in progress; any other value names the direction RptUpdater
     * repeats.
     */
    String holdAction = "";

    /**
     * First dims both tabs to #cccccc, hides their underlines and hides both panels, then
     * highlights only the requested one; any value other than 0 or 1 leaves both hidden.
     */
    public void onSelectMenuItem(int item){
        rlManageAdjustImage.setVisibility(View.INVISIBLE);
        rlManageMoveImage.setVisibility(View.INVISIBLE);
        vwAdjustImage.setVisibility(View.GONE);
        vwMoveImage.setVisibility(View.GONE);
        tvAdjustImage.setTextColor(Color.parseColor("#cccccc"));
        tvMoveImage.setTextColor(Color.parseColor("#cccccc"));
        if(item == 0){
            tvAdjustImage.setTextColor(Color.parseColor("#ffffff"));
            vwAdjustImage.setVisibility(VISIBLE);
            rlManageAdjustImage.setVisibility(View.VISIBLE);
        }else if(item == 1){
            tvMoveImage.setTextColor(Color.parseColor("#ffffff"));
            vwMoveImage.setVisibility(VISIBLE);
            rlManageMoveImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View v){
        if(v.getId() == R.id.rl_move_left){
            holdAction = "moveleft";
            // post runs the first step on the next pass of the message loop, without waiting
            // REP_MOVE_DELAY.
            repeatUpdateHandler.post( new RptUpdater() );
        }else if(v.getId() == R.id.rl_move_top){
            holdAction = "movetop";
            repeatUpdateHandler.post( new RptUpdater() );
        }else if(v.getId() == R.id.rl_move_right){
            holdAction = "moveright";
            repeatUpdateHandler.post( new RptUpdater() );
        }else if(v.getId() == R.id.rl_move_bottom){
            holdAction = "movebottom";
            repeatUpdateHandler.post( new RptUpdater() );
        }
        // Returns true, so the long press is handled and the release fires no extra click.
        return true;
    }

    /**
     * Swapping in the new Views object makes later flips, rotations and crops act on that image; a
     * null argument keeps the current object and the current seek bar positions.
     */
    public void setDetails(Views mView) {
        if(mView!=null) {
            this.mViews = mView;
            sbRotateImage.setProgress((int) mView.getRlrotation());
            sbImageOpacity.setProgress(mView.getOpacity());
        }
    }

    /**
     * Each run makes one move and schedules a fresh runner. When holdAction is empty the run does
     * nothing and schedules nothing, so the chain stops. If holdAction has changed to another
     * direction, the chain continues in that direction.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if(holdAction.equals("moveleft")) {
                onMoveLeft();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            }else if(holdAction.equals("movetop")){
                onMoveTop();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            }else if(holdAction.equals("moveright")){
                onMoveRight();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            }else if(holdAction.equals("movebottom")){
                onMoveBottom();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_MOVE_DELAY);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Clearing holdAction on release or cancel makes the next pending RptUpdater stop.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if(!holdAction.equals("")){
                holdAction = "";
            }
        }
        // Returning false lets the button still handle the event, so its click and long-click
        // detection keep working.
        return false;
    }

}
