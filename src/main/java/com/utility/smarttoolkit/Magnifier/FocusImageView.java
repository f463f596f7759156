package com.utility.smarttoolkit.Magnifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.utility.smarttoolkit.R;

/**
 * The focus mark over the magnifier's preview. MagnifierActivity sets the success or failure image
 * when an autofocus ends and posts the task that hides it on handler.
 */
public class FocusImageView extends ImageView {

    public int focusSuccessImage = R.drawable.focus_success;
    public int focusFailImage = R.drawable.focus_fail;
    public Handler handler = new Handler(Looper.getMainLooper());

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
