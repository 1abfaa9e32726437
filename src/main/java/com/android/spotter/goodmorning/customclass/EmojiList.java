/*
 * Abstract panel that inflates the emoji layout and keeps references to its close area and list
 * container. A tap on the close area is forwarded to onCloseEmoji. Subclasses supply onSelectEmoji
 * and onCloseEmoji and may fill the list through setEmojiList.
 */
package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.classes.Views;

public abstract class EmojiList extends RelativeLayout implements View.OnClickListener{
    Context mContext;
    Views mViews;
    RelativeLayout rlCloseEmojiList;
    LinearLayout llEmojiList;

    public EmojiList(Context context, AttributeSet attrs,Views mViews) {
        super(context, attrs);
        mContext=context;
        this.mViews=mViews;
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.layout_emoji, null);
        rlCloseEmojiList=(RelativeLayout)view.findViewById(R.id.rl_close_emoji_list);
        llEmojiList=(LinearLayout)view.findViewById(R.id.ll_emoji_list);

        rlCloseEmojiList.setOnClickListener(this);

        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialized. It also runs before the inflated view is attached to this panel.
        setEmojiList();
        addView(view);
    }

    public void setEmojiList(){

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_close_emoji_list){
            onCloseEmoji();
        }
    }

    public abstract void onSelectEmoji(Bitmap bm);
    public abstract void onCloseEmoji();

    class EmptyOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {}
    }
}
