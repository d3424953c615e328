/*
 * Connects CardSearchActivity to its layout. It puts the et_card view into mEtCard and routes
 * clicks on tv_search and iv_back to the activity's onClick. unbind clears the field again.
 */
package com.velterio.ncov.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

public class CardSearchActivity$$ViewBinder<T extends CardSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCard'");
    target.mEtCard = finder.castView(view, R.id.et_card, "field 'mEtCard'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick( v );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick( v );
        }
      }
    );
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners stay attached to the views.
    target.mEtCard = null;
  }
}
