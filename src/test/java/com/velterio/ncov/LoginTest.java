/*
 * Tests the login screen reached from home. It covers field checks answered with toasts, a login
 * against ServerStandIn, and the remember checkbox across logout and reopening. It also covers the
 * back button and hiding the logo when the content area shrinks. reopen chains the path the
 * remember test needs: wait for login to finish, go home, log out by confirming the dialog, then
 * open login again.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velterio.ncov.activity.LoginActivity;
import com.velterio.ncov.activity.MainActivity;
import com.velterio.ncov.utils.SPUtil;
import com.velterio.ncov.utils.UserUtil;

import org.junit.Test;

/** Login from home. */
public class LoginTest extends JobSupport {

    private LoginActivity openLogin() {
        return next(click(launch(), R.id.rl_login), LoginActivity.class);
    }

    /** Home after the login, logged out again, opening the login screen. */
    private LoginActivity reopen(LoginActivity login) {
        // The login answer comes back over HTTP, so finishing is polled instead of checked right
        // after the click.
        waitFor(login::isFinishing);
        MainActivity home = click(next(login, MainActivity.class), R.id.rl_exit);
        press(DialogInterface.BUTTON_POSITIVE);
        return next(click(home, R.id.rl_login), LoginActivity.class);
    }

    @Test
    public void rightPasswordSavesTheUserAndHomeShowsIt() {
        MainActivity home = loggedIn();
        // These values come from the server's login answer, as saved by UserUtil and shown on
        // home.
        assertEquals("1", UserUtil.load(home).getId());
        assertEquals("张三", text(home, R.id.tv_name));
        assertEquals("幸福里社区门岗", text(home, R.id.tv_company));
        assertTrue(shown(home, R.id.rl_exit));
        assertFalse(shown(home, R.id.tv_login));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedWithAToast() {
        LoginActivity login = openLogin();
        // Checks run in order, empty account first and then empty password, each answered at once
        // with a toast.
        click(login, R.id.tv_ok);
        assertEquals("账号不能为空", toast());
        type(login, R.id.et_card, "zhangsan");
        click(login, R.id.tv_ok);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_ok);
        // A wrong password waits for the server's answer. Afterwards no user is saved and the
        // screen stays open.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertNull(UserUtil.load(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberedCredentialsArePrefilledAndForgottenOnesAreNot() {
        LoginActivity login = openLogin();
        type(login, R.id.et_card, "zhangsan");
        type(login, R.id.et_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_rememeber)).setChecked(true);
        // The click submits, and reopen goes through logout, so the prefilled values can only come
        // from what the remember option stored.
        LoginActivity again = reopen(click(login, R.id.tv_ok));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_rememeber)).isChecked());
        assertEquals("zhangsan", text(again, R.id.et_card));
        assertEquals("123456", text(again, R.id.et_password));

        ((CheckBox) again.findViewById(R.id.cb_rememeber)).setChecked(false);
        LoginActivity third = reopen(click(again, R.id.tv_ok));
        // Unchecking removes the stored password, and the third screen starts with both fields
        // empty.
        assertEquals("", SPUtil.getString("password"));
        assertEquals("", text(third, R.id.et_card));
        assertEquals("", text(third, R.id.et_password));
    }

    @Test
    public void backGoesHome() {
        LoginActivity login = openLogin();
        next(click(login, R.id.tv_back), MainActivity.class);
    }

    @Test
    public void keyboardShowingHidesTheLogoAndHidingItShowsItAgain() {
        LoginActivity login = openLogin();
        View content = login.findViewById(android.R.id.content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int height = content.getHeight();
        // Halving the content height, as a keyboard would, hides the logo after layout. Restoring
        // the height shows it again.
        params.height = height / 2;
        content.setLayoutParams(params);
        waitFor(() -> !shown(login, R.id.iv_logo));
        params.height = height;
        content.setLayoutParams(params);
        waitFor(() -> shown(login, R.id.iv_logo));
    }

    @Test
    public void userIsKeptUntilCleared() {
        MainActivity home = loggedIn();
        assertEquals("张三", UserUtil.load(home).getRealname());
        // clear removes the saved user, and load then returns null.
        UserUtil.clear(home);
        assertNull(UserUtil.load(home));
    }
}
