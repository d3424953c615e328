/*
 * Shows community and checkpoint in/out totals for a day, week or month, fetched from the server
 * for the logged-in user. onCreate binds the views, loads the saved login, and starts a fetch
 * through initData. Tab clicks and pull-to-refresh both lead back into that same initData.
 * mStatType is the shared state: the tabs write it, initData reads it, and while it is still null
 * the request asks for "day". Both response callbacks stop the refresh spinner, whatever the
 * outcome.
 */
package com.velterio.ncov.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velterio.ncov.R;
import com.velterio.ncov.entity.LoginBean;
import com.velterio.ncov.entity.StatResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.ToastUtil;
import com.velterio.ncov.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

/*
 * @方法介绍   数据统计页面
 */
public class StatisticsActivity extends BaseActivity {

    /**
     * Three tab rows for day, week and month; clicks on them land in onClick.
     */
    @Bind(R.id.rl1)
    RelativeLayout mRl1;
    @Bind(R.id.rl2)
    RelativeLayout mRl2;
    @Bind(R.id.rl3)
    RelativeLayout mRl3;
    /**
     * Indicator views under the tabs; onClick makes exactly one VISIBLE and the other two
     * INVISIBLE, so the hidden ones keep their space and the row does not shift.
     */
    @Bind(R.id.view_today)
    View mViewToday;
    @Bind(R.id.view_week)
    View mViewWeek;
    @Bind(R.id.view_month)
    View mViewMonth;
    /**
     * Label views whose text onClick swaps to match the chosen period; the value views declared
     * below hold the numbers.
     */
    @Bind(R.id.tv_nei_in)
    TextView mTvNeiIn;
    @Bind(R.id.tv_nei_out)
    TextView mTvNeiOut;
    @Bind(R.id.tv_point_in)
    TextView mTvPointIn;
    @Bind(R.id.tv_point_out)
    TextView mTvPointOut;
    /**
     * Value fields filled by initData, each reset to "0" before server values are applied.
     */
    @Bind(R.id.tv_all_nei_in)
    TextView mTvAllNeiIn;
    @Bind(R.id.tv_all_nei_out)
    TextView mTvAllNeiOut;
    @Bind(R.id.tv_all_point_in)
    TextView mTvAllPointIn;
    @Bind(R.id.tv_all_point_out)
    TextView mTvAllPointOut;
    @Bind(R.id.tv_part_nei_in)
    TextView mTvPartNeiIn;
    @Bind(R.id.tv_part_nei_out)
    TextView mTvPartNeiOut;
    @Bind(R.id.tv_part_point_in)
    TextView mTvPartPointIn;
    @Bind(R.id.tv_part_point_out)
    TextView mTvPartPointOut;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;

    /**
     * Loaded once in onCreate; initData reads its id, so it must be set before the first fetch.
     */
    private LoginBean mLoginBean;
    /**
     * Period sent to the server as statType; null until a tab is tapped, which initData treats as
     * "day".
     */
    private String mStatType;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData and initView touch mSrl or the text fields.
        ButterKnife.bind(this);

