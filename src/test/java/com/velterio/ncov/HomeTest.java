/*
 * Drives the home screen the way a user would, using the shared JobSupport helpers. Each screen
 * test logs in or launches fresh, clicks a row, answers the dialog that opens, and then checks
 * stored state, the toast and which views are visible. The last test calls StringUtil.isMobileNO
 * directly with boundary inputs.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.velterio.ncov.activity.MainActivity;
import com.velterio.ncov.utils.SPUtil;
import com.velterio.ncov.utils.StringUtil;
import com.velterio.ncov.utils.UserUtil;

import org.junit.Test;

/** Logout and binding the mobile number, from home. */
public class HomeTest extends JobSupport {

    @Test
    public void logoutAsksAndSwitchesHomeToLoggedOut() {
        // loggedIn returns a home screen that is already logged in, so the exit row exists.
        // Clicking it opens the confirmation dialog that message() reads.
        MainActivity home = click(loggedIn(), R.id.rl_exit);
        assertEquals("确定退出？", message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(UserUtil.load(home));
        assertTrue(shown(home, R.id.tv_login));
        assertFalse(shown(home, R.id.rl_exit));
        assertFalse(shown(home, R.id.tv_name));
    }

    @Test
    public void mobileNumberIsCheckedStoredShownAndPrefilled() {
        MainActivity home = click(launch(), R.id.rl_mobile);
        EditText number = (EditText) dialog().findViewById(R.id.et_mobile_no);
        // Five digits fail the check, so only a toast appears and the dialog stays open. The same
        // EditText is reused for the retry below.
        number.setText("12345");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("手机号码不正确，请重新输入", toast());
        assertTrue(dialog().isShowing());

        number.setText("13812345678");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        assertEquals("绑定成功", toast());
        assertEquals("13812345678", SPUtil.getString("mobileNo"));
        assertEquals("13812345678", ((TextView) home.findViewById(R.id.tv_mobile_no)).getText().toString());
        // A fresh launch reads the number back from preferences, so the binding outlives this
        // activity instance.
        assertEquals("13812345678", text(launch(), R.id.tv_mobile_no));

        // Reopening the dialog from the first home screen shows that the stored number is
        // prefilled in the field.
        click(home, R.id.rl_mobile);
        assertEquals("13812345678", ((EditText) dialog().findViewById(R.id.et_mobile_no)).getText().toString());
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWith13To19() {
        // Second digit 3 or 9 passes and 2 fails. Ten or twelve digits fail, as does a letter in
        // the last place. Empty and null return false instead of throwing.
        assertTrue(StringUtil.isMobileNO("13912345678"));
        assertTrue(StringUtil.isMobileNO("19912345678"));
        assertFalse(StringUtil.isMobileNO("12912345678"));
        assertFalse(StringUtil.isMobileNO("1391234567"));
        assertFalse(StringUtil.isMobileNO("139123456789"));
        assertFalse(StringUtil.isMobileNO("1391234567a"));
        assertFalse(StringUtil.isMobileNO(""));
        assertFalse(StringUtil.isMobileNO(null));
    }
}
