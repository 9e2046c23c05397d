package com.zalnovel.slangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalnovel.tools.BtAPP;
import com.zalnovel.tools.CustomFragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	@Config(qualifiers = "xhdpi", shadows = MainActivityTest.DebugSwitch.class)
	public void mainScreenShowsFourTabsAndTitlesTheChosenOne() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull("web debugging is for debuggable builds only", DebugSwitch.enabled);
		assertSame(BtAPP.getInstance(), activity.getApplication());
		TextView title = (TextView) activity.findViewById(R.id.tv_title);
		assertEquals("歇后语", title.getText().toString());
		TextView banner = (TextView) ((ViewGroup) activity.findViewById(R.id.linearId)).getChildAt(0);
		assertEquals("广告", banner.getText().toString());

		CustomFragmentTabHost tabHost = (CustomFragmentTabHost) activity.findViewById(R.id.fragment_tabhost);
		String[] names = { "歇后语", "对联", "顺口溜", "笑话" };
		Class<?>[] pages = { XieHouFragment.class, DuiLianFragment.class, ShunKouFragment.class,
				XiaoHuaFragment.class };
		for (int i = names.length - 1; i >= 0; i--) {
			TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(names[i]);
			TextView indicator = (TextView) shadowOf(spec).getIndicatorAsView();
			assertEquals(names[i], indicator.getText().toString());
			assertTrue(indicator.getCompoundDrawables()[1] != null);
			assertEquals(120, indicator.getMinHeight());

			tabHost.setCurrentTab(i);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(names[i], title.getText().toString());
			Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent1);
			assertTrue(pages[i].isInstance(shown) && shown.getView().isShown());
		}
	}

	/** Records the web contents debugging switch, which Robolectric drops. */
	@Implements(WebView.class)
	public static class DebugSwitch extends ShadowWebView {
		static Boolean enabled;

		@Implementation
		public static void setWebContentsDebuggingEnabled(boolean on) {
			enabled = on;
		}
	}

	/** MainActivity as the launcher starts it, showing the given tab. */
	static MainActivity mainOnTab(int tab) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.fragment_tabhost)).setCurrentTab(tab);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
}
