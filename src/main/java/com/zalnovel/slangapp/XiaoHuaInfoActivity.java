package com.zalnovel.slangapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnovel.tools.CustomerToast;
import com.zalnovel.tools.EffectAnimation;
import com.zalnovel.tools.STGVImageButton;
import com.zalnovel.tools.ShunKouModel;

import java.util.List;

import yingpu.librarybaiduad.AdUtil;

/**
 * Shows one joke at a time from a list passed in by the caller, with previous and next buttons.
 * The "sendLists" extra supplies the entries and "position" the index to start at. Unlike the
 * rhyme screen, the order is kept as received. The click listener checks index against the ends,
 * and the two load methods move it and animate the new text in.
 */
public class XiaoHuaInfoActivity extends BaseActivity {
	private EffectAnimation mEffectAnimation;
	private List<ShunKouModel> lists;
	private ShunKouModel checkModel;

	private int size;
	private int index;

	private TextView tv_xiaohua_content;
	private STGVImageButton ib_xiaohua_last;
	private STGVImageButton ib_xiaohua_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaohua);
		initView();
		AdUtil.initBanner(this, R.id.linearId, "YOUR_BAIDU_AD_ID");
	}

	private void initView() {
		initTitleView();
		hideSettingButton();
		setTitle("笑话");
		mEffectAnimation = new EffectAnimation(context);
		lists = getIntent().getParcelableArrayListExtra("sendLists");
		// Defaults to 0 when no position is sent. Any value that is sent must lie inside lists, or
		// get throws.
		index = getIntent().getIntExtra("position", 0);
		// The caller must supply sendLists, because lists is used here without a null check.
		size = lists.size();
		tv_xiaohua_content = (TextView) findViewById(R.id.tv_xiaohua_content);
		ib_xiaohua_last = (STGVImageButton) findViewById(R.id.ib_xiaohua_last);
		ib_xiaohua_next = (STGVImageButton) findViewById(R.id.ib_xiaohua_next);
		ib_xiaohua_last.setOnClickListener(onClickListener);
		ib_xiaohua_next.setOnClickListener(onClickListener);
		if (!lists.isEmpty()) {
			checkModel = lists.get(index);
			tv_xiaohua_content.startAnimation(mEffectAnimation
					.getXieHouContentAnimation());
			tv_xiaohua_content.setText(checkModel.getContent());
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ib_xiaohua_last:
				if (index == 0) {
					CustomerToast.showToast(context, "已经到第一个了");
					return;
				}
				loadLastQuestion();
				break;
			case R.id.ib_xiaohua_next:
				// With 10 entries opened at 3, next works six times to reach 9 and then shows the
				// end toast; back goes down to 0 and stops there.
				if (index == size - 1) {
					CustomerToast.showToast(context, "没有内容了");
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
			tv_xiaohua_content.startAnimation(mEffectAnimation
					.getXieHouContentAnimation());
			tv_xiaohua_content.setText(checkModel.getContent());
		}
	}

	private void loadLastQuestion() {
		if (!lists.isEmpty()) {
			index--;
			checkModel = lists.get(index);
			tv_xiaohua_content.startAnimation(mEffectAnimation
					.getXieHouContentAnimation());
			tv_xiaohua_content.setText(checkModel.getContent());
		}
	}

}
