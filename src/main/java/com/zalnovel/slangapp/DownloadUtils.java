/*
 * Downloads a file over HTTP with OkHttpUtils into the external storage Download folder and
 * mirrors progress in a notification keyed by the caller's id. When the file is saved, it opens
 * the package installer on it. One shared instance holds the context, the NotificationManager and
 * the folder path. Each download call creates its own MyFileCallBack, which updates its
 * notification in onBefore, inProgress and onResponse and removes it in onError.
 */
package com.zalnovel.slangapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class DownloadUtils {

    private NotificationManager notificationManager;
    private String downloadPath;

    private static DownloadUtils ourInstance = null;

    private Context mContext;

    private DownloadUtils(Context context) {
        mContext = context;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createDownloadDirectory();
    }

    /**
     * Lazily creates the shared instance. Only the first context passed is kept and later ones are
     * ignored; there is no synchronization around the null check.
     */
    public static DownloadUtils getInstance(final Context context) {

        if (ourInstance == null) {
            ourInstance = new DownloadUtils(context);
        }
        return ourInstance;
    }

    /**
     * The id tags the request and also serves as the notification id, so two downloads with the
     * same id share one notification. The file name comes from StringUtils.getFileName applied to
     * the URL.
     */
    public void download(String url, int id) {
        OkHttpUtils//
                .get()//
                .url(url)//
                .tag(id)//
                .build()//
                .execute(new MyFileCallBack(StringUtils.getFileName(url), id));
    }

    /**
     * 判断本地下载文件夹是否存在,不存在就创建一个
     */

    private void createDownloadDirectory() {
        // mkdir creates only the last folder, so this needs the external storage root to exist
        // already.
        downloadPath = Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("Download");
        File file = new File(downloadPath);
        if (!file.exists()) {//判断文件目录是否存在
            file.mkdir();
        }
    }

    /**
     * 重写 onBefore inProgress onResponse onError 四个回调方法
     */
    private class MyFileCallBack extends FileCallBack {

        private int mId;
        private String mFileName;
        private int mPercent = 0;
        /**
         * Each download has one builder, reused across callbacks so that every update keeps the
         * title and icon set in onBefore.
         */
        private NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

        public MyFileCallBack(String destFileName, int id) {
            super(downloadPath, destFileName);
            mId = id;
            mFileName = destFileName;
        }

        @Override
        public void onBefore(Request request) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setTicker("开始下载...");
            builder.setContentTitle("正在下载" + mFileName);
            builder.setContentText("当前任务正准备下载,请稍候...");
            builder.setAutoCancel(true);
            Intent intent = new Intent(mContext, mContext.getClass());
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(mId, builder.build());
        }

        @Override
        public void inProgress(float progress, long total) {
            // Progress is treated as a 0 to 1 fraction: 0.456 becomes 45. The notification is
            // re-posted only when the whole percent changes, which limits updates; at 100 the
            // second block posts as well.
            int percent = (int) (progress * 100);
            if (mPercent != percent) {
                builder.setContentText("当前进度:" + percent + "%");
                builder.setProgress(100, percent, false);
                notificationManager.notify(mId, builder.build());
            }
            mPercent = percent;
            if (mPercent == 100) {
                builder.setContentText("当前进度:" + mPercent + "%");
                builder.setProgress(100, mPercent, false);
                notificationManager.notify(mId, builder.build());
            }
        }

        @Override
        public void onError(Call call, Exception e) {
            notificationManager.cancel(mId);
        }

        @Override
        public void onResponse(File file) {
            Log.e(mContext.getPackageName(), "onResponse :" + file.getAbsolutePath());
            Toast.makeText(mContext, file.getName() + "下载完成", Toast.LENGTH_SHORT).show();
            // Marking the file as an Android package archive makes ACTION_VIEW open the installer.
            // NEW_TASK lets the start succeed when mContext is not an activity.
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);
            // A max of 0 removes the progress bar from the notification, and tapping the
            // notification reopens the installer.
            builder.setProgress(0, 0, false);
            builder.setContentIntent(mPendingIntent);
            builder.setContentTitle(file.getName() + "下载完成");
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            builder.setContentText("点击安装");
            mContext.startActivity(installIntent);
            notificationManager.notify(mId, builder.build());
        }
    }
}
