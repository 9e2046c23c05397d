/*
 * Shows couplets one at a time. The file name from the "name" extra goes to
 * ContentManage.dealDuiLianModel, the resulting list is shuffled, and the title and both lines of
 * the first entry are shown, each with its own animation. The previous and next buttons move index
 * through the list and show a toast instead at either end. A banner ad is placed in the linearId
 * view.
 */
package com.zalnovel.slangapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.CustomerToast;
import com.zalnovel.tools.DuiLianModel;
import com.zalnovel.tools.EffectAnimation;
import com.zalnovel.tools.STGVImageButton;

import java.util.Collections;
import java.util.List;

import yingpu.librarybaiduad.AdUtil;

public class DuiLianInfoActivity extends BaseActivity {

    private TextView tv_duilian_hengpi, tv_duilian_left, tv_duilian_right;
    private STGVImageButton ib_duilian_last, ib_duilian_next;
    private EffectAnimation mEffectAnimation;
    private ContentManage mContentManage;

    private List<DuiLianModel> lists;
    private DuiLianModel checkModel;
    /**
     * Position of the shown couplet in the shuffled list. It starts at 0, matching the entry shown
     * by initView.
     */
    private int index;
    /**
     * Taken before shuffling, which does not change the length.
     */
    private int size;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Example with 3 entries: from index 0 the previous button only shows a toast.
                // Next moves to 1 and then to 2, where next shows a toast because 2 equals size -
                // 1.
                case R.id.ib_duilian_last:
                    if (index == 0)
                        CustomerToast.showToast(context, "已经到第一个了");
                    else
                        loadLastQuestion();
                    break;
                case R.id.ib_duilian_next:
                    if (index == size - 1)
                        CustomerToast.showToast(context, "没有题目了");
                    else
                        loadNextQuestion();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duilian);
        initView();

        // 设置一个banner到xml的View中
        AdUtil.initBanner(this, R.id.linearId,"YOUR_AD_PLACE_ID");

    }

    private void initView() {
        initTitleView();
        hideSettingButton();
        setTitle("对联");

        mEffectAnimation = new EffectAnimation(context);

        String name = getIntent().getStringExtra("name");
        mContentManage = new ContentManage(context);

        lists = mContentManage.dealDuiLianModel(name);
        size = lists.size();

        // Shuffled in place, so the order differs each time the screen opens.
        Collections.shuffle(lists);

        tv_duilian_hengpi = (TextView) findViewById(R.id.tv_duilian_hengpi);
        tv_duilian_left = (TextView) findViewById(R.id.tv_duilian_left);
        tv_duilian_right = (TextView) findViewById(R.id.tv_duilian_right);
        ib_duilian_last = (STGVImageButton) findViewById(R.id.ib_duilian_last);
        ib_duilian_next = (STGVImageButton) findViewById(R.id.ib_duilian_next);

        ib_duilian_last.setOnClickListener(onClickListener);
        ib_duilian_next.setOnClickListener(onClickListener);
        // With an empty list nothing is shown, and loadNextQuestion and loadLastQuestion also
        // return without moving index.
        if (!lists.isEmpty()) {
            checkModel = lists.get(0);
            tv_duilian_hengpi.startAnimation(mEffectAnimation.getDuiLianTitleAnimation());
            tv_duilian_hengpi.setText(checkModel.getTitle());
            tv_duilian_left.startAnimation(mEffectAnimation.getDuiLianLeftAnimation());
            tv_duilian_left.setText(checkModel.getLeft());
            tv_duilian_right.startAnimation(mEffectAnimation.getDuiLianRightAnimation());
            tv_duilian_right.setText(checkModel.getRight());
        }
    }

    /**
     * Relies on the click handler to stop at size - 1, then shows the next entry with the same
     * three animations as initView.
     */
    private void loadNextQuestion() {
        if (!lists.isEmpty()) {
            index++;
            checkModel = lists.get(index);
            tv_duilian_hengpi.startAnimation(mEffectAnimation.getDuiLianTitleAnimation());
            tv_duilian_hengpi.setText(checkModel.getTitle());
            tv_duilian_left.startAnimation(mEffectAnimation.getDuiLianLeftAnimation());
            tv_duilian_left.setText(checkModel.getLeft());
            tv_duilian_right.startAnimation(mEffectAnimation.getDuiLianRightAnimation());
            tv_duilian_right.setText(checkModel.getRight());
        }
    }

    /**
     * Mirror of loadNextQuestion; the click handler calls it only when index is not 0.
     */
    private void loadLastQuestion() {
        if (!lists.isEmpty()) {
            index--;
            checkModel = lists.get(index);
            tv_duilian_hengpi.startAnimation(mEffectAnimation.getDuiLianTitleAnimation());
            tv_duilian_hengpi.setText(checkModel.getTitle());
            tv_duilian_left.startAnimation(mEffectAnimation.getDuiLianLeftAnimation());
            tv_duilian_left.setText(checkModel.getLeft());
            tv_duilian_right.startAnimation(mEffectAnimation.getDuiLianRightAnimation());
            tv_duilian_right.setText(checkModel.getRight());
        }
    }
}
