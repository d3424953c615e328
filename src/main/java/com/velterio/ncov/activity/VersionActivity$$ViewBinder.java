/*
 * Binds VersionActivity's four text fields to the layout and routes taps on the confirm text and
 * the back icon to its onClick. unbind nulls those four fields, while the back icon gets a
 * listener but no field.
 */
package com.velterio.ncov.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

public class VersionActivity$$ViewBinder<T extends VersionActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    target.mTvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
    // tv_ok is looked up once and used both as the mTvOk field and as the click source.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    // Each listener forwards to the same target.onClick, which tells the two sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvIntro = finder.castView(finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'"), R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views.
    target.mTvVersion = null;
    target.mTvDate = null;
    target.mTvOk = null;
    target.mTvIntro = null;
  }
}
