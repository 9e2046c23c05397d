package com.zalnovel.tools;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

/**
 * A FragmentTabHost whose tabs are built from TabhostModel: the tab id and the indicator's text
 * are the model's title, its icon is the model's drawable.
 */
public class CustomFragmentTabHost extends FragmentTabHost {

	/** The icon stands above the title. */
	public static final int LAYOUT_RULE_UP = 1;

	private int layoutRule = LAYOUT_RULE_UP;
	private int tabHeight;

	public CustomFragmentTabHost(Context context) {
		super(context);
	}

	public CustomFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutRule(int layoutRule) {
		this.layoutRule = layoutRule;
	}

	/** The height of each tab, in dp. */
	public void setTabHight(float dp) {
		tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	public void addAllTab(List<TabhostModel> models) {
		for (TabhostModel model : models) {
			TextView indicator = new TextView(getContext());
			indicator.setText(model.getTitle());
			indicator.setGravity(Gravity.CENTER);
			indicator.setMinHeight(tabHeight);
			if (layoutRule == LAYOUT_RULE_UP) {
				indicator.setCompoundDrawablesWithIntrinsicBounds(0, model.getDrawable(), 0, 0);
			} else {
				indicator.setCompoundDrawablesWithIntrinsicBounds(model.getDrawable(), 0, 0, 0);
			}
			addTab(newTabSpec(model.getTitle()).setIndicator(indicator), model.getNowClass(), null);
		}
	}
}
