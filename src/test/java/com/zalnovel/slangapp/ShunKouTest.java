/*
 * Robolectric tests of the grid on main tab 2 and ShunKouInfoActivity. A grid cell starts the info
 * activity with a file name in the "name" extra, and the activity steps through the entries that
 * ContentManage parses from that file, showing a toast at each end. The second test checks the
 * parsing on its own.
 */
package com.zalnovel.slangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.ShunKouModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShunKouTest {

	@Test
	public void gridIconOpensRhymesWithinBounds() {
		MainActivity main = MainActivityTest.mainOnTab(2);
		GridView grid = (GridView) main.findViewById(R.id.gv_shunkou);
		// Six cells are expected, and the cell at position 3 must be the one bound to
		// shunkou_yinyu.txt.
		assertEquals(6, grid.getAdapter().getCount());
		grid.getAdapter().getView(3, null, grid).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("shunkou_yinyu.txt", intent.getStringExtra("name"));

		ShunKouInfoActivity info = Robolectric.buildActivity(ShunKouInfoActivity.class, intent).setup().get();
		assertEquals("顺口溜", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
		Set<String> rhymes = new HashSet<String>();
		// The expected entries come from the same parser the activity uses, so this checks what is
		// displayed rather than the file's text. They are held as a set because the order shown is
		// not compared with the file order.
		for (ShunKouModel model : new ContentManage(info).dealShunKouModel("shunkou_yinyu.txt")) {
			rhymes.add(model.getContent());
		}
		TextView content = (TextView) info.findViewById(R.id.tv_shunkou_content);
		// Back on the first entry only shows a toast, and the shown entry must still be one that
		// the loop below accepts.
		info.findViewById(R.id.ib_shunkou_last).performClick();
		assertEquals("已经到第一个了", ShadowToast.getTextOfLatestToast());
		// Three steps are taken: the entry shown on start, then two next clicks. A failed remove
		// means the entry was shown twice or is not a parsed one.
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				info.findViewById(R.id.ib_shunkou_next).performClick();
			}
			assertTrue(rhymes.remove(content.getText().toString()));
		}
		// A fourth next click goes past the end, so it only shows a toast.
		info.findViewById(R.id.ib_shunkou_next).performClick();
		assertEquals("没有题目了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void entriesSplitAtBlankLinesAndKeepTheirLines() {
		ContentManage manage = new ContentManage(RuntimeEnvironment.getApplication());
		List<ShunKouModel> rhymes = manage.dealShunKouModel("shunkou_gaoxiao.txt");
		// Entries split at blank lines, and line breaks inside an entry are kept as \n. A missing
		// asset gives an empty list, not an exception.
		assertEquals(3, rhymes.size());
		assertEquals("小老鼠，上灯台，\n偷油吃，下不来，\n喵喵喵，猫来了，\n叽里咕噜滚下来。",
				rhymes.get(0).getContent());
		assertEquals("东边一只鸡，西边一只鸡，\n两只鸡打架，\n谁也打不过谁。", rhymes.get(2).getContent());
		assertTrue(manage.dealShunKouModel("shunkou_missing.txt").isEmpty());
	}
}
