/*
 * Builds, entirely in code, a vertical panel with a red title bar on top (a back image plus a
 * one-line title). Below it is a container where a WebView fills the space and a ProgressBar sits
 * centred over it. All three constructors route to init. The public methods forward to these child
 * views and do nothing when their argument is null. The back image assumes the hosting context is
 * a XieHouInfoActivity and calls its dismiss.
 */
package com.zalnovel.slangapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContentView extends LinearLayout {

    /**
     * Tag put on the WebView, which lets it be located with findViewWithTag.
     */
    public static final String WEB_TAG = "webview";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView textTitle;
    private ImageView imageView;

    public ContentView(Context context) {
        super(context);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTitle(String msg) {
        if (null != textTitle && null != msg) {
            textTitle.setText(msg);
        }
    }

    public void loadUrl(String url) {
        if (null != mWebView && null != url) {
            mWebView.loadUrl(url);
        }
    }

    public void showProgressBar() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    //初始化WebView
    protected void init(Context context) {
        setOrientation(VERTICAL);

        //设置标题窗体的样式
        textTitle = new TextView(context);
        // The height is 48dp converted to pixels. Padding is given in raw pixels and the text size
        // in sp, so those do not go through dp2px.
        textTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(context, 48)));
        textTitle.setBackgroundColor(Color.RED);
        textTitle.setGravity(Gravity.CENTER_VERTICAL);
        textTitle.setPadding(10, 10, 10, 10);
        textTitle.setTextSize(18);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setMaxEms(16);
        textTitle.setEllipsize(TextUtils.TruncateAt.END);
        textTitle.setSingleLine(true);
        // Starts with the app's label until setTitle replaces it.
        textTitle.setText(getApplicationName(context));

        //设置返回按钮的事件
        imageView = new ImageView(context);
        imageView.setPadding(dp2px(context, 5), dp2px(context, 5), dp2px(context, 5), dp2px(context, 5));
        imageView.setBackgroundColor(Color.RED);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(context, 48)));
        imageView.setImageResource(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        imageView.setOnClickListener(new OnClickListener() {
            // The cast requires the context given to the constructor to be a XieHouInfoActivity;
            // with any other host a tap throws ClassCastException.
            public void onClick(View v) {
                ((XieHouInfoActivity)context).dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(HORIZONTAL);

        layout.addView(imageView);
        layout.addView(textTitle);
        addView(layout);

        RelativeLayout layout_container = new RelativeLayout(context);
        layout_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(layout_container);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mProgressBar = new ProgressBar(context);
        mWebView = new WebView(context);
        mWebView.setTag(WEB_TAG);
        // The WebView is added before the ProgressBar, so in the RelativeLayout the bar is drawn
        // on top of the page.
        layout_container.addView(mWebView, webParams);
        layout_container.addView(mProgressBar, progressParams);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result: 48dp at density
     * 2.0 gives 96, and 5dp at density 1.5 gives 7.5, which is cast to 7.
     */
    protected int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the label from this package's ApplicationInfo through the application context's
     * PackageManager.
     */
    protected String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

}
