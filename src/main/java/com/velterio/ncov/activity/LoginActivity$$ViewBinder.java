/*
 * Connects LoginActivity to its layout. It fills five view fields and routes clicks on iv_logo,
 * tv_ok and tv_back to the activity's onClick. The iv_logo and tv_ok views serve both as fields
 * and as click targets, while tv_back is only a click target. unbind sets all five fields back to
 * null.
 */
package com.velterio.ncov.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onClick'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    // A debouncing listener, so rapid repeat taps on the logo call onClick only once.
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
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    // Also debounced, so a double tap on the confirm button does not send two login requests.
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
    view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCard'");
    target.mEtCard = finder.castView(view, R.id.et_card, "field 'mEtCard'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.cb_rememeber, "field 'mCbRememeber'");
    target.mCbRememeber = finder.castView(view, R.id.cb_rememeber, "field 'mCbRememeber'");
    // tv_back is not stored in a field; it only receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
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
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mIvLogo = null;
    target.mTvOk = null;
    target.mEtCard = null;
    target.mEtPassword = null;
    target.mCbRememeber = null;
  }
}
