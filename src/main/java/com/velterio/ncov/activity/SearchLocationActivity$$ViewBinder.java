/*
 * Looks up eight views by id in the source, casts each into the matching field of the target
 * activity, and attaches a click listener to the back view. Each findRequiredView call receives a
 * description naming the field, and for the back view also the method, that it fills. unbind sets
 * every field that bind filled back to null, so the activity keeps no view references after that
 * call.
 */
package com.velterio.ncov.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

public class SearchLocationActivity$$ViewBinder<T extends SearchLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // The back view is both stored in mIvBack and wired to the activity's onClick method through
    // DebouncingOnClickListener, which forwards each click it lets through to target.onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.fl_country, "field 'mFlCountry'");
    target.mFlCountry = finder.castView(view, R.id.fl_country, "field 'mFlCountry'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLLNoData'");
    target.mLLNoData = finder.castView(view, R.id.ll_no_data, "field 'mLLNoData'");
    view = finder.findRequiredView(source, R.id.ll_no_data1, "field 'mLLNoData1'");
    target.mLLNoData1 = finder.castView(view, R.id.ll_no_data1, "field 'mLLNoData1'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order as bind sets them; any field added to bind also
    // needs clearing here.
    target.mToolBar = null;
    target.mIvBack = null;
    target.sortListView = null;
    target.mClearEditText = null;
    target.sideBar = null;
    target.mFlCountry = null;
    target.mLLNoData = null;
    target.mLLNoData1 = null;
  }
}
