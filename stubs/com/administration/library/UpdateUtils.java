package com.administration.library;

import android.content.Context;

/**
 * Plain stand-in for the update-check service: there is no such service here, so update()
 * checks nothing and changes nothing.
 */
public class UpdateUtils {

	private static UpdateUtils instance;

	public static UpdateUtils getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateUtils();
		}
		return instance;
	}

	public void update() {
	}
}
