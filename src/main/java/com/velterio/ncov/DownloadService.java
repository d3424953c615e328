/*
 * Downloads a file from a URL given in the start intent into a given directory and file name,
 * shows the download's progress in an ongoing notification, then launches the package installer
 * for that file. onCreate prepares the notification manager, its channel and one shared builder.
 * onStartCommand reads the extras and starts a download only while isDownloading is false.
 * Progress callbacks post percentages through MyHandler to showNotificationProgress, which at 100
 * clears the flag, calls installApk and stops the service. onDestroy then removes the
 * notification.
 */
package com.velterio.ncov;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.velterio.ncov.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.Call;

public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    private String url ;
    private String dir ;
    private String filename ;

    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    /**
     * Highest whole percent reported so far, from 0 to 100. It is only raised, so each percent is
     * posted at most once.
     */
    private int currentProgress = 0 ;
    private MyHandler myHandler;

    /**
     * Used both as the channel id (as the string "1") and as the notification id for notify and
     * cancel, so these must stay in step.
     */
    private int channelId = 1;
    /**
     * Set after the request is issued. Cleared on error or when progress reaches 100, which lets a
     * later start command download again.
     */
    private boolean isDownloading ;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be driven through startService
        // intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The extras are read on every start command, even while a download is running. This
        // overwrites the fields that installApk later reads.
        url = intent.getStringExtra("url");
        dir = intent.getStringExtra("dir");
        filename = intent.getStringExtra("filename");

        if (!isDownloading){
            ToastUtil.showShortToast(getApplicationContext(),"开始下载...");
            okHttpDownLoad() ;
            isDownloading = true ;
        }else {
            ToastUtil.showShortToast(getApplicationContext(),"正在下载，请稍后再试");
        }

        // If the process is killed, the system restarts the service and delivers the last intent
        // again, so the extras are present on restart.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myHandler = new MyHandler(this) ;
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and above a notification must name an existing channel, so the channel is
        // created before the builder that refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(channelId), "channel_name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(getBaseContext(), String.valueOf(channelId));
        } else {
            builder = new NotificationCompat.Builder(getBaseContext());
        }

        // Ongoing with auto-cancel off keeps the notification from being swiped away.
        // Only-alert-once makes the repeated progress notify calls vibrate only the first time.
        builder.setContentTitle("App 正在升级")
                .setContentText("下载中")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));


    }

    /**
     * 下载成功之后,自动通知系统安装apk
     */
    private void okHttpDownLoad() {

        // Issues a GET to url, and FileCallBack writes the response body to dir/filename.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(dir, filename) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError :" + e.getMessage());
                        // Clears the flag so the next start can retry. stopSelf leads to
                        // onDestroy, which cancels the notification.
                        isDownloading = false;
                        stopSelf();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        Log.e(TAG, "onResponse() 当前线程 == " + Thread.currentThread().getName());
                        Log.e(TAG, "onResponse :" + file.getAbsolutePath());
                        // Covers a final progress that truncates below 100. For example, 0.999
                        // gives 99, so completion is triggered here directly instead of through
                        // the handler.
                        if (currentProgress < 100) {
                            showNotificationProgress(100);
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                        // Truncates the fraction to a whole percent, so 0.456 becomes 45. The
                        // check below drops repeats and values above 100, which limits
                        // notification updates to one per percent.
                        int newProgress = (int) (100 * progress) ;
                        if (currentProgress<newProgress && newProgress<=100){
                            currentProgress = newProgress ;
                            Message message = new Message() ;
                            message.what = 1 ;
                            message.arg1 = currentProgress ;
                            myHandler.sendMessage(message);
                        }

                    }


                });
    }


    /**
     * Static, and it holds the service only through a WeakReference, so queued messages do not
     * keep the service alive. A what of 1 carries a percent in arg1; a what of 2 requests
     * installation.
     */
    static class MyHandler extends Handler {

        private WeakReference<DownloadService> mServiceReference;

        public MyHandler(DownloadService service) {
            mServiceReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mServiceReference.get().showNotificationProgress(msg.arg1);
                    break;
                case 2:
                    mServiceReference.get().installApk();
                    break;
            }
        }
    }

    /**
     * Updates the notification's text and progress bar. At 100 it first finishes the download: it
     * clears the flag, starts installation and asks the service to stop. The notification is still
     * updated afterwards with the completed text and a full bar.
     */
    private void showNotificationProgress(int progress) {

        String contentText = "当前下载进度: " + progress + "%";
        if (progress == 100) {
            contentText = "下载完成";
            ToastUtil.showShortToast(getApplicationContext(),"下载完成");
            isDownloading = false ;
            installApk();

            stopSelf();
        }

        builder.setContentText(contentText);
        builder.setProgress(100, progress, false);
        manager.notify(channelId, builder.build());

    }

    /**
     * 安装apk
     */
    private void installApk() {
        // The Uri comes from the FileProvider whose authority is the package name plus
        // ".provider". The file under dir must be covered by that provider's paths, or
        // getUriForFile throws.
        File file = new File(dir, filename);
        // 使用FileProvider来获取Uri
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A new task is required because the activity is started from a Service context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //Intent.FLAG_GRANT_READ_URI_PERMISSION 该 Flag 代表授予其他程序读取这个地址的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //是否可安装未知应用的权限
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            // When installs from unknown sources are not allowed, it opens this app's settings
            // page for that permission and then still starts the installer.
            if (!hasInstallPermission) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                //注意这个是8.0新API
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingsIntent);
                startActivity(intent);
                return;
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the progress notification, using the same id it was posted with.
        if(manager != null) {
            manager.cancel(channelId);
        }

    }
}
