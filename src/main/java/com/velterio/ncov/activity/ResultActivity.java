/*
 * Looks up one person by the id passed in the launching intent, shows their details, and lets the
 * user report a temperature status and an in or out movement for them. onCreate binds views before
 * initData starts the lookup, because the asynchronous callback writes into those views. mPersonId
 * is the state shared by the lookup and the report. A failed lookup, a server error, or a person
 * flagged as unable to leave closes the screen. A successful report closes it too.
 */
package com.velterio.ncov.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velterio.ncov.R;
import com.velterio.ncov.entity.PersonResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.SPUtil;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.ToastUtil;
import com.velterio.ncov.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 结果页
 */
public class ResultActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_id_no)
    TextView mTvIdNo;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_work_unit)
    TextView mTvWorkUnit;
    @Bind(R.id.tv_mobile_no)
    TextView mTvMobileNo;
    @Bind(R.id.tv_residence)
    TextView mTvResidence;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_last_out_time)
    TextView mTvLastOutTime;
    /**
     * The four checkboxes form two pairs (temperature ok/warning and out/in). onCheckedChanged
     * keeps each pair opposite after any change.
     */
    @Bind(R.id.cb_temp_ok)
    CheckBox mCbTempOk;
    @Bind(R.id.cb_temp_warning)
    CheckBox mCbTempWarning;
    @Bind(R.id.cb_io_out)
    CheckBox mCbIoOut;
    @Bind(R.id.cb_io_in)
    CheckBox mCbIoIn;

    /**
     * Set once in initData from the intent extra and sent again by submit; it is null if the extra
     * is absent.
     */
    private String mPersonId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, since its callback and the checkbox handler both
        // use the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_push})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_push:
                submit();
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_temp_ok, R.id.cb_temp_warning, R.id.cb_io_out, R.id.cb_io_in})
    void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        switch (checkbox.getId()) {
            case R.id.cb_temp_ok:
                if (isChecked)
                    mCbTempWarning.setChecked(false);
                else mCbTempWarning.setChecked(true);
                break;
            case R.id.cb_temp_warning:
                if (isChecked)
                    mCbTempOk.setChecked(false);
                else mCbTempOk.setChecked(true);
                break;
            case R.id.cb_io_out:
                if (isChecked)
                    mCbIoIn.setChecked(false);
                else mCbIoIn.setChecked(true);
                break;
            case R.id.cb_io_in:
                if (isChecked)
                    mCbIoOut.setChecked(false);
                else mCbIoOut.setChecked(true);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The progress dialog is hidden in both callback paths before any result is handled.
        showDialog("正在查询...");

        mPersonId = getIntent().getStringExtra("personId");

        Map<String, String> param = new HashMap<>();
        param.put("personId", mPersonId);
        // The request runs asynchronously; the page stays blank behind the dialog until a callback
        // arrives.
        HttpUtil.post(this, ServerAddress.GET_PERSON, param, new ResultCallback<PersonResponse>() {
            @Override
            public void onDataReceived(PersonResponse response) {
                hideDialog();
                // A false flag shows the server's message and closes the screen, since there is no
                // person to report on.
                if (response.isFlag()) {
                    // Each field is written only when non-empty, so missing values leave whatever
                    // text the layout already shows.
                    if (!TextUtils.isEmpty(response.getData().getName()))
                        mTvName.setText("姓　　名：" + response.getData().getName());
                    if (!TextUtils.isEmpty(response.getData().getIdNo()))
                        mTvIdNo.setText("身份证号：" + response.getData().getIdNo());
                    if (!TextUtils.isEmpty(response.getData().getSex()))
                        mTvSex.setText("性　　别：" + response.getData().getSex());
                    if (!TextUtils.isEmpty(response.getData().getWorkUnit()))
                        mTvWorkUnit.setText("工作单位：" + response.getData().getWorkUnit());
                    if (!TextUtils.isEmpty(response.getData().getMobileNo()))
                        mTvMobileNo.setText("电　　话：" + response.getData().getMobileNo());
                    if (!TextUtils.isEmpty(response.getData().getRegResidence()))
                        mTvResidence.setText("户籍地　：" + response.getData().getRegResidence());
                    if (!TextUtils.isEmpty(response.getData().getAddress()))
                        mTvAddress.setText("现住址　：" + response.getData().getAddress());
                    if (!TextUtils.isEmpty(response.getData().getLastOutTime()))
                        mTvLastOutTime.setText("最近出门：" + response.getData().getLastOutTime());
                    // Only an exact match of that literal triggers the block; null or any other
                    // value lets reporting continue. The dialog cannot be dismissed except by OK,
                    // which also closes the screen.
                    if (response.getData().getIsOutState() != null && response.getData().getIsOutState().equals("不可以")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity.this);
                        builder.setTitle("警告");
                        builder.setMessage("该住户还处于隔离状态，不能外出！");
                        builder.setCancelable(false);
                        builder.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    ToastUtil.show(ResultActivity.this, response.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(int code) {
                // The error code is ignored; any transport failure shows a generic message and
                // closes the screen.
                ToastUtil.show(ResultActivity.this, "系统内部错误");
                hideDialog();
                finish();
            }
        });
    }

    /**
     * 上报
     */
    private void submit() {
        showDialog("正在上报...");

        Map<String, String> param = new HashMap<>();
        // The reporter's id comes from the stored user, while the person's id comes from the
        // earlier lookup.
        param.put("userId", UserUtil.load(this).getId());
        param.put("personId", mPersonId);
        // Each value reads only one box of its pair and relies on the pairing rule. If the user
        // never touches a pair, the layout's initial checked state decides the value.
        param.put("tempValue", mCbTempOk.isChecked() ? "正常" : "异常");
        param.put("ioType", mCbIoOut.isChecked() ? "出门" : "进门");
        // The phone number comes from shared preferences, not from the person fetched in initData.
        param.put("mobileNo", SPUtil.getString("mobileNo"));
        HttpUtil.post(this, ServerAddress.PUSH_IO, param, new ResultCallback<PersonResponse>() {
            @Override
            public void onDataReceived(PersonResponse response) {
                hideDialog();
                // Success closes the screen. A rejected report stays open with the message shown,
                // so the user can change the choices and press again.
                if (response.isFlag()) {
                    ToastUtil.show(ResultActivity.this, "上报成功");
                    finish();
                } else {
                    ToastUtil.show(ResultActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(int code) {
                // Unlike the lookup's error path, this one keeps the screen open so the report can
                // be retried.
                ToastUtil.show(ResultActivity.this, "系统内部错误");
                hideDialog();
            }
        });
    }
}
