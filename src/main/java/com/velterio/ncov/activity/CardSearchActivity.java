/*
 * Screen for looking up a person by ID number. A tap on search checks that the field is not empty,
 * then posts personId with isUpdate=Y to GET_PERSON while a progress dialog is shown. A positive
 * response opens FormActivity with the returned person and the number entered; a negative one
 * shows a not-found toast.
 */
package com.velterio.ncov.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterio.ncov.R;
import com.velterio.ncov.entity.PersonResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CardSearchActivity extends BaseActivity {

    @Bind(R.id.et_card)
    EditText mEtCard;

    /**
     * Captured when search is tapped and read again in the response callback. FormActivity
     * therefore receives the submitted number even if the field has been edited since.
     */
    private String mCard ;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initView and before any click, because onClick reads mEtCard.
        ButterKnife.bind(this) ;
        initView() ;
    }

    private void initView(){

    }



    @OnClick({R.id.tv_search,R.id.iv_back})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_search:
                mCard = mEtCard.getText().toString() ;
                // Only a zero-length entry is rejected; whitespace is sent as entered.
                if (TextUtils.isEmpty(mCard)){
                    ToastUtil.show(this,"身份证号不能为空");
                    return;
                }

                search();

                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    void search(){

        hideKeyboard();
        showDialog("正在查询...");

        Map<String,String> paramsMap = new HashMap<>() ;
        paramsMap.put("personId",mCard) ;
        paramsMap.put("isUpdate", "Y");

        HttpUtil.post(this,ServerAddress.GET_PERSON,paramsMap, new ResultCallback<PersonResponse>() {
            @Override
            public void onDataReceived(PersonResponse response) {
                // Both callback paths hide the dialog that search opened.
                hideDialog();
                if (response.isFlag()){
                    Intent intent = new Intent(CardSearchActivity.this,FormActivity.class) ;
                    intent.putExtra("person",response.getData());
                    intent.putExtra("idNo",mCard);
                    startActivity(intent);
                }else {
                    ToastUtil.show(CardSearchActivity.this,"查无此人数据，请检查输入是否正确");
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(CardSearchActivity.this,"系统内部错误");
                hideDialog();
            }
        });
    }

}
