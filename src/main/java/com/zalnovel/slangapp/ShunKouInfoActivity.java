package com.zalnovel.slangapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.CustomerToast;
import com.zalnovel.tools.EffectAnimation;
import com.zalnovel.tools.STGVImageButton;
import com.zalnovel.tools.ShunKouModel;

import java.util.Collections;
import java.util.List;

import yingpu.librarybaiduad.AdUtil;

/**
 * Displays the entries of one rhyme file one at a time, with previous and next buttons. The file
 * name arrives in the "name" extra, ContentManage parses it into a list, and the list is shuffled
 * so each opening shows a different order. index tracks the entry on screen. The click listener
 * checks the bounds, and the load methods move index and animate the new text in.
 */
public class ShunKouInfoActivity extends BaseActivity {
	private ContentManage mContentManage;
	private EffectAnimation mEffectAnimation;
	private List<ShunKouModel> lists;
	private ShunKouModel checkModel;

	/**
	 * size is read before shuffling, which does not change the count.
	 */
	private int size;
	/**
	 * Starts at 0, matching the first entry that initView shows.
	 */
	private int index;

	private TextView tv_shunkou_content;
	private STGVImageButton ib_shunkou_last;
	private STGVImageButton ib_shunkou_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shunkou);
		initView();
		AdUtil.initBanner(this, R.id.linearId, "YOUR_BAIDU_AD_ID");
	}

	private void initView() {
		initTitleView();
		hideSettingButton();
		setTitle("顺口溜");
		mEffectAnimation = new EffectAnimation(context);
		String name = getIntent().getStringExtra("name");
		mContentManage = new ContentManage(context);
		lists = mContentManage.dealShunKouModel(name);
		size = lists.size();
		Collections.shuffle(lists);
		tv_shunkou_content = (TextView) findViewById(R.id.tv_shunkou_content);
		ib_shunkou_last = (STGVImageButton) findViewById(R.id.ib_shunkou_last);
		ib_shunkou_next = (STGVImageButton) findViewById(R.id.ib_shunkou_next);
		ib_shunkou_last.setOnClickListener(onClickListener);
		ib_shunkou_next.setOnClickListener(onClickListener);
		if (!lists.isEmpty()) {
			checkModel = lists.get(0);
			tv_shunkou_content.startAnimation(mEffectAnimation
					.getXieHouContentAnimation());
			tv_shunkou_content.setText(checkModel.getContent());
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ib_shunkou_last:
				// The back button stops at 0, so index never goes negative.
				if (index == 0) {
					CustomerToast.showToast(context, "已经到第一个了");
					return;
				}
				loadLastQuestion();
				break;
			case R.id.ib_shunkou_next:
				// With 5 entries, next is refused once index is 4. With an empty list, size - 1 is
				// -1, so this check passes, but loadNextQuestion's isEmpty check leaves index at
				// 0.
				if (index == size - 1) {
					CustomerToast.showToast(context, "没有题目了");
					return;
				}
				loadNextQuestion();
				break;
			}
		}
	};

	private void loadNextQuestion() {
		if (!lists.isEmpty()) {
			index++;
			checkModel = lists.get(index);
			tv_shunkou_content.startAnimation(mEffectAnimation
					.getXieHouContentAnimation());
			tv_shunkou_content.setText(checkModel.getContent());
		}
	}

	private void loadLastQuestion() {
		if (!lists.isEmpty()) {
			index--;
			checkModel = lists.get(index);
			tv_shunkou_content.startAnimation(mEffectAnimation
					.getXieHouContentAnimation());
			tv_shunkou_content.setText(checkModel.getContent());
		}
	}

}
