/*
 * Connects StatisticsActivity to its inflated layout. bind looks up each required view by id in
 * the source and stores it in the matching package-visible field of the target. It also hooks the
 * three tab rows and the back icon to the target's single onClick. unbind clears the same nineteen
 * fields. Every lookup is required, and description strings such as "field 'mRl1'" only serve to
 * name the absent view in the failure the finder reports.
 */
package com.velterio.ncov.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

/**
 * Generic over T so a subclass of StatisticsActivity can reuse this binder; target is final so the
 * anonymous listeners can capture it.
 */
public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field assignment and the click listener, so the shared local view
    // avoids finding rl1 twice.
    view = finder.findRequiredView(source, R.id.rl1, "field 'mRl1' and method 'onClick'");
    target.mRl1 = finder.castView(view, R.id.rl1, "field 'mRl1'");
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which helps
    // keep a quick double tap on a tab from starting two fetches back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl2, "field 'mRl2' and method 'onClick'");
    target.mRl2 = finder.castView(view, R.id.rl2, "field 'mRl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl3, "field 'mRl3' and method 'onClick'");
    target.mRl3 = finder.castView(view, R.id.rl3, "field 'mRl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three tab indicators are declared as plain View, so no castView step is needed.
    target.mViewToday = finder.findRequiredView(source, R.id.view_today, "field 'mViewToday'");
    target.mViewWeek = finder.findRequiredView(source, R.id.view_week, "field 'mViewWeek'");
    target.mViewMonth = finder.findRequiredView(source, R.id.view_month, "field 'mViewMonth'");
    // castView converts the found view to the field's TextView type, so an id that points at
    // another widget type fails here during binding rather than later.
    target.mTvNeiIn = finder.castView(finder.findRequiredView(source, R.id.tv_nei_in, "field 'mTvNeiIn'"), R.id.tv_nei_in, "field 'mTvNeiIn'");
    target.mTvNeiOut = finder.castView(finder.findRequiredView(source, R.id.tv_nei_out, "field 'mTvNeiOut'"), R.id.tv_nei_out, "field 'mTvNeiOut'");
    target.mTvPointIn = finder.castView(finder.findRequiredView(source, R.id.tv_point_in, "field 'mTvPointIn'"), R.id.tv_point_in, "field 'mTvPointIn'");
    target.mTvPointOut = finder.castView(finder.findRequiredView(source, R.id.tv_point_out, "field 'mTvPointOut'"), R.id.tv_point_out, "field 'mTvPointOut'");
    target.mTvAllNeiIn = finder.castView(finder.findRequiredView(source, R.id.tv_all_nei_in, "field 'mTvAllNeiIn'"), R.id.tv_all_nei_in, "field 'mTvAllNeiIn'");
    target.mTvAllNeiOut = finder.castView(finder.findRequiredView(source, R.id.tv_all_nei_out, "field 'mTvAllNeiOut'"), R.id.tv_all_nei_out, "field 'mTvAllNeiOut'");
    target.mTvAllPointIn = finder.castView(finder.findRequiredView(source, R.id.tv_all_point_in, "field 'mTvAllPointIn'"), R.id.tv_all_point_in, "field 'mTvAllPointIn'");
    target.mTvAllPointOut = finder.castView(finder.findRequiredView(source, R.id.tv_all_point_out, "field 'mTvAllPointOut'"), R.id.tv_all_point_out, "field 'mTvAllPointOut'");
    target.mTvPartNeiIn = finder.castView(finder.findRequiredView(source, R.id.tv_part_nei_in, "field 'mTvPartNeiIn'"), R.id.tv_part_nei_in, "field 'mTvPartNeiIn'");
    target.mTvPartNeiOut = finder.castView(finder.findRequiredView(source, R.id.tv_part_nei_out, "field 'mTvPartNeiOut'"), R.id.tv_part_nei_out, "field 'mTvPartNeiOut'");
    target.mTvPartPointIn = finder.castView(finder.findRequiredView(source, R.id.tv_part_point_in, "field 'mTvPartPointIn'"), R.id.tv_part_point_in, "field 'mTvPartPointIn'");
    target.mTvPartPointOut = finder.castView(finder.findRequiredView(source, R.id.tv_part_point_out, "field 'mTvPartPointOut'"), R.id.tv_part_point_out, "field 'mTvPartPointOut'");
    // Cast to SwipeRefreshLayout, which the activity drives as its pull-to-refresh spinner.
    target.mSrl = finder.castView(finder.findRequiredView(source, R.id.srl, "field 'mSrl'"), R.id.srl, "field 'mSrl'");
    // The back icon gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops pointing at the views; the listeners set
   * on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.mRl1 = null;
    target.mRl2 = null;
    target.mRl3 = null;
    target.mViewToday = null;
    target.mViewWeek = null;
    target.mViewMonth = null;
    target.mTvNeiIn = null;
    target.mTvNeiOut = null;
    target.mTvPointIn = null;
    target.mTvPointOut = null;
    target.mTvAllNeiIn = null;
    target.mTvAllNeiOut = null;
    target.mTvAllPointIn = null;
    target.mTvAllPointOut = null;
    target.mTvPartNeiIn = null;
    target.mTvPartNeiOut = null;
    target.mTvPartPointIn = null;
    target.mTvPartPointOut = null;
    target.mSrl = null;
  }
}
