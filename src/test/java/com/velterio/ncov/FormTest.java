/*
 * Robolectric tests for the card search page and the resident form, built on JobSupport helpers
 * and waiting on the server's replies. They check that a lookup opens the form with server data
 * and that edits are stored. They also cover the pickers and plate rows, the 200-character cap on
 * text fields, and the fixed order of the form's checks before the confirm dialog appears.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterio.ncov.activity.CardSearchActivity;
import com.velterio.ncov.activity.FormActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Card search and editing the resident found. */
public class FormTest extends JobSupport {
    /** Picks option {@code index} in the picker dialog that is showing and confirms it. */
    static void pick(int index) {
        // Assumes the latest dialog is a list AlertDialog; a ClassCastException here means some
        // other dialog came last.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker.getListView()).performItemClick(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the region picker once the region list has loaded and picks option {@code index}. */
    static void pickRegion(FormActivity form, int index) {
        // The region list arrives from the server, so the field is clicked repeatedly until the
        // latest dialog is an AlertDialog titled 县／区.
        waitFor(() -> {
            click(form, R.id.et_region_id);
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof AlertDialog && "县／区".equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()));
        });
        pick(index);
    }

    @Test
    public void cardSearchRefusesEmptyAndUnknownNumbersAndOpensTheFormForAKnownOne() {
        CardSearchActivity search = cardSearch();
        click(search, R.id.tv_search);
        assertEquals("身份证号不能为空", toast());
        // A number the server does not know: the not-found toast must appear and no page may
        // start.
        type(search, R.id.et_card, "000000000000000000");
        click(search, R.id.tv_search);
        waitFor(() -> "查无此人数据，请检查输入是否正确".equals(toast()));
        assertNull(shadowOf(search).peekNextStartedActivity());
        // form() opens the known resident, whose region and neighbourhood show as names.
        FormActivity form = form();
        assertEquals(ID_NO, text(form, R.id.tv_id_no));
        assertEquals("赵小明", text(form, R.id.et_name));
        assertEquals("东城区", text(form, R.id.et_region_id));
        assertEquals("幸福里", text(form, R.id.et_fk_nei_id));
    }

    @Test
    public void editedRecordIsConfirmedPostedAndKeptByTheServer() {
        FormActivity form = form();
        type(form, R.id.et_name, "赵明");
        click(form, R.id.et_sex);
        // Option 1 of the sex picker is 女.
        pick(1);
        assertEquals("女", text(form, R.id.et_sex));
        click(form, R.id.ll_zz);
        assertTrue(shown(form, R.id.tv_zz));
        assertFalse(shown(form, R.id.tv_cz));
        click(form, R.id.ll_ok);
        assertTrue(shown(form, R.id.tv_ok));
        assertFalse(shown(form, R.id.tv_no));
        click(form, R.id.tv_push);
        assertEquals("确定修改吗？", message());
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "修改成功".equals(toast()));

        // Opening the form again loads from the server, so these checks prove the changes were
        // stored there, not just shown.
        FormActivity again = form();
        assertEquals("赵明", text(again, R.id.et_name));
        assertEquals("女", text(again, R.id.et_sex));
        assertTrue(shown(again, R.id.tv_zz));
        assertTrue(shown(again, R.id.tv_ok));
    }

    @Test
    public void regionPickerIsFilledFromTheServer() {
        FormActivity form = form();
        pickRegion(form, 1);
        assertEquals("西城区", text(form, R.id.et_region_id));
        // Choosing a new region clears the neighbourhood, so submitting is then refused.
        assertEquals("", text(form, R.id.et_fk_nei_id));
        click(form, R.id.tv_push);
        assertEquals("请选择小区", toast());
    }

    @Test
    public void formStartedWithoutAPersonIsFilledAndConfirmed() {
        // Started with no extras, so each required field is filled by hand.
        FormActivity form = Robolectric.buildActivity(FormActivity.class).setup().get();
        for (int field : new int[] {R.id.et_name, R.id.et_sex, R.id.et_mobile_no, R.id.et_work_unit, R.id.et_rel_type}) {
            type(form, field, "x");
        }
        pickRegion(form, 0);
        // Clicking the neighbourhood field starts a page for a result; its reply is faked with a
        // name and an id.
        shadowOf(form).receiveResult(shadowOf(click(form, R.id.et_fk_nei_id)).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("neiName", "幸福里").putExtra("neiId", "N1"));
        click(form, R.id.tv_push);
        assertEquals("确定修改吗？", message());
    }

    @Test
    public void plateRowsAreAddedAfterTheClickedRowAndDeleted() {
        FormActivity form = form();
        LinearLayout rows = (LinearLayout) form.findViewById(R.id.content_view);
        // Starts with one row. The added row holds an EditText, then a group whose first button
        // adds a row and whose second deletes one.
        click(form, R.id.iv_add);
        assertEquals(2, rows.getChildCount());
        LinearLayout added = (LinearLayout) rows.getChildAt(1);
        ((EditText) added.getChildAt(0)).setText("京A12345");
        android.view.ViewGroup buttons = (android.view.ViewGroup) added.getChildAt(1);
        buttons.getChildAt(0).performClick();
        assertEquals(3, rows.getChildCount());
        buttons.getChildAt(1).performClick();
        assertEquals(2, rows.getChildCount());
        // The surviving row is the empty one added after the typed row, which shows that adding
        // inserts after the clicked row and deleting removes the clicked one.
        assertEquals("", ((EditText) ((LinearLayout) rows.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void longTextIsCutTo200AndCounted() {
        FormActivity form = form();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            text.append('字');
        }
        type(form, R.id.et_remark, text.toString());
        // 250 characters are cut to 200, the counter reads 200/200 and a toast warns; the address
        // counter is kept separately.
        assertEquals(200, text(form, R.id.et_remark).length());
        assertEquals("200/200", ((TextView) form.findViewById(R.id.tv2)).getHint().toString());
        assertEquals("超出字数限制", toast());
        type(form, R.id.et_address, "a");
        assertEquals("1/200", ((TextView) form.findViewById(R.id.tv1)).getHint().toString());
    }

    @Test
    public void checksRunInTheirOrder() {
        FormActivity form = form();
        int[] fields = {R.id.et_name, R.id.et_sex, R.id.et_mobile_no, R.id.et_work_unit, R.id.et_rel_type};
        String[] messages = {"请输入姓名", "请选择性别", "请输入手机号码", "请输入工作单位", "请输入与户主关系"};
        // All five fields are blanked first, then each submit must stop at the next empty field,
        // in order.
        for (int field : fields) {
            type(form, field, "");
        }
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.tv_push);
            assertEquals(messages[i], toast());
            type(form, fields[i], "x");
        }
        click(form, R.id.tv_push);
        // With every field filled, submitting opens the confirm dialog.
        assertTrue(dialog().isShowing());
    }
}
