package com.zalnovel.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A clickable row of the side menu: its icon (none for 0) and its title.
 */
public class ResideMenuItem extends LinearLayout {

	public ResideMenuItem(Context context, int icon, String title) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(40, 24, 40, 24);
		setClickable(true);
		if (icon != 0) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(icon);
			addView(imageView);
		}
		TextView textView = new TextView(context);
		textView.setText(title);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		addView(textView);
	}
}