        mLoginBean = UserUtil.load(this);
        // The fetch starts before initView installs the refresh listener and posts the spinner, so
        // the first request is already under way when the spinner appears.
        initData();
        initView();
    }

    //获取（今日、周、月）统计数据
    void initData() {

        // Request body is the saved user's id plus the current period; for example mStatType
        // "week" sends statType=week, and null sends statType=day.
        Map<String, String> param = new HashMap<>();
        param.put("userId", mLoginBean.getId());
        param.put("statType", mStatType != null ? mStatType : "day");
        HttpUtil.post(this, ServerAddress.GET_STAT, param, new ResultCallback<StatResponse>() {

            @Override
            public void onDataReceived(StatResponse statResponse) {
                // Stopped first so the spinner ends whether the server reports success or not.
                mSrl.setRefreshing(false);
                if (statResponse.isFlag()) {
                    // All eight values are reset before the response is applied, so a field the
                    // server leaves empty shows 0 instead of the previous period's number. For
                    // example, switching from day to week with an empty allNeiIn turns a shown 12
                    // into 0.
                    mTvAllNeiIn.setText("0");
                    mTvAllNeiOut.setText("0");
                    mTvAllPointIn.setText("0");
                    mTvAllPointOut.setText("0");
                    mTvPartNeiIn.setText("0");
                    mTvPartNeiOut.setText("0");
                    mTvPartPointIn.setText("0");
                    mTvPartPointOut.setText("0");
                    // Each value is copied only when non-empty; TextUtils.isEmpty treats null and
                    // "" alike, so both keep the 0.
                    if (!TextUtils.isEmpty(statResponse.getData().getAllNeiIn())) {
                        mTvAllNeiIn.setText(statResponse.getData().getAllNeiIn());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getAllNeiOut())) {
                        mTvAllNeiOut.setText(statResponse.getData().getAllNeiOut());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getAllPointIn())) {
                        mTvAllPointIn.setText(statResponse.getData().getAllPointIn());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getAllPointOut())) {
                        mTvAllPointOut.setText(statResponse.getData().getAllPointOut());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getPartNeiIn())) {
                        mTvPartNeiIn.setText(statResponse.getData().getPartNeiIn());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getPartNeiOut())) {
                        mTvPartNeiOut.setText(statResponse.getData().getPartNeiOut());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getPartPointIn())) {
                        mTvPartPointIn.setText(statResponse.getData().getPartPointIn());
                    }
                    if (!TextUtils.isEmpty(statResponse.getData().getPartPointOut())) {
                        mTvPartPointOut.setText(statResponse.getData().getPartPointOut());
                    }
                } else {
                    // A false flag shows the server's own message and leaves the previous numbers
                    // on screen.
                    ToastUtil.show(StatisticsActivity.this, statResponse.getMsg());
                }

            }

            @Override
            public void onError(int statusCode) {
                // Request failures also stop the spinner and show a generic error toast, keeping
                // the old numbers.
                mSrl.setRefreshing(false);
                ToastUtil.show(StatisticsActivity.this, "系统内部错误");
            }
        });
    }


    /**
     * Pull-to-refresh calls initData with whatever period mStatType last held, so it refreshes the
     * current tab rather than resetting to day.
     */
    void initView() {

        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Posted so setRefreshing(true) runs on the UI thread after the view is laid out; calling
        // it directly during onCreate may not show the spinner.
        mSrl.post(new Runnable() {
            @Override
            public void run() {

                mSrl.setRefreshing(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != RESULT_OK) return;

    }

    /**
     * One handler for the back icon and the three period tabs, wired by the generated binder.
     */
    @OnClick({R.id.iv_back, R.id.rl1, R.id.rl2, R.id.rl3})
    void onClick(View view) {

        // Each tab case keeps the same order: move the indicator, relabel the four headings, show
        // the spinner, store the period, then fetch. mStatType must be assigned before initData
        // because the request reads it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl1:
                mViewToday.setVisibility(View.VISIBLE);
                mViewWeek.setVisibility(View.INVISIBLE);
                mViewMonth.setVisibility(View.INVISIBLE);
                mTvNeiIn.setText("今社区总量（进）：");
                mTvNeiOut.setText("今社区总量（出）：");
                mTvPointIn.setText("今卡点总量（进）：");
                mTvPointOut.setText("今卡点总量（出）：");
                // Started by hand because a tab tap is not a swipe, so SwipeRefreshLayout will not
                // show the spinner itself; the fetch callbacks stop it again.
                mSrl.setRefreshing(true);
                mStatType = "day";
                initData();
                break;
            case R.id.rl2:
                mViewToday.setVisibility(View.INVISIBLE);
                mViewWeek.setVisibility(View.VISIBLE);
                mViewMonth.setVisibility(View.INVISIBLE);
                mTvNeiIn.setText("周社区总量（进）：");
                mTvNeiOut.setText("周社区总量（出）：");
                mTvPointIn.setText("周卡点总量（进）：");
                mTvPointOut.setText("周卡点总量（出）：");
                mSrl.setRefreshing(true);
                mStatType = "week";
                initData();
                break;
            case R.id.rl3:
                mViewToday.setVisibility(View.INVISIBLE);
                mViewWeek.setVisibility(View.INVISIBLE);
                mViewMonth.setVisibility(View.VISIBLE);
                mTvNeiIn.setText("月社区总量（进）：");
                mTvNeiOut.setText("月社区总量（出）：");
                mTvPointIn.setText("月卡点总量（进）：");
                mTvPointOut.setText("月卡点总量（出）：");
                mSrl.setRefreshing(true);
                mStatType = "month";
                initData();
                break;
        }
    }

}
