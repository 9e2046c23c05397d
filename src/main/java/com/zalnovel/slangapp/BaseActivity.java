/*
 * Common base for the app's screens. onCreate registers each screen with BtAPP and creates a
 * shared EffectAnimation. The title bar helpers wire the back button to finish(), and onResume and
 * onPause report page start and end to MobclickAgent under the class name. Subclasses call
 * setContentView and then initTitleView before hideSettingButton, hideBackButton or setTitle,
 * since those use the views it looks up.
 */
package com.zalnovel.slangapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zalnovel.tools.BtAPP;
import com.zalnovel.tools.EffectAnimation;
import com.zalnovel.tools.STGVImageButton;

public class BaseActivity extends AppCompatActivity {

    private ImageButton ib_back;
    private TextView tv_title;

    public EffectAnimation mLiveEffectAnimation;
    public STGVImageButton ib_menu;

    public Context context;

    /**
     * 返回键监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BtAPP.getInstance().addActivity(this);
        context = this;
        mLiveEffectAnimation = new EffectAnimation(context);
    }

    /**
     * Looks up ib_back, tv_title and ib_menu in the current layout, so the layout must contain all
     * three; the other title helpers read these fields.
     */
    public void initTitleView() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ib_menu = (STGVImageButton) findViewById(R.id.ib_menu);
        ib_back.setOnClickListener(onClickListener);
    }

    public void hideSettingButton(){
        ib_menu.setVisibility(View.GONE);
    }

    public void hideBackButton(){
        ib_back.setVisibility(View.GONE);
    }

    /**
     * Takes a String, so a call with a String argument lands here and sets the title bar text
     * rather than the activity's own title.
     */
    public void setTitle(String s){
        tv_title.setText(s);
    }

    public void startUpActivity(Class aClass){
        Intent intent = new Intent(context,aClass);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
