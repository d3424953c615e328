/*
 * Robolectric tests of launching the app. Home opens with the database in place and shows the
 * logged-out layout. It shows the update dot only when the server's version answer is newer.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import com.velterio.ncov.activity.MainActivity;
import com.velterio.ncov.activity.VersionActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The launcher starts home with the database open, logged out, and checks for an update. */
public class StartTest extends JobSupport {

    @Test
    public void homeStartsLoggedOutAndShowsTheUpdateDotForANewerVersion() {
        MainActivity home = launch();
        assertNotNull(MyApplication.daoSession);
        // The path of the raw SQLite file must end in the app's database name.
        assertTrue(((SQLiteDatabase) MyApplication.database.getRawDatabase()).getPath().endsWith("velterio"));
        assertTrue(shown(home, R.id.tv_login));
        assertFalse(shown(home, R.id.rl_exit));
        waitFor(() -> shown(home, R.id.iv_dot));
    }

    @Test
    public void updateDotAndDownloadStayHiddenWhenNoNewerVersionExists() {
        // Lowers the server's seeded version answer to 1.2.0, which the app treats as not newer,
        // so neither the dot nor the download button may show.
        Map<String, String> version = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "seed"), "version");
        version.put("versionNo", "1.2.0");
        MainActivity home = launch();
        // the update row opens only once the version answer has arrived
        waitFor(() -> shadowOf(click(home, R.id.rl_update_app)).peekNextStartedActivity() != null);
        assertFalse(shown(home, R.id.iv_dot));
        assertFalse(shown(next(home, VersionActivity.class), R.id.tv_ok));
    }
}
