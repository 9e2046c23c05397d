/*
 * Robolectric tests of main tab 0 and XieHouInfoActivity. The bottom text opens
 * XiaoHuaInfoActivity at that text's position. ib_sanguo opens XieHouInfoActivity with a file
 * name. The activity shows each entry with an empty answer until seeanswer is pressed, and shows
 * toasts at both ends and on a repeated reveal.
 */
package com.zalnovel.slangapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.ShunKouModel;
import com.zalnovel.tools.XieHouModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XieHouTest {

	@Test
	public void categoryOpensRiddlesWithAnswersWithinBounds() {
		MainActivity main = MainActivityTest.mainOnTab(0);

		TextView bottom = (TextView) main.findViewById(R.id.tv_xiehou_bottom);
		bottom.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ArrayList<ShunKouModel> jokes = intent.getParcelableArrayListExtra("sendLists");
		// The position extra must index the clicked text within sendLists, and the started class
		// is XiaoHuaInfoActivity.
		assertEquals(bottom.getText().toString(),
				jokes.get(intent.getIntExtra("position", -1)).getContent());
		assertEquals(XiaoHuaInfoActivity.class.getName(), intent.getComponent().getClassName());

		main.findViewById(R.id.ib_sanguo).performClick();
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals("xiehou_sanguo.txt", intent.getStringExtra("name"));
		XieHouInfoActivity info = Robolectric.buildActivity(XieHouInfoActivity.class, intent).setup().get();
		assertEquals("歇后语", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
		// Maps content to answer, using the same parser as the activity; the loop below needs
		// three distinct contents.
		Map<String, String> answers = new HashMap<String, String>();
		for (XieHouModel model : new ContentManage(info).dealXieHouModel("xiehou_sanguo.txt")) {
			answers.put(model.getContent(), model.getAnswer());
		}
		assertEquals(3, answers.size());
		TextView content = (TextView) info.findViewById(R.id.tv_xiehou_content);
		TextView answer = (TextView) info.findViewById(R.id.tv_xiehou_answer);

		info.findViewById(R.id.ib_xiehou_last).performClick();
		assertEquals("已经到第一个了", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				info.findViewById(R.id.ib_xiehou_next).performClick();
			}
			// Each entry shown starts with an empty answer, and seeanswer must fill in the answer
			// for that content. remove() makes an entry shown twice fail the test.
			assertEquals("", answer.getText().toString());
			info.findViewById(R.id.ib_xiehou_seeanswer).performClick();
			assertEquals(answers.remove(content.getText().toString()), answer.getText().toString());
		}
		assertTrue(answers.isEmpty());
		// On the last entry, with its answer already shown, a second reveal only shows a toast.
		info.findViewById(R.id.ib_xiehou_seeanswer).performClick();
		assertEquals("答案已经出现了", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.ib_xiehou_next).performClick();
		assertEquals("没有题目了", ShadowToast.getTextOfLatestToast());
		String last = content.getText().toString();
		info.findViewById(R.id.ib_xiehou_last).performClick();
		// Going back changes the content and clears the answer again.
		assertTrue(!last.equals(content.getText().toString()) && answer.getText().length() == 0);
	}

	@Test
	public void categoryWithoutRiddlesShowsNoAnswer() {
		// The named file yields no parsed entries, and seeanswer must leave the answer empty.
		Intent intent = new Intent().putExtra("name", "xiehou_none.txt");
		XieHouInfoActivity info = Robolectric.buildActivity(XieHouInfoActivity.class, intent).setup().get();
		info.findViewById(R.id.ib_xiehou_seeanswer).performClick();
		assertEquals("", ((TextView) info.findViewById(R.id.tv_xiehou_answer)).getText().toString());
	}
}
