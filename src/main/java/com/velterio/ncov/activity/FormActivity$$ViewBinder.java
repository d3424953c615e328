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
     * Looks up every bound view in activity_form and assigns it to FormActivity's fields.
     * findRequiredView fails, quoting the description string, when the layout lacks an id, so
     * every id used here must exist in that layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvIdNo = finder.castView(finder.findRequiredView(source, R.id.tv_id_no, "field 'mTvIdNo'"), R.id.tv_id_no, "field 'mTvIdNo'");
        target.mEtName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'mEtName'"), R.id.et_name, "field 'mEtName'");
        // A view that has both a field and handlers is looked up once. The same instance is cast
        // for the field and given the listeners.
        View view21 = finder.findRequiredView(source, R.id.et_sex, "field 'mEtSex', method 'onClick', and method 'onTouch'");
        target.mEtSex = finder.castView(view21, R.id.et_sex, "field 'mEtSex'");
        // DebouncingOnClickListener ignores further clicks until it re-enables on the main thread,
        // so a quick double tap reaches onClick once. This applies to every click routed through
        // this binder, including tv_push.
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The result of target.onTouch is passed straight back. Because it is false, the click
        // listener still receives the tap.
        view21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.mEtMobileNo = finder.castView(finder.findRequiredView(source, R.id.et_mobile_no, "field 'mEtMobileNo'"), R.id.et_mobile_no, "field 'mEtMobileNo'");
        target.mEtWorkUnit = finder.castView(finder.findRequiredView(source, R.id.et_work_unit, "field 'mEtWorkUnit'"), R.id.et_work_unit, "field 'mEtWorkUnit'");
        target.mEtRelType = finder.castView(finder.findRequiredView(source, R.id.et_rel_type, "field 'mEtRelType'"), R.id.et_rel_type, "field 'mEtRelType'");
        View view211 = finder.findRequiredView(source, R.id.et_region_id, "field 'mEtRegionId', method 'onClick', and method 'onTouch'");
        target.mEtRegionId = finder.castView(view211, R.id.et_region_id, "field 'mEtRegionId'");
        view211.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view211.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.et_fk_nei_id, "field 'mEtFkNeiId', method 'onClick', and method 'onTouch'");
        target.mEtFkNeiId = finder.castView(view5, R.id.et_fk_nei_id, "field 'mEtFkNeiId'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view5.setOnTouchListener(new View.OnTouchListener() {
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
        target.llContentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'llContentView'"), R.id.content_view, "field 'llContentView'");
        target.mTv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'mTv1'"), R.id.tv1, "field 'mTv1'");
        target.mTv2 = finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'mTv2'"), R.id.tv2, "field 'mTv2'");
        // tv_push and iv_back have no field, so only their handlers are bound.
        View view = finder.findRequiredView(source, R.id.tv_push, "method 'onClick' and method 'onTouch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        View view12 = finder.findRequiredView(source, R.id.iv_back, "method 'onClick' and method 'onTouch'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // ll_cz, ll_zz, ll_ok and ll_no get click handling only. They are not in the @OnTouch
        // list, so no touch listener is set.
        View view2 = finder.findRequiredView(source, R.id.ll_cz, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.ll_zz, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view41 = finder.findRequiredView(source, R.id.ll_no, "method 'onClick'");
        view41.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared; listeners set in bind stay on the views. Any handler that reads
     * a field after unbind sees null.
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
