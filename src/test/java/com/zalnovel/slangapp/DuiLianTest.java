package com.zalnovel.slangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.DuiLianModel;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DuiLianTest {

	@Test
	public void gridIconOpensCoupletsWithinBounds() {
		MainActivity main = MainActivityTest.mainOnTab(1);
		GridView grid = (GridView) main.findViewById(R.id.gv_duilian);
		assertEquals(8, grid.getAdapter().getCount());
		grid.getAdapter().getView(7, null, grid).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("duilian_xieyin.txt", intent.getStringExtra("name"));

		DuiLianInfoActivity info = Robolectric.buildActivity(DuiLianInfoActivity.class, intent).setup().get();
		assertEquals("对联", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
		Set<String> couplets = new HashSet<String>();
		for (DuiLianModel model : new ContentManage(info).dealDuiLianModel("duilian_xieyin.txt")) {
			couplets.add(model.getTitle() + "|" + model.getLeft() + "|" + model.getRight());
		}
		TextView title = (TextView) info.findViewById(R.id.tv_duilian_hengpi);
		TextView left = (TextView) info.findViewById(R.id.tv_duilian_left);
		TextView right = (TextView) info.findViewById(R.id.tv_duilian_right);

		info.findViewById(R.id.ib_duilian_last).performClick();
		assertEquals("已经到第一个了", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				info.findViewById(R.id.ib_duilian_next).performClick();
			}
			assertTrue(couplets.remove(title.getText() + "|" + left.getText() + "|" + right.getText()));
		}
		info.findViewById(R.id.ib_duilian_next).performClick();
		assertEquals("没有题目了", ShadowToast.getTextOfLatestToast());
	}
}
