package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the okhttp3 replacement in stubs/ (see OkHttpUtils): the callback of a download into
 * destFileDir/destFileName. inProgress gets the part done, from 0 to 1, and the total length.
 */
public abstract class FileCallBack {

	private String destFileDir;
	private String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	public abstract void onBefore(Request request);

	public abstract void inProgress(float progress, long total);

	public abstract void onError(Call call, Exception e);

	public abstract void onResponse(File file);

	/** Writes the body to the file, telling the progress on the main thread. */
	public File saveFile(Response response, Handler main) throws IOException {
		File dir = new File(destFileDir);
		dir.mkdirs();
		File file = new File(dir, destFileName);
		final long total = response.body().contentLength();
		long done = 0;
		byte[] buffer = new byte[8192];
		try (InputStream in = response.body().byteStream();
				OutputStream out = new FileOutputStream(file)) {
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				final float progress = total > 0 ? done * 1f / total : 0f;
				main.post(new Runnable() {
					@Override
					public void run() {
						inProgress(progress, total);
					}
				});
			}
		}
		return file;
	}
}
