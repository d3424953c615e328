package com.velterio.ncov;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velterio.ncov.activity.MainActivity;

import org.junit.Test;

/** J1: the launcher starts home with the database open, logged out, and checks for an update. */
public class StartTest extends JobSupport {

    @Test
    public void homeStartsLoggedOutAndShowsTheUpdateDotForANewerVersion() {
        MainActivity home = launch();
        assertNotNull(MyApplication.daoSession);
        assertTrue(((android.database.sqlite.SQLiteDatabase) MyApplication.database.getRawDatabase()).getPath().endsWith("velterio"));
        assertTrue(shown(home, R.id.tv_login));
        assertFalse(shown(home, R.id.rl_exit));
        waitFor(() -> shown(home, R.id.iv_dot));
    }
}
