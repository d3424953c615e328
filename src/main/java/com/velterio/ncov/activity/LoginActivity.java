/*
 * Login screen. When the "remember" flag is saved, it fills in the stored account and password.
 * Confirm validates both fields, posts userName and password to LOGIN, and on success saves the
 * user through UserUtil. It then stores the remember choice and credentials, opens MainActivity
 * and finishes. A KeyboardChangeListener hides the logo while the keyboard is open and is released
 * in onDestroy.
 */
package com.velterio.ncov.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.velterio.ncov.R;
import com.velterio.ncov.entity.LoginResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.KeyboardChangeListener;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.SPUtil;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.ToastUtil;
import com.velterio.ncov.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements KeyboardChangeListener.KeyboardListener {

    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.et_card)
    EditText mEtCard;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.cb_rememeber)
    CheckBox mCbRememeber;

    /**
     * Logo size measured once in initView. The end listener of scale reads it to restore the
     * logo's layout size.
     */
    private int mLogoW;
    private int mLogoH;


    private KeyboardChangeListener mKeyboardChangeListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mKeyboardChangeListener = KeyboardChangeListener.create(this);
        mKeyboardChangeListener.setKeyboardListener(this);

        // Prefills only when "remember" is true. The username saved in the unchecked case is
        // therefore not shown again by this code.
        if(SPUtil.getBoolean("remember")){
            mCbRememeber.setChecked(true);
            mEtCard.setText(SPUtil.getString(this,"username"));
            mEtPassword.setText(SPUtil.getString(this,"password"));
        }

        // A spec of 0 is MeasureSpec.UNSPECIFIED, so this measures the logo's natural size before
        // layout has run.
        mIvLogo.measure(0, 0);
        mLogoW = mIvLogo.getMeasuredWidth();
        mLogoH = mIvLogo.getMeasuredHeight();
    }

    /**
     * Checks the account first and then the password. It shows a toast for the first empty field
     * and returns false.
     */
    private boolean check() {

        if (TextUtils.isEmpty(mEtCard.getText().toString())) {
            ToastUtil.show(this, "账号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            ToastUtil.show(this, "密码不能为空");
            return false;
        }

        return true;
    }


    @OnClick({R.id.iv_logo, R.id.tv_ok, R.id.tv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                login();
                break;
            case R.id.iv_logo:
                break;
            case R.id.tv_back:
                // Opens MainActivity without logging in, and leaves this screen on the back stack.
                startActivity(new Intent(this,MainActivity.class));
                break;

        }

    }

    private void login() {

        if (!check()) {
            return;
        }

        hideKeyboard();
        showDialog("正在登录...");

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userName", mEtCard.getText().toString());
        paramMap.put("password", mEtPassword.getText().toString());
        HttpUtil.post(this, ServerAddress.LOGIN, paramMap, new ResultCallback<LoginResponse>() {
            @Override
            public void onDataReceived(LoginResponse response) {
                hideDialog();
                if (response.isFlag()) {
                    // Saves the user before the credentials and before navigating, so MainActivity
                    // can read it.
                    UserUtil.save(LoginActivity.this, response.getData());

                    // Checked: stores remember=true with the username and password. Unchecked:
                    // stores remember=false with the username and an empty password.
                    if(mCbRememeber.isChecked()){
                        //记住密码
                        SPUtil.setBoolean(LoginActivity.this,"remember",true);
                        SPUtil.setString(LoginActivity.this,"username",mEtCard.getText().toString());
                        SPUtil.setString(LoginActivity.this,"password",mEtPassword.getText().toString());
                    }else{
                        //不记住密码
                        SPUtil.setBoolean(LoginActivity.this,"remember",false);
                        SPUtil.setString(LoginActivity.this,"username",mEtCard.getText().toString());
                        SPUtil.setString(LoginActivity.this,"password","");
                    }

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    // On a negative result the server's own message is shown, and the user stays
                    // on this screen.
                    ToastUtil.show(LoginActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(LoginActivity.this, "系统内部错误");
                hideDialog();
            }
        });

    }

    /**
     * 测试动态权限
     */
    private void requestCemera() {
        // Requests the camera permission through PermissionsUtil, showing a tip dialog with the
        // given title and text. Each result is reported with a long toast.
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        Toast.makeText(LoginActivity.this, "访问摄像头", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        Toast.makeText(LoginActivity.this, "用户拒绝了访问摄像头", Toast.LENGTH_LONG).show();
                    }
                }, permissions, true,
                new PermissionsUtil.TipInfo("提示",
                        "我就是想看下你的通讯录", null, null));


    }

    /**
     * Shrinks the logo to half its size on both axes over 1500 ms. When the animation ends, the
     * layout width and height are set back to the measured size. The scale properties keep their
     * final value of 0.5.
     */
    private void scale() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvLogo,"scaleX",1.0f,0.5f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvLogo,"scaleY",1.0f,0.5f);

        AnimatorSet animatorSet = new AnimatorSet() ;
        animatorSet.setDuration(1500) ;
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIvLogo.getLayoutParams().width = mLogoW;
                mIvLogo.getLayoutParams().height = mLogoH;
                mIvLogo.requestLayout();


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();



    }


    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Hides the logo with GONE while the keyboard is shown, so the form gets the space, and
        // shows it again when the keyboard closes.
        if (isShow) {
            mIvLogo.setVisibility(View.GONE);
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard listener before the activity is torn down, so it does not call
        // back into a destroyed screen.
        mKeyboardChangeListener.destroy();
        super.onDestroy();
    }
}
