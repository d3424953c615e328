/*
 * Wires FormActivity's view fields and event handlers to its inflated layout. bind looks up each
 * view by resource ID, casts it into the matching field on the target, and attaches listeners that
 * forward clicks and touches to the target's onClick and onTouch. Clicks go through ButterKnife's
 * debouncing listener, so a burst of taps reaches onClick once. unbind clears the same fields bind
 * filled, so it belongs after bind, and it leaves the listeners on the views.
 */
package com.velterio.ncov.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velterio.ncov.R;

/**
 * 非侵入式绑定视图
 */
public class FormActivity$$ViewBinder<T extends FormActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per target. The source is handed to the finder, which searches it for each ID.
     * Every lookup is required, so a missing ID fails the whole bind with the quoted description
     * naming the field or method, rather than leaving a null field behind. Fields are assigned as
     * the lookups happen, and the listeners only call into the target later, once the user acts.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView locates the view and castView converts it to the field's declared type.
        // Both take the ID and the description only so that a failure message can name the
        // binding.
        target.mTvIdNo = finder.castView(finder.findRequiredView(source, R.id.tv_id_no, "field 'mTvIdNo'"), R.id.tv_id_no, "field 'mTvIdNo'");
        target.mEtName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
        // Views that are both a field and a handler source are looked up once into a local. The
        // same instance then gets the field assignment, the click listener and the touch listener.
        View sexView = finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex', method 'onClick', and method 'onTouch'");
        target.mEtSex = finder.castView(sexView, R.id.et_sex, "field 'mEtSex'");
        // ButterKnife's debouncing listener ignores further clicks until the next frame after one
        // is handled, so a quick double tap opens the sex picker only once.
        sexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The touch result is returned unchanged. FormActivity.onTouch always returns false, so
        // the touch is not consumed and the view's normal click handling still runs and reaches
        // the debounced click listener.
        sexView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.mEtMobileNo = finder.castView(finder.findRequiredView(source, R.id.et_mobile_no, "field 'mEtMobileNo'"), R.id.et_mobile_no, "field 'mEtMobileNo'");
        target.mEtWorkUnit = finder.castView(finder.findRequiredView(source, R.id.et_work_unit, "field 'mEtWorkUnit'"), R.id.et_work_unit, "field 'mEtWorkUnit'");
        target.mEtRelType = finder.castView(finder.findRequiredView(source, R.id.et_rel_type, "field 'mEtRelType'"), R.id.et_rel_type, "field 'mEtRelType'");
        // The region field follows the same pattern; FormActivity.onClick opens the region picker
        // from it once the region list has loaded.
        View regionView = finder.findRequiredView(source, R.id.et_region_id, "field 'mEtRegionId', method 'onClick', and method 'onTouch'");
        target.mEtRegionId = finder.castView(regionView, R.id.et_region_id, "field 'mEtRegionId'");
        regionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        regionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // The neighbourhood field follows the same pattern; onClick starts the location search
        // from it only when a region ID is already set.
        View neiView = finder.findRequiredView(source, R.id.et_fk_nei_id, "field 'mEtFkNeiId', method 'onClick', and method 'onTouch'");
        target.mEtFkNeiId = finder.castView(neiView, R.id.et_fk_nei_id, "field 'mEtFkNeiId'");
        neiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        neiView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.mEtHouseNo = finder.castView(finder.findRequiredView(source, R.id.et_house_no, "field 'mEtHouseNo'"), R.id.et_house_no, "field 'mEtHouseNo'");
        target.mEtFloorNo = finder.castView(finder.findRequiredView(source, R.id.et_floor_no, "field 'mEtFloorNo'"), R.id.et_floor_no, "field 'mEtFloorNo'");
        target.mEtUnitNo = finder.castView(finder.findRequiredView(source, R.id.et_unit_no, "field 'mEtUnitNo'"), R.id.et_unit_no, "field 'mEtUnitNo'");
        target.mEtRoomNo = finder.castView(finder.findRequiredView(source, R.id.et_room_no, "field 'mEtRoomNo'"), R.id.et_room_no, "field 'mEtRoomNo'");
        target.mEtAddress = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
        target.mTvZz = finder.castView(finder.findRequiredView(source, R.id.tv_zz, "field 'mTvZz'"), R.id.tv_zz, "field 'mTvZz'");
        target.mTvCz = finder.castView(finder.findRequiredView(source, R.id.tv_cz, "field 'mTvCz'"), R.id.tv_cz, "field 'mTvCz'");
        target.mTvOk = finder.castView(finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'"), R.id.tv_ok, "field 'mTvOk'");
        target.mTvNo = finder.castView(finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'"), R.id.tv_no, "field 'mTvNo'");
        target.mEtCarNumber = finder.castView(finder.findRequiredView(source, R.id.et_car_number, "field 'mEtCarNumber'"), R.id.et_car_number, "field 'mEtCarNumber'");
        target.mEtRemark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'"), R.id.et_remark, "field 'mEtRemark'");
        target.mIvAdd = finder.castView(finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'"), R.id.iv_add, "field 'mIvAdd'");
        // This is the container into which addContent inserts car-number rows and from which
        // deleteContent removes them, both by child index.
        target.llContentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'llContentView'"), R.id.content_view, "field 'llContentView'");
        target.mTv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'mTv1'"), R.id.tv1, "field 'mTv1'");
        target.mTv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'mTv2'"), R.id.tv2, "field 'mTv2'");
        // tv_push and iv_back have no field. They are looked up only to attach handlers, which
        // submit the form or finish the activity.
        View pushView = finder.findRequiredView(source, R.id.tv_push, "method 'onClick' and method 'onTouch'");
        pushView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        pushView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        View backView = finder.findRequiredView(source, R.id.iv_back, "method 'onClick' and method 'onTouch'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        backView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // The four option rows get click handling only. For each click, onClick makes one
        // indicator of a pair visible and hides the other.
        View czView = finder.findRequiredView(source, R.id.ll_cz, "method 'onClick'");
        czView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View zzView = finder.findRequiredView(source, R.id.ll_zz, "method 'onClick'");
        zzView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View okView = finder.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View noView = finder.findRequiredView(source, R.id.ll_no, "method 'onClick'");
        noView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets to null exactly the 23 fields that bind assigned, dropping the target's references to
     * the views. The handler-only views have no field, so nothing is cleared for them.
     */
    @Override
    public void unbind(T target) {
        target.mTvIdNo = null;
        target.mEtName = null;
        target.mEtSex = null;
        target.mEtMobileNo = null;
        target.mEtWorkUnit = null;
        target.mEtRelType = null;
        target.mEtRegionId = null;
        target.mEtFkNeiId = null;
        target.mEtHouseNo = null;
        target.mEtFloorNo = null;
        target.mEtUnitNo = null;
        target.mEtRoomNo = null;
        target.mEtAddress = null;
        target.mTvZz = null;
        target.mTvCz = null;
        target.mTvOk = null;
        target.mTvNo = null;
        target.mEtCarNumber = null;
        target.mEtRemark = null;
        target.mIvAdd = null;
        target.llContentView = null;
        target.mTv1 = null;
        target.mTv2 = null;
    }
}
