/*
 * Wires a row view's click and long click to the adapter's listeners, passing the view and its
 * current adapter position. Either listener may be null, and that gesture is then ignored.
 */
package com.velterio.ncov.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velterio.ncov.adapter.BaseRecyclerViewAdapter;

public class OnItemClickViewHolder extends RecyclerView.ViewHolder {
    public OnItemClickViewHolder(final View itemView, final BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener, final BaseRecyclerViewAdapter.OnLongItemClickListener onLongItemClickListener) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // follows later inserts and moves. It can be RecyclerView.NO_POSITION while a
                // layout is pending.
                int adapterPosition = getAdapterPosition();
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int adapterPosition = getAdapterPosition();
                if(onLongItemClickListener != null) {
                    onLongItemClickListener.onLongItemClick(v, adapterPosition);
                }
                // Returning false leaves the long press unconsumed, so the view also performs its
                // normal click on release and both listeners may fire.
                return false;
            }
        });
    }
}
