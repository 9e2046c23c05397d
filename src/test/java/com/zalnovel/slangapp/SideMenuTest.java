/*
 * Robolectric tests of MainActivity's side menu, opened by ib_menu. Each ResideMenuItem is found
 * by its title through a depth-first search of the decor view and clicked. Its effect is then
 * checked through the next started intent, a toast, or activities finishing. tap() sends a raw
 * down/up pair through the activity so that the menu's own touch handling sees it. The second test
 * makes Robolectric resolve intents, so the rate item finds no store.
 */
package com.zalnovel.slangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovel.ResideMenu.ResideMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	/**
	 * Set fresh before each test by startMain, with the main activity on tab 0.
	 */
	private MainActivity main;

	@Before
	public void startMain() {
		main = MainActivityTest.mainOnTab(0);
	}

	@Test
	public void menuOpensRightSideAndEachItemWorks() {
		// The item is already in the view tree before the menu opens; it is only not shown.
		ResideMenuItem about = item(main.getWindow().getDecorView(), "关于我们");
		assertFalse(about.isShown());
		main.findViewById(R.id.ib_menu).performClick();
		assertTrue(about.isShown());
		// The view at index 3 of the item's grandparent is the one this test treats as the shrunk
		// content. 0.6 is the scale it must have while the menu is open.
		View shrunk = ((ViewGroup) about.getParent().getParent()).getChildAt(3);
		assertEquals(0.6f, shrunk.getScaleX(), 0f);

		about.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals("关于我们", ((TextView) aboutActivity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("1.0", ((TextView) aboutActivity.findViewById(R.id.about_version)).getText().toString());
		assertEquals(View.GONE, aboutActivity.findViewById(R.id.ib_menu).getVisibility());
		// A true return means AboutActivity consumes the menu key.
		assertTrue(aboutActivity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		aboutActivity.findViewById(R.id.ib_back).performClick();
		assertTrue(aboutActivity.isFinishing());

		item(main.getWindow().getDecorView(), "给个好评").performClick();
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The market URI is built from the app's package name.
		assertEquals("market://details?id=com.zalnovel.slangapp", intent.getDataString());

		item(main.getWindow().getDecorView(), "在线升级").performClick();
		assertEquals("最新版本，无需更新", ShadowToast.getTextOfLatestToast());

		// A tap on the shrunk content closes the menu.
		tap(shrunk.getWidth() * 0.3f, shrunk.getHeight() * 0.5f);
		// Closing the menu also restores the content's scale to 1.
		assertFalse(about.isShown());
		assertEquals(1f, shrunk.getScaleX(), 0f);

		// A second activity is built to show that the exit item finishes more than the activity it
		// was clicked in.
		AboutActivity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
		main.findViewById(R.id.ib_menu).performClick();
		item(main.getWindow().getDecorView(), "退出").performClick();
		assertTrue(main.isFinishing() && other.isFinishing());
	}

	@Test
	public void rateWithoutAnyStoreShowsToast() {
		// With checkActivities(true), startActivity throws when no activity resolves the intent,
		// as when no market app is installed. The rate item must then fall back to a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(R.id.ib_menu).performClick();
		item(main.getWindow().getDecorView(), "给个好评").performClick();
		assertEquals("没有任何市场，无法评分", ShadowToast.getTextOfLatestToast());
	}

	private void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Both events share one time stamp and one point, so they read as a tap rather than a
		// drag.
		main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Depth-first search that returns the first ResideMenuItem whose child 0 has the given text,
	 * or null if none does. The cast assumes child 0 of every ResideMenuItem is a TextView.
	 */
	private static ResideMenuItem item(View view, String title) {
		if (view instanceof ResideMenuItem
				&& title.equals(((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString())) {
			return (ResideMenuItem) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ResideMenuItem found = item(((ViewGroup) view).getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
