/*
 * Shows the user's profile screen and its actions. On every resume, initView reloads the stored
 * login and bound mobile number, switches between the logged-in and logged-out layout, and posts
 * the app's version to the upgrade endpoint. When the reply flags an update, the reply is kept in
 * mVersion and a dot is shown. onClick handles the seven bound views: scanning and card search
 * need a stored login, the update row needs mVersion from that request, and the exit row goes
 * through logout, which clears the login and runs initView again.
 */
package com.velterio.ncov.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.velterio.ncov.R;
import com.velterio.ncov.entity.LoginBean;
import com.velterio.ncov.entity.VersionBean;
import com.velterio.ncov.entity.VersionResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.SPUtil;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.StringUtil;
import com.velterio.ncov.utils.ToastUtil;
import com.velterio.ncov.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_mobile_no)
    TextView mTvMobileNo;
    @Bind(R.id.rl_mobile)
    RelativeLayout mRlMobile;
    @Bind(R.id.rl_exit)
    RelativeLayout mRlExit;
    @Bind(R.id.rl_update_app)
    RelativeLayout mRlUpdateApp;
    @Bind(R.id.rl_login)
    RelativeLayout mRlLogin;
    @Bind(R.id.line)
    View mLine;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.iv_dot)
    ImageView mIvDot;
    @Bind(R.id.iv_user_modify)
    ImageView mIvUserModify;

    private final String TAG = getClass().getSimpleName();
    private LoginBean mLogin;
    private String mMobileNo;
    private VersionBean mVersion;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because the required-view lookups in
        // MainActivity$$ViewBinder fail unless the layout's views already exist.
        ButterKnife.bind(this);
    }


    /**
     * Runs on every onResume and again after logout, so each branch sets the visibility of the
     * name, company, login and exit views itself instead of relying on earlier state.
     */
    void initView() {
        mLogin = UserUtil.load(this);
        mMobileNo = SPUtil.getString("mobileNo");
        mTvMobileNo.setText(mMobileNo);
        if (mLogin != null) {
            mTvLogin.setVisibility(View.INVISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mTvCompany.setVisibility(View.VISIBLE);
            mRlExit.setVisibility(View.VISIBLE);
            mTvName.setText(mLogin.getRealname());
            mTvCompany.setText(mLogin.getDepartName());
        } else {
            mTvLogin.setVisibility(View.VISIBLE);
            mRlExit.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            mTvCompany.setVisibility(View.GONE);
            // Only the logged-out layout zeroes the top margin above the update row. The cast
            // assumes the row's parent is a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlUpdateApp.getLayoutParams();
            params.topMargin = 0;
            mRlUpdateApp.setLayoutParams(params);
        }


        // Always sends the fixed version "1.2.0"; the server's reply decides whether an update
        // exists.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("versionNo", "1.2.0");

        HttpUtil.post(this, ServerAddress.APP_UPGRADE, postParams, new ResultCallback<VersionResponse>() {
            @Override
            public void onDataReceived(VersionResponse response) {
                if (response.getData() != null) {
                    mVersion = response.getData();
                    // The dot is shown only when isUpdate equals "是". Any other value leaves the
                    // dot as it was.
                    if (mVersion.getIsUpdate().equals("是")) {
                        mIvDot.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int error_code) {
                // On failure the dialog is hidden and mVersion keeps its earlier value, so the
                // update row stays inert if no reply ever set it.
                hideDialog();

            }

        });
    }

    @OnClick({R.id.ll_my_answer, R.id.rl_mobile, R.id.rl_exit, R.id.rl_update_app,R.id.ll_my_score,R.id.ll_my_download,R.id.rl_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_answer:
                // Without a stored login, taps on scanning and card search do nothing. The
                // statistics entry below has no such check.
                if (mLogin!=null) {
                    requestPermission();
                }
                break;
            case R.id.ll_my_score:
                if (mLogin!=null) {
                    startActivity(new Intent(this,CardSearchActivity.class));
                }
                break;
            case R.id.ll_my_download:
                startActivity(new Intent(this, StatisticsActivity.class));
                break;
            case R.id.rl_mobile:
                // Opens a dialog that binds a mobile number, prefilled with the current number
                // when one exists.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("绑定手机");
                View view = getLayoutInflater().inflate(R.layout.dialog_mobile, null);
                final EditText editText = view.findViewById(R.id.et_mobile_no);
                if (!TextUtils.isEmpty(mMobileNo)) {
                    editText.setText(mMobileNo);
                }
                dialog.setView(view);
                dialog.setCancelable(false);
                // Both buttons get null listeners here. The positive one is replaced after show(),
                // because getButton only returns it once the dialog is shown. The stock listener
                // would also dismiss the dialog before validation, while the replacement keeps it
                // open on invalid input.
                dialog.setPositiveButton("确定", null);
                dialog.setNegativeButton("取消", null);
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mobileNo = editText.getText().toString();
                        if (StringUtil.isMobileNO(mobileNo)) {
                            alertDialog.dismiss();
                            // Saves the number under "mobileNo", the key initView reads, so it
                            // survives the next resume.
                            SPUtil.setString("mobileNo", mobileNo);
                            mTvMobileNo.setText(mobileNo);
                            mMobileNo = mobileNo;
                            ToastUtil.show(MainActivity.this, "绑定成功");
                        } else {
                            ToastUtil.show(MainActivity.this, "手机号码不正确，请重新输入");
                        }
                    }
                });
                break;
            case R.id.rl_login:
                // Opens the login screen only when logged out. The new login shows once onResume
                // runs initView.
                if (mLogin == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rl_exit:
                logout();
                break;
            case R.id.rl_update_app:
                // Before the upgrade reply arrives, mVersion is null and the tap is ignored.
                // Otherwise the version details travel to VersionActivity as string extras.
                if (mVersion != null) {
                    Intent intent = new Intent(this, VersionActivity.class);
                    intent.putExtra("date", mVersion.getPubDate());
                    intent.putExtra("intro", mVersion.getSynopsis());
                    intent.putExtra("url", mVersion.getDownloadUrl());
                    intent.putExtra("version", mVersion.getVersionNo());
                    intent.putExtra("flag", mVersion.getIsUpdate());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Asks for the camera permission through PermissionsUtil, passing a prompt title and message.
     * If granted, it opens ScanBarcodeActivity with focus, zoom and barcode-type options; if
     * denied, it only shows a toast.
     */
    void requestPermission() {

        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                Intent intent = new Intent(MainActivity.this, ScanBarcodeActivity.class);
// 设置自动对焦
                intent.putExtra("auto_focus", true);
                intent.putExtra("disableContinuous", true);
                // 设置自动缩放
                intent.putExtra("auto_zoom", true);
                intent.putExtra("barcode_type", 3);
                startActivity(intent);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtil.show(MainActivity.this, "您拒绝了授权");
            }
        }, new String[]{Manifest.permission.CAMERA}, true, new PermissionsUtil.TipInfo("提示", "需要摄像头权限扫描二维码", null, null));

    }


    /**
     * Asks for confirmation first. Only the positive button clears the stored login, then initView
     * reloads mLogin as null, shows the logged-out layout and posts the upgrade request again.
     */
    void logout() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定退出？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserUtil.clear(MainActivity.this);
                initView();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up changes made on other screens, such as a login completed in
        // LoginActivity.
        initView();
    }
}
