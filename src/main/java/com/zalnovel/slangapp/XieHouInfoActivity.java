/*
 * Shows one saying at a time from the category file named by the "name" extra, in shuffled order.
 * Back and next buttons move an index, and a third button reveals the current answer. After setup,
 * onCreate fetches a remote page with Jsoup on a worker thread. If the page body contains "http",
 * the UI thread shows image_zhuanqian and initBackView builds a full-screen Dialog whose WebView
 * loads that content. onClick and dismiss use mDialog, which exists only once initBackView has
 * run.
 */
package com.zalnovel.slangapp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovel.tools.ContentManage;
import com.zalnovel.tools.CustomerToast;
import com.zalnovel.tools.EffectAnimation;
import com.zalnovel.tools.STGVImageButton;
import com.zalnovel.tools.XieHouModel;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import yingpu.librarybaiduad.AdUtil;

/**
 * 歇后语内容界面
 */
public class XieHouInfoActivity extends BaseActivity{
	
	private TextView tv_xiehou_content, tv_xiehou_answer;
	private STGVImageButton ib_xiehou_seeanswer, ib_xiehou_last,
			ib_xiehou_next;

	/**
	 * index is the position of the shown entry in lists (starting at 0); size is fixed at load and
	 * bounds the next button.
	 */
	private int index, size;
	private XieHouModel checkModel;
	private List<XieHouModel> lists;
	private ContentManage mContentManage;
	private EffectAnimation mEffectAnimation;
	private ImageView image_zhuanqian;
	/**
	 * Body HTML of the fetched page, written on the worker thread and read on the UI thread.
	 */
	private String content;
	private ContentView mContentView;
	private Dialog mDialog;
	private WebView mWebView;
	private String appCachePath;
	private String downloadDescription;
	/**
	 * Seeded in initBackView and incremented before each download, so each download gets a
	 * different id.
	 */
	private int downloadId; // 下载Id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiehou);
		initView();
		image_zhuanqian=(ImageView)this.findViewById(R.id.image_zhuanqian);
		AdUtil.initBanner(XieHouInfoActivity.this, R.id.linearId, "YOUR_BAIDU_AD_ID");
		// The network fetch runs off the main thread, because Android forbids network I/O there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Document doc = Jsoup.connect("https://www.promo-host.example/promo.html").get();
					content = doc.body().html();
					// The view changes are posted to the UI thread, since views may only be
					// touched there.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// The dialog is built only when the fetched body is non-empty and
							// contains "http"; otherwise the image is hidden and mDialog stays
							// null.
							if(!TextUtils.isEmpty(content) && content.contains("http")){
								image_zhuanqian.setVisibility(View.VISIBLE);
								initBackView();
							}else{
								image_zhuanqian.setVisibility(View.GONE);
							}
						}
					});
				} catch (IOException e) {
					// On a failed fetch only the stack trace is printed, and the image keeps its
					// layout visibility.
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void initView() {
		initTitleView();
		hideSettingButton();
		setTitle("歇后语");
		mEffectAnimation = new EffectAnimation(context);
		// The category file name set by XieHouFragment.
		String name = getIntent().getStringExtra("name");
		mContentManage = new ContentManage(context);
		lists = mContentManage.dealXieHouModel(name);
		// size is read before the shuffle; shuffling changes the order but not the count.
		size = lists.size();
		Collections.shuffle(lists);
		tv_xiehou_content = (TextView) this.findViewById(R.id.tv_xiehou_content);
		tv_xiehou_answer = (TextView) this.findViewById(R.id.tv_xiehou_answer);
		ib_xiehou_seeanswer = (STGVImageButton) this.findViewById(R.id.ib_xiehou_seeanswer);
		ib_xiehou_last = (STGVImageButton) this.findViewById(R.id.ib_xiehou_last);
		ib_xiehou_next = (STGVImageButton) this.findViewById(R.id.ib_xiehou_next);
		ib_xiehou_seeanswer.setOnClickListener(onClickListener);
		ib_xiehou_last.setOnClickListener(onClickListener);
		ib_xiehou_next.setOnClickListener(onClickListener);
		// With an empty list nothing is shown and checkModel stays null, which the see-answer
		// branch checks.
		if (!lists.isEmpty()) {
			checkModel = lists.get(0);
			tv_xiehou_content.startAnimation(mEffectAnimation.getXieHouContentAnimation());
			tv_xiehou_content.setText(checkModel.getContent());
		}
	}

	/**
	 * The next button calls this only when index < size-1, so index+1 is in range; with 10
	 * entries, index 8 becomes 9, and a further tap shows the toast instead.
	 */
	private void loadNextQuestion() {
		if (!lists.isEmpty()) {
			index++;
			checkModel = lists.get(index);
			tv_xiehou_content.startAnimation(mEffectAnimation.getXieHouContentAnimation());
			tv_xiehou_content.setText(checkModel.getContent());
			// The answer is cleared because the see-answer button treats non-empty answer text as
			// already revealed.
			tv_xiehou_answer.setText("");
		}
	}

	/**
	 * The back button calls this only when index > 0, so index-1 is never negative.
	 */
	private void loadLastQuestion() {
		if (!lists.isEmpty()) {
			index--;
			checkModel = lists.get(index);
			tv_xiehou_content.startAnimation(mEffectAnimation.getXieHouContentAnimation());
			tv_xiehou_content.setText(checkModel.getContent());
			tv_xiehou_answer.setText("");
		}
	}

	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ib_xiehou_seeanswer:
				// Non-empty answer text means it was already revealed for this entry, so only a
				// toast is shown.
				if (!TextUtils.isEmpty(tv_xiehou_answer.getText().toString())) {
					CustomerToast.showToast(context, "答案已经出现了");
				} else if (checkModel != null) {
					tv_xiehou_answer.startAnimation(mEffectAnimation.getXieHouContentAnimation());
					tv_xiehou_answer.setText(checkModel.getAnswer());
				}
				break;
			case R.id.ib_xiehou_last:
				if (index == 0) {
					CustomerToast.showToast(context, "已经到第一个了");
				} else {
					loadLastQuestion();
				}
				break;
			case R.id.ib_xiehou_next:
				// With 10 entries the last valid index is 9, so next stops there.
				if (index == (size - 1)) {
					CustomerToast.showToast(context, "没有题目了");
				} else {
					loadNextQuestion();
				}
				break;
			default:
				break;
			}
		}
	};
    
	public void initBackView(){
		mDialog = new Dialog(this, android.R.style.Theme_Holo_Light_NoActionBar);
		// The random value comes from a time-seeded Random and is made non-negative with Math.abs.
		downloadId = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		mContentView = new ContentView(this);
		mDialog.setContentView(mContentView);
		// ContentView exposes its WebView through the WEB_TAG tag.
		mWebView = (WebView) mContentView.findViewWithTag(ContentView.WEB_TAG);
		mWebView.getSettings().setJavaScriptEnabled(true);// 允许JS脚本调用
		mWebView.getSettings().setDomStorageEnabled(true); // 设置适应Html5的一些方法
		mWebView.getSettings().setDatabaseEnabled(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		mWebView.getSettings().setAppCachePath(appCachePath);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.setHorizontalScrollBarEnabled(false);// 去横向滚动条
		//webview覆写监听
		WebViewClient mWebViewClient = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mContentView.invalidate();
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside this same WebView, and returning true marks the
				// navigation as handled.
				view.loadUrl(url);
				return true;
			}
		};
		WebChromeClient mWebChromeClient = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The title is cut at the first occurrence of the marker string; a title "AB" +
				// marker + "C" becomes "AB".
				if (title.contains("是真的吗")) {
					downloadDescription = title.substring(0,
							title.indexOf("是真的吗"));
				} else {
					downloadDescription = title;
				}
				mContentView.setTitle(downloadDescription);
			}
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The bar is shown on every update and hidden once progress reaches 90 or more.
				mContentView.showProgressBar();
				if (newProgress >= 90) {
					mContentView.hideProgressBar();
				} else {
					mContentView.showProgressBar();
				}
			}
			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				super.onReceivedIcon(view, icon);
			}
			@Override
			public void onGeolocationPermissionsHidePrompt() {
				super.onGeolocationPermissionsHidePrompt();
			}
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Geolocation is refused for the origin, and the refusal is not retained.
				callback.invoke(origin, false, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {
				// Requests for a new window are served by handing back this same WebView through
				// the transport, so popups load in place.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;  
			    transport.setWebView(mWebView);
			    resultMsg.sendToTarget();  
				return true;
			}
		};
		DownloadListener mDownloadListener = new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// The id is bumped before each download so consecutive downloads from this dialog
				// never share one.
				downloadId++;// 每次下载之前id加1，唯一id
				DownloadUtils.getInstance(XieHouInfoActivity.this).download(url,
						downloadId);
				Toast.makeText(
						XieHouInfoActivity.this,
						"开始下载" + StringUtils.getFileName(url), Toast.LENGTH_SHORT)
						.show();
			}
		};
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.setDownloadListener(mDownloadListener);
		// The fetched body text is passed to ContentView to load.
		mContentView.loadUrl(content);
	}
	
	/**
	 * mDialog is created only in initBackView, which runs only when the fetched page contained
	 * "http".
	 */
	public void onClick(View view) {
		mDialog.show();
	}
	
	void dismiss() {
		mDialog.dismiss();
	}
}
