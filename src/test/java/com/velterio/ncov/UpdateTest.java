/*
 * Robolectric tests of updating. From home, the update page shows the newer version's details. Its
 * download button first meets a denied storage permission, and once the permission is granted it
 * starts DownloadService. The downloaded APK is compared byte for byte with the served resource,
 * and the notification and the installer intent are checked. Further tests cover a failed download
 * and how the file name is cut from a URL.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.github.dfqin.grantor.PermissionActivity;
import com.velterio.ncov.activity.MainActivity;
import com.velterio.ncov.activity.VersionActivity;
import com.velterio.ncov.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The update page, and downloading and installing the new version. */
public class UpdateTest extends JobSupport {

    @Test
    public void newerVersionIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivity home = launch();
        waitFor(() -> shown(home, R.id.iv_dot));
        VersionActivity version = next(click(home, R.id.rl_update_app), VersionActivity.class);
        assertEquals("1.3.0", text(version, R.id.tv_version));
        assertEquals("2020-03-01", text(version, R.id.tv_date));
        assertEquals("1. 新增出入统计\n2. 修复扫码问题\n3. 优化界面", text(version, R.id.tv_intro));
        assertTrue(shown(version, R.id.tv_ok));

        PermissionActivity grantor = next(click(version, R.id.tv_ok), PermissionActivity.class);
        grantor.onRequestPermissionsResult(shadowOf(grantor).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("您拒绝了授权", toast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(version, R.id.tv_ok);
        // Robolectric only records a started service, so the test builds the service from the
        // recorded intent and starts it itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        // The download must land in the app's "/files" cache directory under the versioned APK
        // name.
        File apk = new File(FileUtil.getFileCacheDirPath(app, "/files"), "ncov-1.3.0.apk");
        waitFor(() -> "下载完成".equals(toast()));
        try (InputStream served = getClass().getResourceAsStream("/stubs/ncov-1.3.0.apk")) {
            byte[] expected = new byte[served.available()];
            served.read(expected);
            assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        }
        // The first notification posted is the one the download updates, and its last text is the
        // finish message.
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("下载完成", progress.extras.getString(Notification.EXTRA_TEXT));
        Intent installer = shadowOf(app).getNextStartedActivity();
        // Other started activities may come before the installer, so they are skipped until an
        // ACTION_VIEW intent appears.
        while (!Intent.ACTION_VIEW.equals(installer.getAction())) {
            installer = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is handed over as a content URI under the app's file provider authority, not as
        // a file path.
        assertEquals("content://com.velterio.ncov.provider/external_files/ncov-1.3.0.apk", installer.getData().toString());
    }

    @Test
    public void failedDownloadStopsSoTheNextOneStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownloadService.class).putExtra("url", "http://localhost:" + server.port() + "/download/none.apk")
                .putExtra("dir", app.getCacheDir().getPath()).putExtra("filename", "none.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        // START_REDELIVER_INTENT tells Android to restart the service with this same intent if its
        // process is killed before it stops.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 1));
        // Once the failure has made the service stop itself, a new start must begin a download
        // again, as its toast shows.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        service.onStartCommand(start, 0, 2);
        assertEquals("开始下载...", toast());
    }

    @Test
    public void fileNameIsTheUrlsLastPartWithoutTheQuery() {
        assertEquals("a.apk", FileUtil.getFilename("http://localhost:8080/download/a.apk"));
        // The query is dropped before the last part is taken, so the slash inside the query does
        // not change the name.
        assertEquals("a.apk", FileUtil.getFilename("http://localhost/a.apk?v=2&x=/y"));
    }
}
