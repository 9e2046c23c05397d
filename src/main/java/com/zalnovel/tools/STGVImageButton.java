package com.zalnovel.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The image button of the title bar, the category grids and the previous/next bars.
 */
public class STGVImageButton extends ImageButton {

	public STGVImageButton(Context context) {
		super(context);
	}

	public STGVImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
