/*
 * Builds the app's main screen: a tab host of four content fragments, plus a side menu that the
 * title bar's menu button opens. During onCreate, initView sets up the title bar, then the side
 * menu, then the tab host, which getList fills from three parallel arrays. Every touch event is
 * handed to the ResideMenu. One shared click listener acts according to which menu view was
 * tapped. Each time the activity resumes, it asks UpdateUtils to run its update routine.
 */
package com.zalnovel.slangapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.administration.library.UpdateUtils;
import com.zalnovel.ResideMenu.ResideMenu;
import com.zalnovel.ResideMenu.ResideMenuItem;
import com.zalnovel.tools.BtAPP;
import com.zalnovel.tools.CustomFragmentTabHost;
import com.zalnovel.tools.CustomerToast;
import com.zalnovel.tools.TabhostModel;

import java.util.ArrayList;
import java.util.List;

import yingpu.librarybaiduad.AdUtil;

public class MainActivity extends BaseActivity {

	private CustomFragmentTabHost fragment_tabhost;
	private Intent intent;

	private ResideMenu resideMenu;

	private ResideMenuItem itemGuanyu;
	private ResideMenuItem itemHaopin;
	private ResideMenuItem itemShengji;
	private ResideMenuItem itemTuichu;

	/**
	 * getList reads drawables, titles and pages together by index, so all three arrays must keep
	 * the same length and order; tab i gets titles[i], drawables[i] and pages[i].
	 */
	private int[] drawables = new int[] { R.drawable.xiehou_item_bg,
			R.drawable.duilian_item_bg, R.drawable.shunkou_item_bg,
			R.drawable.xiaohua_item_bg };

	private String[] titles = new String[] { "歇后语", "对联", "顺口溜", "笑话" };

	@SuppressWarnings("unchecked")
	private Class<? extends Fragment>[] pages = new Class[] {
			XieHouFragment.class, DuiLianFragment.class,
			ShunKouFragment.class, XiaoHuaFragment.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		// setWebContentsDebuggingEnabled exists only from API 19, and the flag check limits it to
		// debuggable builds.
		if (Build.VERSION.SDK_INT >= 19
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		AdUtil.initBanner(this, R.id.linearId, "YOUR_BAIDU_AD_ID");
	}

	private void initView() {
		initTitleView();
		hideBackButton();
		initRightMenu();
		fragment_tabhost = (CustomFragmentTabHost) findViewById(R.id.fragment_tabhost);
		fragment_tabhost.setup(this, getSupportFragmentManager(),
				R.id.tabcontent1);
		fragment_tabhost.setLayoutRule(CustomFragmentTabHost.LAYOUT_RULE_UP);
		fragment_tabhost.setTabHight(60.0f);
		fragment_tabhost.addAllTab(getList());
		fragment_tabhost.getTabWidget().setDividerDrawable(null);
		// Keeps the title bar in step with the selected tab by passing the tab id to setTitle; the
		// call after this sets the title for the first tab.
		fragment_tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				setTitle(tabId);
			}
		});
		setTitle(titles[0]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only on first launch, so returning from another screen
		// triggers it again.
		UpdateUtils.getInstance(this).update();
	}

	private void initRightMenu() {
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.mai_bg);
		resideMenu.attachToActivity(this);
		resideMenu.setScaleValue(0.6f);
		resideMenu.setDirectionDisable(0);
		itemGuanyu = new ResideMenuItem(this, 0, "关于我们");
		itemHaopin = new ResideMenuItem(this, 0, "给个好评");
		itemShengji = new ResideMenuItem(this, 0, "在线升级");
		itemTuichu = new ResideMenuItem(this, 0, "退出");
		// Every entry uses direction value 1, the same value the menu button passes to openMenu.
		resideMenu.addMenuItem(itemGuanyu, 1);
		resideMenu.addMenuItem(itemHaopin, 1);
		resideMenu.addMenuItem(itemShengji, 1);
		resideMenu.addMenuItem(itemTuichu, 1);
		itemGuanyu.setOnClickListener(onClickListener);
		itemHaopin.setOnClickListener(onClickListener);
		itemShengji.setOnClickListener(onClickListener);
		itemTuichu.setOnClickListener(onClickListener);
		// ib_menu is not declared here; it comes from BaseActivity and is used after initTitleView
		// has run earlier in initView.
		ib_menu.setOnClickListener(onClickListener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return resideMenu.dispatchTouchEvent(ev);
	}

	/**
	 * Builds one TabhostModel per title, so the four entries give four tabs in array order.
	 */
	private List<TabhostModel> getList() {
		List<TabhostModel> list = new ArrayList<TabhostModel>();
		for (int i = 0; i < titles.length; i++) {
			TabhostModel tabhostModel = new TabhostModel();
			tabhostModel.setTitle(titles[i]);
			tabhostModel.setDrawable(drawables[i]);
			tabhostModel.setNowClass(pages[i]);
			list.add(tabhostModel);
		}
		return list;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == itemGuanyu) {
				intent = new Intent(context, AboutActivity.class);
				context.startActivity(intent);
			} else if (v == itemHaopin) {
				try {
					// Opens the store page for this package. If no installed app handles market
					// URIs, startActivity throws ActivityNotFoundException and a toast is shown
					// instead.
					Uri uri = Uri.parse("market://details?id="
							+ context.getPackageName());
					intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					CustomerToast.showToast(context, "没有任何市场，无法评分");
				}
			} else if (v == itemShengji) {
				// The upgrade entry only shows a fixed toast; it does not call UpdateUtils.
				CustomerToast.showToast(context, "最新版本，无需更新");
			} else if (v == itemTuichu) {
				BtAPP.getInstance().clearAllActivity();
			} else if (v == ib_menu) {
				resideMenu.openMenu(1);
			}
		}
	};

}
