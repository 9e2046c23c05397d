/*
 * Builds an okhttp3 GET on one shared client and lets the callback's saveFile write the body.
 * onResponse or onError is posted to the main looper, and a non-success status reaches onError as
 * an IOException.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A small working replacement, on okhttp3, for the HTTP helper library that DownloadUtils calls:
 * get().url(u).tag(t).build().execute(callback) downloads u into the callback's file, and calls
 * the callback on the main thread.
 */
public class OkHttpUtils {

	private static final OkHttpClient CLIENT = new OkHttpClient();

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static class GetBuilder {
		private Request.Builder builder = new Request.Builder();

		public GetBuilder url(String url) {
			builder.url(url);
			return this;
		}

		public GetBuilder tag(Object tag) {
			builder.tag(tag);
			return this;
		}

		public RequestCall build() {
			return new RequestCall(builder.build());
		}
	}

	public static class RequestCall {
		private Request request;

		RequestCall(Request request) {
			this.request = request;
		}

		public void execute(final FileCallBack callback) {
			final Handler main = new Handler(Looper.getMainLooper());
			callback.onBefore(request);
			CLIENT.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(final Call call, final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(call, e);
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						if (!response.isSuccessful()) {
							throw new IOException("HTTP " + response.code());
						}
						final File file = callback.saveFile(response, main);
						main.post(new Runnable() {
							@Override
							public void run() {
								callback.onResponse(file);
							}
						});
					} catch (IOException e) {
						onFailure(call, e);
					} finally {
						response.close();
					}
				}
			});
		}
	}
}
