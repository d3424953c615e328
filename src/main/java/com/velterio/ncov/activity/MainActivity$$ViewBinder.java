/*
 * Puts a MainActivity's views into its fields and routes clicks on seven views to its single
 * onClick(View) handler. It uses ButterKnife's Finder to look each view up by resource id inside
 * source. bind must run once the layout's views exist, because findRequiredView fails on a missing
 * id. unbind later nulls the twelve view fields so the activity stops holding them.
 */
package com.velterio.ncov.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup passes a description string that only appears in the error raised when that id is
   * missing. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'");
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
    view = finder.findRequiredView(source, R.id.iv_user_modify, "field 'mIvUserModify'");
    target.mIvUserModify = finder.castView(view, R.id.iv_user_modify, "field 'mIvUserModify'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_mobile_no, "field 'mTvMobileNo'");
    target.mTvMobileNo = finder.castView(view, R.id.tv_mobile_no, "field 'mTvMobileNo'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // mLine is declared as a plain View, so it is assigned without a castView call.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'mRlMobile' and method 'onClick'");
    target.mRlMobile = finder.castView(view, R.id.rl_mobile, "field 'mRlMobile'");
    // The debouncing listener drops a click that lands before the previous click has finished
    // being handled, so a rapid double tap reaches target.onClick once. Each of the seven
    // listeners forwards the clicked view, and onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'mRlExit' and method 'onClick'");
    target.mRlExit = finder.castView(view, R.id.rl_exit, "field 'mRlExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_app, "field 'mRlUpdateApp' and method 'onClick'");
    target.mRlUpdateApp = finder.castView(view, R.id.rl_update_app, "field 'mRlUpdateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onClick'");
    target.mRlLogin = finder.castView(view, R.id.rl_login, "field 'mRlLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three ll_ views get a click listener but no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_my_answer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_score, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the same twelve fields that bind assigned. The click listeners stay attached to the
   * views, and they still call into target.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mIvDot = null;
    target.mIvUserModify = null;
    target.mTvName = null;
    target.mTvCompany = null;
    target.mTvLogin = null;
    target.mTvMobileNo = null;
    target.mLine = null;
    target.mRlMobile = null;
    target.mRlExit = null;
    target.mRlUpdateApp = null;
    target.mRlLogin = null;
  }
}
