/*
 * Shows the about screen: after the shared setup in BaseActivity, it fills the title bar, hides
 * the menu button and shows the version string that BtAPP provides.
 */
package com.zalnovel.slangapp;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnovel.tools.BtAPP;

public class AboutActivity extends BaseActivity {

    Context context;
    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        context = this;
        viewInit();
    }

    /**
     * Must run after setContentView, because initTitleView looks up the title bar views in that
     * layout.
     */
    public void viewInit(){
        initTitleView();
        hideSettingButton();
        setTitle("关于我们");
        tv_version = (TextView) findViewById(R.id.about_version);
        tv_version.setText(BtAPP.getInstance().getVersion());
    }

    /**
     * Returning true for the menu key consumes it, so no options menu opens; every other key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
