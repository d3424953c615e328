/*
 * Edits one person record and posts it back to the server. onCreate binds the views first.
 * initData then fills the form from the PersonBean and the ID number passed in the intent, and
 * initView sets up the sex picker, the region picker loaded from the server, the 200-character
 * counters and the add button for extra car-number rows. Region and neighbourhood are kept as IDs
 * in mRegionId and mFkNeiId, which the region picker and the SearchLocationActivity result set,
 * while the fields show only names. submit validates, copies every field back into the bean, asks
 * for confirmation and sends the bean as a flat parameter map.
 */
package com.velterio.ncov.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.velterio.ncov.R;
import com.velterio.ncov.entity.BaseResponse;
import com.velterio.ncov.entity.PersonBean;
import com.velterio.ncov.entity.RegionBean;
import com.velterio.ncov.entity.RegionResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseActivity, whose showDialog, hideDialog and hideKeyboard it calls and whose
 * getLayoutResId it overrides to name the form layout.
 */
public class FormActivity extends BaseActivity {

    /**
     * Shows the ID number from the intent; submit copies its text into the bean's idNo.
     */
    @Bind(R.id.tv_id_no)
    TextView mTvIdNo;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_sex)
    EditText mEtSex;
    @Bind(R.id.et_mobile_no)
    EditText mEtMobileNo;
    @Bind(R.id.et_work_unit)
    EditText mEtWorkUnit;
    @Bind(R.id.et_rel_type)
    EditText mEtRelType;
    /**
     * Displays only the region name; the ID sent to the server is kept in mRegionId.
     */
    @Bind(R.id.et_region_id)
    EditText mEtRegionId;
    @Bind(R.id.et_fk_nei_id)
    EditText mEtFkNeiId;
    @Bind(R.id.et_house_no)
    EditText mEtHouseNo;
    @Bind(R.id.et_floor_no)
    EditText mEtFloorNo;
    @Bind(R.id.et_unit_no)
    EditText mEtUnitNo;
    @Bind(R.id.et_room_no)
    EditText mEtRoomNo;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    /**
     * Forms a pair with mTvCz, and exactly one of the two is VISIBLE. submit reads that visibility
     * to choose the residence value.
     */
    @Bind(R.id.tv_zz)
    TextView mTvZz;
    @Bind(R.id.tv_cz)
    TextView mTvCz;
    /**
     * Forms a pair with mTvNo, which submit reads the same way to choose the sojourn value.
     */
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.et_car_number)
    EditText mEtCarNumber;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Holds the car-number rows; each child position matches an index in listIBTNAdd and
     * listIBTNDel.
     */
    @Bind(R.id.content_view)
    LinearLayout llContentView;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv2)
    TextView mTv2;

    private OptionsPickerView mOpvSex;
    /**
     * initView replaces this with the fixed-size list from the sexes array; the sex picker's index
     * refers to that list.
     */
    private List<String> mSexList = new ArrayList<>();
    private OptionsPickerView mOpvRegion;
    /**
     * mRegionList and mRegionBeanList are filled in the same loop, so one picker index selects
     * both the shown name and the matching RegionBean.
     */
    private List<String> mRegionList = new ArrayList<>();
    private List<RegionBean> mRegionBeanList = new ArrayList<>();
    private PersonBean mPersonBean;
    private String mIdNo;
    /**
     * Both IDs start from the incoming bean and change through the pickers; checkFormData requires
     * both.
     */
    private String mRegionId;
    private String mFkNeiId;

    /**
     * Parallel lists with one entry per car-number row: the row's add button and its delete
     * button. Index 0 is mIvAdd with a null delete entry, so the first row can never be removed.
     */
    private LinkedList<ImageView> listIBTNAdd;
    private LinkedList<ImageView> listIBTNDel;
    /**
     * The next view ID given to a new row's add button. It is incremented after each row, so every
     * add button gets its own ID.
     */
    private int btnIDIndex = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData and initView, because both write into the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_form;
    }

    /**
     * 初始化数据
     */
    void initData() {
        // Both extras may be absent. With no bean, every field stays empty and mRegionId and
        // mFkNeiId stay null until the user chooses them.
        mPersonBean = (PersonBean) getIntent().getSerializableExtra("person");
        mIdNo = getIntent().getStringExtra("idNo");
        if (null != mPersonBean) {
            // Starting from the stored IDs lets an unchanged record pass checkFormData without
            // reopening the pickers.
            mRegionId = mPersonBean.getRegionId();
            mFkNeiId = mPersonBean.getFkNeiId();

            mTvIdNo.setText(mIdNo);
            mEtName.setText(mPersonBean.getName());
            mEtSex.setText(mPersonBean.getSex());
            mEtMobileNo.setText(mPersonBean.getMobileNo());
            mEtWorkUnit.setText(mPersonBean.getWorkUnit());
            mEtRelType.setText(mPersonBean.getRelType());
            mEtRegionId.setText(mPersonBean.getRegionName());
            mEtFkNeiId.setText(mPersonBean.getFkNeiName());
            mEtHouseNo.setText(mPersonBean.getHouseNo());
            mEtFloorNo.setText(mPersonBean.getFloorNo());
            mEtUnitNo.setText(mPersonBean.getUnitNo());
            mEtRoomNo.setText(mPersonBean.getRoomNo());
            mEtAddress.setText(mPersonBean.getAddress());
            mEtRemark.setText(mPersonBean.getRemark());

            // The counter hint shows the current length over the 200 limit; for example, a
            // 37-character address gives "37/200". With empty text, the layout's own hint is left
            // in place.
            if (!TextUtils.isEmpty(mPersonBean.getAddress())) {
                int length = mPersonBean.getAddress().length();
                mTv1.setHint(length + "/200");
            }
            if (!TextUtils.isEmpty(mPersonBean.getRemark())) {
                int length = mPersonBean.getRemark().length();
                mTv2.setHint(length + "/200");
            }

            // The stored string selects which indicator shows: "常住" shows mTvCz and any other
            // value shows mTvZz. submit maps them back to "常住" or "暂住".
            if (mPersonBean.getIsResidence().equals("常住")) {
                mTvCz.setVisibility(View.VISIBLE);
                mTvZz.setVisibility(View.INVISIBLE);
            } else {
                mTvZz.setVisibility(View.VISIBLE);
                mTvCz.setVisibility(View.INVISIBLE);
            }

            // "是" shows mTvOk and any other value shows mTvNo; submit writes back "是" or "否".
            if (mPersonBean.getIsSojourn().equals("是")) {
                mTvOk.setVisibility(View.VISIBLE);
                mTvNo.setVisibility(View.INVISIBLE);
            } else {
                mTvNo.setVisibility(View.VISIBLE);
                mTvOk.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 初始化视图
     */
    void initView() {
        listIBTNAdd = new LinkedList<>();
        listIBTNDel = new LinkedList<>();
        // The first row's add button inserts a row without looking at its text field, unlike the
        // add buttons that addContent creates.
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContent(v, "", "");
            }
        });
        // Registers row 0 with a null delete partner, so both lists stay the same length as the
        // rows in llContentView.
        listIBTNAdd.add(mIvAdd);
        listIBTNDel.add(null);

        // The region list arrives asynchronously. Until onDataReceived builds mOpvRegion, tapping
        // the region field does nothing.
        HttpUtil.post(this, ServerAddress.GET_REGION_LIST, null, new ResultCallback<RegionResponse>() {
            @Override
            public void onDataReceived(RegionResponse response) {
                hideDialog();
                if (response.isFlag()) {
                    mRegionBeanList.addAll(response.getData());
                    for (RegionBean regionBean : mRegionBeanList) {
                        mRegionList.add(regionBean.getName());
                    }
                    mOpvRegion = new OptionsPickerView.Builder(FormActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The check runs before mRegionId is updated, and a different region
                            // clears the neighbourhood, which was searched within the old region.
                            // For example, with mRegionId "5" and a chosen bean ID of "7",
                            // mFkNeiId and its text are cleared and then "7" is stored; choosing
                            // "5" again keeps the neighbourhood.
                            if (!mRegionBeanList.get(options1).getId().equals(mRegionId)) {
                                mFkNeiId = null;
                                mEtFkNeiId.setText("");
                            }
                            mEtRegionId.setText(mRegionList.get(options1));
                            mRegionId = mRegionBeanList.get(options1).getId();
                        }
                    }).setTitleText("县／区").setContentTextSize(20).setSelectOptions(0).setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK)
                            .isCenterLabel(false).build();
                    mOpvRegion.setPicker(mRegionList);
                } else {
                    ToastUtil.show(FormActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(FormActivity.this, "系统内部错误");
                hideDialog();
            }
        });

        mSexList = Arrays.asList(getResources().getStringArray(R.array.sexes));
        mOpvSex = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mEtSex.setText(mSexList.get(options1));
            }
        }).setTitleText("性别").setContentTextSize(20).setSelectOptions(0).setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK)
                .isCenterLabel(false).build();
        mOpvSex.setPicker(mSexList);

        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the field itself, and the counter updates on every
                // change.
                Editable editable = mEtAddress.getText();
                int len = editable.length();
                mTv1.setHint(len + "/200");
                // Above 200, the text is cut to its first 200 characters. setText re-enters this
                // callback at length 200, which passes the check, so it does not loop. For
                // example, pasting 10 characters into 195 gives 205, and characters 201 to 205 are
                // dropped wherever the cursor was.
                if (len > 200) {
                    ToastUtil.show(getApplicationContext(), "超出字数限制");
                    // The cursor end is saved before setText resets the selection and is then
                    // clamped to the new length: a cursor at 205 moves to 200, while one at 50
                    // stays at 50.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 200);
                    mEtAddress.setText(newStr);
                    editable = mEtAddress.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same length counter, truncation and cursor clamping as the address field, with
                // mTv2 as the counter.
                Editable editable = mEtRemark.getText();
                int len = editable.length();
                mTv2.setHint(len + "/200");
                if (len > 200) {
                    ToastUtil.show(getApplicationContext(), "超出字数限制");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 200);
                    mEtRemark.setText(newStr);
                    editable = mEtRemark.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.iv_back, R.id.ll_cz, R.id.ll_zz, R.id.ll_ok, R.id.ll_no, R.id.et_sex, R.id.et_region_id, R.id.et_fk_nei_id,
            R.id.tv_push})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_cz:
                mTvCz.setVisibility(View.VISIBLE);
                mTvZz.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_zz:
                mTvCz.setVisibility(View.INVISIBLE);
                mTvZz.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_ok:
                mTvOk.setVisibility(View.VISIBLE);
                mTvNo.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_no:
                mTvOk.setVisibility(View.INVISIBLE);
                mTvNo.setVisibility(View.VISIBLE);
                break;
            case R.id.et_sex:
                hideKeyboard();
                mOpvSex.show();
                break;
            case R.id.et_region_id:
                hideKeyboard();
                // the picker exists only once the region list has loaded
                if (mOpvRegion != null) {
                    mOpvRegion.show();
                }
                break;
            // No search starts until a region is picked, because SearchLocationActivity is given
            // the region ID. Request code 101 is what onActivityResult matches.
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing search screen in the task forward
            // instead of stacking another one.
            case R.id.et_fk_nei_id:
                if (null != mRegionId) {
                    Intent intent = new Intent(this, SearchLocationActivity.class);
                    intent.putExtra("regionId", mRegionId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.tv_push:
                submit();
                break;
        }
    }

    /**
     * 检查用户输入
     */
    boolean checkFormData() {
        // Checks run in form order and stop at the first failure, so only one toast shows. Region
        // and neighbourhood are checked by their stored IDs, not by the text shown in the fields.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtil.show(this, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(mEtSex.getText().toString())) {
            ToastUtil.show(this, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(mEtMobileNo.getText().toString())) {
            ToastUtil.show(this, "请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(mEtWorkUnit.getText().toString())) {
            ToastUtil.show(this, "请输入工作单位");
            return false;
        }
        if (TextUtils.isEmpty(mEtRelType.getText().toString())) {
            ToastUtil.show(this, "请输入与户主关系");
            return false;
        }
        if (TextUtils.isEmpty(mRegionId)) {
            ToastUtil.show(this, "请选择县 / 区");
            return false;
        }
        if (TextUtils.isEmpty(mFkNeiId)) {
            ToastUtil.show(this, "请选择小区");
            return false;
        }
        return true;
    }

    /**
     * 提交到服务器
     */
    void submit() {
        if (checkFormData()) {
            // Without an incoming bean, a new one is created, so the copy below always has a
            // target.
            if (null == mPersonBean) {
                mPersonBean = new PersonBean();
            }
            mPersonBean.setRegionId(mRegionId);
            mPersonBean.setFkNeiId(mFkNeiId);
            mPersonBean.setIdNo(mTvIdNo.getText().toString());
            mPersonBean.setName(mEtName.getText().toString());
            mPersonBean.setSex(mEtSex.getText().toString());
            mPersonBean.setMobileNo(mEtMobileNo.getText().toString());
            mPersonBean.setWorkUnit(mEtWorkUnit.getText().toString());
            mPersonBean.setRelType(mEtRelType.getText().toString());
            mPersonBean.setHouseNo(mEtHouseNo.getText().toString());
            mPersonBean.setFloorNo(mEtFloorNo.getText().toString());
            mPersonBean.setUnitNo(mEtUnitNo.getText().toString());
            mPersonBean.setRoomNo(mEtRoomNo.getText().toString());
            mPersonBean.setAddress(mEtAddress.getText().toString());
            mPersonBean.setRemark(mEtRemark.getText().toString());
            // The residence and sojourn values are derived only from which indicator of each pair
            // is currently visible.
            if (mTvCz.getVisibility() == View.VISIBLE) {
                mPersonBean.setIsResidence("常住");
            } else {
                mPersonBean.setIsResidence("暂住");
            }
            if (mTvOk.getVisibility() == View.VISIBLE) {
                mPersonBean.setIsSojourn("是");
            } else {
                mPersonBean.setIsSojourn("否");
            }
            // Values are copied into the bean before confirmation, so cancelling leaves
            // mPersonBean already updated. The negative button's null listener only dismisses the
            // dialog.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("确定修改吗？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialog("正在提交...");
                    // The round trip through JSON turns the bean into a map keyed by Gson's field
                    // names. Gson skips null fields by default, so unset values are left out of
                    // the request.
                    String pJson = new Gson().toJson(mPersonBean);
                    Map<String, String> param = new Gson().fromJson(pJson, Map.class);
                    HttpUtil.post(FormActivity.this, ServerAddress.UPDATE_PERSON, param, new ResultCallback<BaseResponse>() {
                        @Override
                        public void onDataReceived(BaseResponse response) {
                            // The progress dialog is hidden on every outcome, and the server's
                            // message is shown when the flag reports failure.
                            hideDialog();
                            if (response.isFlag()) {
                                ToastUtil.show(FormActivity.this, "修改成功");
                            } else {
                                ToastUtil.show(FormActivity.this, response.getMsg());
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            ToastUtil.show(FormActivity.this, "系统内部错误");
                            hideDialog();
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    /**
     * Always returns false, so touches are never consumed and the click listeners on the same
     * views still fire.
     */
    @OnTouch({R.id.tv_push, R.id.iv_back, R.id.et_fk_nei_id, R.id.et_sex, R.id.et_region_id})
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_sex:
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled search, leaves the form
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 101:
                if (null == data) {
                    return;
                }
                // The search returns both the name for display and the ID for submission. If the
                // ID extra is absent, mFkNeiId becomes null and checkFormData then rejects the
                // form.
                mEtFkNeiId.setText(data.getStringExtra("neiName"));
                mFkNeiId = data.getStringExtra("neiId");
                break;
            default:
                break;
        }
    }

    /**
     * 从记录中删除
     */
    private void deleteContent(View view) {
        if (null == view) {
            return;
        }
        int i = -1;
        // Delete buttons are matched by identity. Index 0 holds null, so it never matches a
        // clicked view.
        for (int index = 0; index < listIBTNDel.size(); index++) {
            if (listIBTNDel.get(index) == view) {
                i = index;
                break;
            }
        }
        // Removing the same index from both lists and from the container keeps all three aligned.
        // For example, with rows [mIvAdd, A, B], deleting A's row removes index 1 everywhere, and
        // B's buttons move to index 1.
        if (i >= 0) {
            listIBTNAdd.remove(i);
            listIBTNDel.remove(i);
            llContentView.removeViewAt(i);

        }
    }

    /**
     * 添加一条记录
     */
    private void addContent(View view, String type, String startTime) {
        if (view == null) {
            return;
        }
        int i = -1;
        // Finds the row of the clicked add button, and the new row goes directly after it at i +
        // 1. Clicking mIvAdd at index 0 inserts at 1, above any rows added earlier.
        for (int index = 0; index < listIBTNAdd.size(); index++) {
            if (listIBTNAdd.get(index) == view) {
                i = index;
                break;
            }
        }
        if (i >= 0) {
            i++;
            LinearLayout lnlContent = new LinearLayout(this);
            LinearLayout.LayoutParams lnlContentLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lnlContentLP.setMargins(0, 5, 0, 5);
            lnlContent.setLayoutParams(lnlContentLP);
            lnlContent.setOrientation(LinearLayout.HORIZONTAL);

            EditText et = new EditText(this);
            // The field is sized from the first car-number field's current measured width and
            // height, so new rows match it.
            LinearLayout.LayoutParams etLayoutParams = new LinearLayout.LayoutParams(mEtCarNumber.getWidth(), mEtCarNumber.getHeight());
            et.setLayoutParams(etLayoutParams);
            et.setBackground(null);
            et.setHint("请输入车牌号");
            et.setTextSize(14);
            et.setPadding(10, 10, 10, 10);

            lnlContent.addView(et);

            RelativeLayout lcContent = new RelativeLayout(this);
            RelativeLayout.LayoutParams lcContentLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lcContentLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            lcContent.setLayoutParams(lcContentLP);
            ImageButton ibtn1 = new ImageButton(this);
            // The add button is square, with each side set to mIvAdd's measured width.
            RelativeLayout.LayoutParams ibtn1LP = new RelativeLayout.LayoutParams(mIvAdd.getWidth(), mIvAdd.getWidth());
            ibtn1LP.addRule(RelativeLayout.CENTER_VERTICAL);
            ibtn1.setLayoutParams(ibtn1LP);
            ibtn1.setBackgroundResource(R.drawable.ic_add);
            ibtn1.setId(btnIDIndex);
            ibtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A created add button spawns another row only when its own field already has
                    // text.
                    if (TextUtils.isEmpty(et.getText())) {
                        return;
                    }
                    if (TextUtils.isEmpty(et.getText())) {
                        return;
                    }
                    addContent(v, "", "");
                }
            });
            lcContent.addView(ibtn1);
            // Inserted at index i in both lists, the same position the row takes in llContentView
            // below.
            listIBTNAdd.add(i, ibtn1);
            ibtn1 = new ImageButton(this);
            ibtn1.setBackgroundResource(R.drawable.ic_del_car);
            ibtn1LP = new RelativeLayout.LayoutParams(mIvAdd.getWidth(), mIvAdd.getWidth());
            ibtn1LP.setMargins(0, 0, 20, 0);
            // RelativeLayout treats any non-zero subject for CENTER_IN_PARENT as true, so this
            // centers the delete button within its parent.
            ibtn1LP.addRule(RelativeLayout.CENTER_IN_PARENT, btnIDIndex);

            ibtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteContent(v);
                }
            });
            lcContent.addView(ibtn1, ibtn1LP);

            listIBTNDel.add(i, ibtn1);
            lnlContent.addView(lcContent);
            llContentView.addView(lnlContent, i);
            // Incremented only after a row is fully built, so the next row's add button gets a
            // fresh ID.
            btnIDIndex++;
        }
    }
}
