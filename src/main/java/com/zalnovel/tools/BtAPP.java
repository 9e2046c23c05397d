package com.zalnovel.tools;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps every activity that BaseActivity registers, so that the menu's exit
 * can finish them all, and tells the version name from the manifest.
 */
public class BtAPP extends Application {

	private static BtAPP instance;

	private List<Activity> activities = new ArrayList<Activity>();

	public static BtAPP getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void clearAllActivity() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
