/*
 * Backs a list view of neighbourhoods already sorted by sort letter. getView asks
 * getPositionForSection for the first row with its letter and shows the letter header only on that
 * row. For example, letters A, A, B give headers at positions 0 and 2. A letter index can use the
 * same lookup to jump to a section. updateListView swaps in the whole list and redraws.
 */
package com.velterio.ncov.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velterio.ncov.R;
import com.velterio.ncov.entity.NeiBean;

import java.util.List;

/**
 * 小区列表：按首字母排好的数据，每个字母的第一行显示字母标题，搜索命中的部分高亮
 */
public class AreaAdapter extends BaseAdapter {

    private final Context mContext;
    private List<NeiBean> mList;

    public AreaAdapter(Context context, List<NeiBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 数据改变时调用此方法来更新ListView
     */
    public void updateListView(List<NeiBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public NeiBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            // Compares the first char of sortLetter with the given code, so sortLetter must be
            // non-empty. The scan is linear, so every getView call costs one pass over the list.
            if (mList.get(i).getSortLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_area, parent, false);
        }
        TextView tvLetter = view.findViewById(R.id.tv_letter);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        NeiBean bean = mList.get(position);

        // 该行是其首字母的第一行时显示字母标题
        if (position == getPositionForSection(bean.getSortLetter().charAt(0))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(bean.getSortLetter());
        } else {
            // Needed because a recycled view may still show the header of an earlier row.
            tvLetter.setVisibility(View.GONE);
        }
        // A null or empty markup name falls back to the plain name.
        if (TextUtils.isEmpty(bean.getNeiNameHtml())) {
            tvTitle.setText(bean.getNeiName());
        } else {
            tvTitle.setText(Html.fromHtml(bean.getNeiNameHtml()));
        }
        return view;
    }
}
