package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/** The app's image view for (possibly animated) video covers. */
public class AnimatedImageView extends AppCompatImageView {
    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the model's picture once it is fetched; an empty model or a failed fetch shows nothing. */
    public void setImageModel(UrlModel model) {
        ImageLoader.getBitmap(model, bitmap -> {
            if (bitmap != null) {
                setImageBitmap((android.graphics.Bitmap) bitmap);
            } else {
                setImageDrawable(null);
            }
        });
    }
}
