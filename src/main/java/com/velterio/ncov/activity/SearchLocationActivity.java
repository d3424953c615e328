/*
 * Shows a letter-indexed list of items fetched for the region id passed in the launching intent,
 * filters it as the user types, and returns the tapped item's name and id as the activity result.
 * loadData posts the region id and, on a successful response, fills list, builds sourceDateList
 * through filledData and only then calls initViews. initViews sorts that list, creates the adapter
 * and hooks up the side bar, the item clicks and the text filter. Each text change runs
 * filterData, which keeps the entries accepted by match, re-sorts them and hands them to the
 * adapter.
 */
package com.velterio.ncov.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.velterio.ncov.R;
import com.velterio.ncov.adapter.AreaAdapter;
import com.velterio.ncov.entity.NeiBean;
import com.velterio.ncov.entity.NeiResponse;
import com.velterio.ncov.utils.HttpUtil;
import com.velterio.ncov.utils.ResultCallback;
import com.velterio.ncov.utils.ServerAddress;
import com.velterio.ncov.utils.ToastUtil;
import com.velterio.ncov.widget.CharacterParser;
import com.velterio.ncov.widget.ClearEditText;
import com.velterio.ncov.widget.PinyinComparator;
import com.velterio.ncov.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLocationActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.back)
    ImageView mIvBack;
    @Bind(R.id.country_lvcountry)
    ListView sortListView;
    @Bind(R.id.filter_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.fl_country)
    FrameLayout mFlCountry;
    @Bind(R.id.ll_no_data)
    LinearLayout mLLNoData;
    @Bind(R.id.ll_no_data1)
    LinearLayout mLLNoData1;

    private List<NeiBean> list = new ArrayList<NeiBean>();

    /**
     * Full sorted set that every filter pass starts from; filtered lists hold these same objects,
     * so highlight HTML set by match stays on them until an empty filter clears it.
     */
    private List<NeiBean> sourceDateList = new ArrayList<NeiBean>();
    private TextView dialog;
    private AreaAdapter adapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    private String mRegionId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before loadData, because its callback uses sideBar and the list fields.
        ButterKnife.bind(this);
        initBase();
        loadData();
    }

    private void initBase() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
    }

    private void loadData() {
        showDialog("正在加载...");
        // When the intent has no regionId extra, null is put into the params map.
        mRegionId =getIntent().getStringExtra("regionId");
        Map<String, String> params = new HashMap<>();
        params.put("regionId", mRegionId);

        HttpUtil.post(this, ServerAddress.GET_NEI_LIST , params
                , new ResultCallback<NeiResponse>() {
                    @Override
                    public void onDataReceived(NeiResponse response) {
                        hideDialog();
                        // Only a true flag builds the list; initViews runs after sourceDateList is
                        // filled, because it creates the adapter that the side bar and the filter
                        // read.
                        if (response.isFlag()) {

                            list.addAll(response.getData());
                            dialog = findViewById(R.id.dialog);
                            sideBar.setTextView(dialog);
                            sourceDateList.addAll(filledData(list));
                            initViews();
                        } else {
                            ToastUtil.show(SearchLocationActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ToastUtil.show(SearchLocationActivity.this, "系统内部错误");
                        hideDialog();
                    }
                });
    }

    //每一个字转第一拼音为首字母的拼音
    public String transformPinYin(String nameStr) {
        // Appends the first character of each character's pinyin in order, without changing case;
        // filledData uppercases only the first of these.
        StringBuffer pinyinStr = new StringBuffer();

        for (int i = 0; i < nameStr.length(); i++) {
            String str = Pinyin.toPinyin(nameStr.charAt(i)).substring(0, 1);
            pinyinStr.append(str);
        }

        return pinyinStr.toString();
    }

    //每一个字转第一拼音为首字母的拼音
    public String[] transformPinYinArray(String nameStr) {
        // Gives the same initials as transformPinYin, but uppercased and one per array slot, so
        // matchText can consume them one at a time.
        String[] pinyinStr = new String[nameStr.length()];

        for (int i = 0; i < nameStr.length(); i++) {
            pinyinStr[i] = Pinyin.toPinyin(nameStr.charAt(i)).substring(0, 1).toUpperCase();
        }

        return pinyinStr;
    }

    private void initViews() {

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        // The list is sorted once before the adapter is built; filterData sorts each filtered list
        // with the same comparator.
        Collections.sort(sourceDateList, pinyinComparator);
        adapter = new AreaAdapter(this, sourceDateList);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NeiBean neiBean = adapter.getItem(position);
                // Returns the tapped entry's name and id to the caller as the extras neiName and
                // neiId, then closes the screen.
                setResult(RESULT_OK, new Intent().putExtra("neiName", neiBean.getNeiName()).putExtra("neiId", neiBean.getId()));
                finish();
            }
        });


        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    /**
     * 为ListView填充数据
     *
     */
    private List<NeiBean> filledData(List<NeiBean> lists) {
        // Entries with a null or empty name are dropped; the rest are copied into new NeiBean
        // objects carrying only id and name, so the input list is not changed.
        List<NeiBean> mSortList = new ArrayList<NeiBean>();

        for (int i = 0; i < lists.size(); i++) {
            NeiBean sortModel = new NeiBean();
            if (lists.get(i).getNeiName() != null && !TextUtils.isEmpty(lists.get(i).getNeiName())) {
                sortModel.setId(lists.get(i).getId());
                sortModel.setNeiName(lists.get(i).getNeiName());

                // The sort letter is the first pinyin initial of the name, uppercased; for example
                // a name whose first pinyin is bei gets B, and any initial outside A–Z puts the
                // entry in the # group.
                String pinyin = transformPinYin(sortModel.getNeiName()).substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (pinyin.matches("[A-Z]")) {
                    sortModel.setSortLetter(pinyin.toUpperCase());
                } else {
                    sortModel.setSortLetter("#");
                }

                mSortList.add(sortModel);
            }
        }


        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     */
    private void filterData(String filterStr) {
        List<NeiBean> filterDateList = new ArrayList<NeiBean>();

        // An empty filter clears any highlight HTML that match left on the shared entries, then
        // shows the full set.
        if (TextUtils.isEmpty(filterStr)) {
            for (NeiBean neiBean : sourceDateList) {
                neiBean.setNeiNameHtml(null);
            }
            filterDateList.addAll(sourceDateList);
        } else {
            filterDateList.clear();
            for (NeiBean sortModel : sourceDateList) {
                match(filterDateList, sortModel, filterStr);
            }
        }

        //当filterDateList为空时，显示空数据的布局（ll_no_data）
        //当filterDateList不为空时，显示筛选的数据
        if (filterDateList == null || filterDateList.size() == 0) {
            mLLNoData.setVisibility(View.VISIBLE);
            sortListView.setVisibility(View.GONE);
            // The side bar is hidden along with the list, so it cannot jump through an empty list.
            sideBar.setVisibility(View.GONE);
        } else {
            mLLNoData.setVisibility(View.GONE);
            sortListView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }


    //    返回值>0说明neiName以searchStr开头
    private int matchText(String neiName, String searchStr) {

        // Walks the name's uppercase pinyin initials in order and removes each from the front of
        // searchStr; flag counts the initials removed, which is how many leading characters of the
        // name are highlighted. For example, initials B,J with input bj: the input becomes BJ, B
        // leaves J, J leaves nothing, and the result is 2.
        int flag = 0;
        String[] pinyinStr = transformPinYinArray(neiName);
        searchStr = searchStr.toUpperCase();

        for (String s : pinyinStr) {
            // The input was used up before the name ended, so the characters counted so far form a
            // prefix match.
            if ("".equals(searchStr)) {
                return flag;
            }

            if (searchStr.startsWith(s)) {
                flag++;
                searchStr = searchStr.substring(s.length(), searchStr.length());
                continue;
            }

            // When an initial does not begin the rest of the input, the result is flag plus one
            // only if the initial itself starts with that rest; otherwise it is 0.
            if (s.startsWith(searchStr)) {
                flag++;
                return flag;
            } else {
                flag = 0;
                return flag;
            }
        }

        // After the last initial the result is non-zero only if the whole input was used; for
        // example, BJX against B,J leaves X and gives 0.
        return "".equals(searchStr) ? flag : 0;
    }

    private void match(List<NeiBean> filterDateList, NeiBean neibean, String content) {
        String neiName = neibean.getNeiName();
        boolean isFind = false;
        int matchTextCount = matchText(neiName, content);
        if (matchTextCount != 0) {
            // Bolds and colours the first matchTextCount characters of the name as HTML for the
            // adapter.
            neibean.setNeiNameHtml("<font color='#f08519'><b>" + neiName.substring(0, matchTextCount) + "</b></font>" + neiName.substring(matchTextCount));
            isFind = true;
        }
        // A case-insensitive substring match is checked separately and, when it succeeds, replaces
        // the pinyin highlight with one around the typed text. For example, name 北京路 with input 京
        // gets 0 from matchText but index 1 here. The typed text is inserted as entered, so its
        // case can differ from the name's.
        int index = neiName.toLowerCase().indexOf(content.toLowerCase());
        if (index != -1) {
            neibean.setNeiNameHtml(neiName.substring(0, index) + "<font color='#f08519'><b>" + content + "</b></font>"
                    + neiName.substring(index + content.length()));
            isFind = true;
        }

        if (isFind) {
            filterDateList.add(neibean);
        }
    }

    @OnClick(R.id.back)
    void onClick(View v) {
        // Only the back view is bound to this handler; it closes the screen without setting a
        // result.
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
        }
    }
}
