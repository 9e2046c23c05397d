/*
 * Robolectric tests of the list on main tab 3 and of XiaoHuaInfoActivity. The list shows parsed
 * entries in pages of ten, and its footer loads the rest after a delay. An item click starts the
 * info activity with the whole list in sendLists. A pull down at the top reloads the first page.
 * The info activity steps through the list, with a toast at each end.
 */
package com.zalnovel.slangapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.ShunKouModel;
import com.zalnovel.xlistview.XListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoHuaTest {

	@Test
	public void jokesPageLoadMoreRefreshAndStepThrough() {
		MainActivity main = MainActivityTest.mainOnTab(3);
		XListView list = (XListView) main.findViewById(R.id.lv_xiaohua);
		List<ShunKouModel> jokes = new ContentManage(main).dealXiaoHuaModel("xiaohua_aiqing.txt");
		// 13 parsed entries make a first page of 10 and a second page of 3.
		assertEquals(13, jokes.size());
		assertEquals(10, jokes(list));
		// The header at adapter index 0 has height 0 while no refresh is showing.
		assertEquals(0, list.getAdapter().getView(0, null, list).getHeight());

		// The footer is the last adapter item. Clicking it starts a load, but the new items appear
		// only after the main looper runs its delayed work, so the count stays 10 until idleFor
		// advances one second.
		TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		assertEquals(10, jokes(list));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(13, jokes(list));
		assertEquals("加载更多", footer.getText().toString());

		// Position 12 counts the header at 0, so it is entry 11, the twelfth; the intent still
		// carries all 13 entries.
		list.performItemClick(null, 12, 12);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(13, intent.getParcelableArrayListExtra("sendLists").size());
		XiaoHuaInfoActivity info = Robolectric.buildActivity(XiaoHuaInfoActivity.class, intent).setup().get();
		assertEquals("笑话", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
		TextView content = (TextView) info.findViewById(R.id.tv_xiaohua_content);
		assertEquals(jokes.get(11).getContent(), content.getText().toString());
		// Next moves to entry 12, the last one, so a further next only shows a toast.
		info.findViewById(R.id.ib_xiaohua_next).performClick();
		assertEquals(jokes.get(12).getContent(), content.getText().toString());
		info.findViewById(R.id.ib_xiaohua_next).performClick();
		assertEquals("没有内容了", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.ib_xiaohua_last).performClick();
		assertEquals(jokes.get(11).getContent(), content.getText().toString());

		// Pulling the list down at its top refreshes it back to the first ten.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// Ten moves, from y 40 to 310 in steps of 30, drag the list 300 pixels below the down
		// point.
		for (int y = 40; y <= 310; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 310, 0));
		// The refresh result also arrives after a delay, so the looper is advanced one second
		// before the count is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(10, jokes(list));
		assertEquals(0, list.getAdapter().getView(0, null, list).getHeight());
	}

	@Test
	public void firstJokeCannotStepBack() {
		// The intent has no position extra, and the toast on back shows that the activity then
		// starts on the first entry.
		Intent intent = new Intent().putParcelableArrayListExtra("sendLists",
				new ContentManage(RuntimeEnvironment.getApplication())
						.dealXiaoHuaModel("xiaohua_aiqing.txt"));
		XiaoHuaInfoActivity info = Robolectric.buildActivity(XiaoHuaInfoActivity.class, intent).setup().get();
		info.findViewById(R.id.ib_xiaohua_last).performClick();
		assertEquals("已经到第一个了", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Counts only the parsed entries: the adapter count minus the header and footer views.
	 */
	private static int jokes(XListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
