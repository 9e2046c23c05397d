package com.zalnovel.tools;

import android.support.v4.app.Fragment;

/**
 * One tab of CustomFragmentTabHost: its title, icon and fragment class.
 */
public class TabhostModel {

	private String title;
	private int drawable;
	private Class<? extends Fragment> nowClass;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public Class<? extends Fragment> getNowClass() {
		return nowClass;
	}

	public void setNowClass(Class<? extends Fragment> nowClass) {
		this.nowClass = nowClass;
	}
}
