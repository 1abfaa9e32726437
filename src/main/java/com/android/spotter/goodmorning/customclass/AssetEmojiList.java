package com.android.spotter.goodmorning.customclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.spotter.goodmorning.R;
import com.android.spotter.goodmorning.utils.Functions;

import java.io.IOException;

/**
 * An emoji panel that lists the pictures under assets/emoji, one item_imoji_list row each; a tap
 * on a row hands its picture to onSelectEmoji.
 */
public abstract class AssetEmojiList extends EmojiList {

    public AssetEmojiList(Context context) {
        super(context, null, null);
    }

    /**
     * Runs inside EmojiList's constructor, so it reads only EmojiList's own fields.
     */
    @Override
    public void setEmojiList() {
        try {
            for (String name : mContext.getAssets().list("emoji")) {
                final Bitmap bm = Functions.getBitmapFromAsset(mContext, "emoji/" + name);
                View row = LayoutInflater.from(mContext).inflate(R.layout.item_imoji_list, null);
                ((ImageView) row.findViewById(R.id.iv_emoji)).setImageBitmap(bm);
                row.setOnClickListener(v -> onSelectEmoji(bm));
                llEmojiList.addView(row);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
