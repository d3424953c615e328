/*
 * Adds no adapter logic; subclasses report row clicks and long presses through these two
 * interfaces, passing the tapped view and its position.
 */
package com.velterio.ncov.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表适配器基类，行的点击 / 长按通过这两个接口交给使用者
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(View view, int position);
    }
}
