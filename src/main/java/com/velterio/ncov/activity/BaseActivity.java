/*
 * Base for the app's pages: onCreate inflates the layout the subclass returns, so subclasses must
 * call super.onCreate before looking up views. One progress dialog is built lazily and reused,
 * with only its message changing between showDialog calls; hideDialog and onDestroy close it.
 */
package com.velterio.ncov.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 所有页面的基类：设置布局，显示 / 隐藏加载框，收起软键盘
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mDialog;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    protected void showDialog(String message) {
        // Built on first use only, and outside touches will not dismiss it, so each showDialog
        // needs a matching hideDialog.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(message);
        mDialog.show();
    }

    protected void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void hideKeyboard() {
        // With nothing focused, the decor view supplies the window token, so the call still has a
        // window to act on.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
