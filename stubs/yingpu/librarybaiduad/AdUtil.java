package yingpu.librarybaiduad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Plain stand-in for the ad banner library: it shows no ads, only a placeholder in the banner
 * slot that it is given.
 */
public class AdUtil {

	public static void initBanner(Activity activity, int containerId, String adPlaceId) {
		ViewGroup container = (ViewGroup) activity.findViewById(containerId);
		TextView banner = new TextView(activity);
		banner.setText("广告");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.DKGRAY);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setMinHeight(48);
		container.addView(banner, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
