/*
 * Connects ResultActivity's views to its fields and handlers. bind looks up each view by id in
 * source, casts it into the matching field on target, and attaches listeners. The listeners send
 * all four checkboxes to target.onCheckedChanged and both clickable views to target.onClick, so
 * each handler must switch on the view id. bind must run before the activity touches its view
 * fields. unbind clears the twelve field references afterwards.
 */
package com.velterio.ncov.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

/**
 * Typed on T so one binder serves ResultActivity and any subclass, writing straight into its
 * package-visible fields.
 */
public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted description, rather than leaving a null field for later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup; each value is consumed before the next
    // assignment.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_id_no, "field 'mTvIdNo'");
    target.mTvIdNo = finder.castView(view, R.id.tv_id_no, "field 'mTvIdNo'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_work_unit, "field 'mTvWorkUnit'");
    target.mTvWorkUnit = finder.castView(view, R.id.tv_work_unit, "field 'mTvWorkUnit'");
    view = finder.findRequiredView(source, R.id.tv_mobile_no, "field 'mTvMobileNo'");
    target.mTvMobileNo = finder.castView(view, R.id.tv_mobile_no, "field 'mTvMobileNo'");
    view = finder.findRequiredView(source, R.id.tv_residence, "field 'mTvResidence'");
    target.mTvResidence = finder.castView(view, R.id.tv_residence, "field 'mTvResidence'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_last_out_time, "field 'mTvLastOutTime'");
    target.mTvLastOutTime = finder.castView(view, R.id.tv_last_out_time, "field 'mTvLastOutTime'");
    // The description names both the field and the method because this one view fills a field and
    // also receives a listener.
    view = finder.findRequiredView(source, R.id.cb_temp_ok, "field 'mCbTempOk' and method 'onCheckedChanged'");
    target.mCbTempOk = finder.castView(view, R.id.cb_temp_ok, "field 'mCbTempOk'");
    ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // All four checkbox listeners call one method, which decides by the button's id
              // which partner box to flip.
              target.onCheckedChanged(buttonView, isChecked);
            }
          });
    view = finder.findRequiredView(source, R.id.cb_temp_warning, "field 'mCbTempWarning' and method 'onCheckedChanged'");
    target.mCbTempWarning = finder.castView(view, R.id.cb_temp_warning, "field 'mCbTempWarning'");
    ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              target.onCheckedChanged(buttonView, isChecked);
            }
          });
    view = finder.findRequiredView(source, R.id.cb_io_out, "field 'mCbIoOut' and method 'onCheckedChanged'");
    target.mCbIoOut = finder.castView(view, R.id.cb_io_out, "field 'mCbIoOut'");
    ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              target.onCheckedChanged(buttonView, isChecked);
            }
          });
    view = finder.findRequiredView(source, R.id.cb_io_in, "field 'mCbIoIn' and method 'onCheckedChanged'");
    target.mCbIoIn = finder.castView(view, R.id.cb_io_in, "field 'mCbIoIn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              target.onCheckedChanged(buttonView, isChecked);
            }
          });
    // tv_push and iv_back get only click handlers; no field stores them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_push, "method 'onClick'");
    // The debouncing listener drops further clicks until the main thread re-enables it, which
    // keeps a double tap from reporting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvIdNo = null;
    target.mTvSex = null;
    target.mTvWorkUnit = null;
    target.mTvMobileNo = null;
    target.mTvResidence = null;
    target.mTvAddress = null;
    target.mTvLastOutTime = null;
    target.mCbTempOk = null;
    target.mCbTempWarning = null;
    target.mCbIoOut = null;
    target.mCbIoIn = null;
  }
}
