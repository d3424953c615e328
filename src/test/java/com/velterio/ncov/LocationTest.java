/*
 * Tests the community picker that the form opens. search() opens FormActivity, clicks the
 * community field and builds SearchLocationActivity from the intent started for a result, then
 * waits for its list adapter. Rows are read by rendering each adapter view, so a letter header
 * shows only where the adapter makes it visible. The choice is handed back to the form with
 * receiveResult, then pushed and read again from a fresh form. The last test checks
 * PinyinComparator on its own.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velterio.ncov.activity.FormActivity;
import com.velterio.ncov.activity.SearchLocationActivity;
import com.velterio.ncov.adapter.AreaAdapter;
import com.velterio.ncov.entity.NeiBean;
import com.velterio.ncov.widget.PinyinComparator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Choosing the community in the form through the community search. */
public class LocationTest extends JobSupport {
    private FormActivity form;
    private ShadowActivity.IntentForResult started;

    private SearchLocationActivity search() {
        form = form();
        // The for-result request is taken first. The same start is then drained from the plain
        // started queue, so later next() calls don't see it.
        started = shadowOf(click(form, R.id.et_fk_nei_id)).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        assertEquals(101, started.requestCode);
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, started.intent).setup().get();
        // Polls until the list has an adapter before any rows are read.
        waitFor(() -> list(search).getAdapter() != null);
        return search;
    }

    private static ListView list(Activity search) {
        return (ListView) search.findViewById(R.id.country_lvcountry);
    }

    /** The rows as shown: the letter header (or "") and the name. */
    private static List<String> rows(Activity search) {
        AreaAdapter adapter = (AreaAdapter) list(search).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list(search));
            TextView letter = (TextView) row.findViewById(R.id.tv_letter);
            // A hidden header renders as empty, giving for example ":新华苑" for the second X row.
            rows.add((letter.getVisibility() == View.VISIBLE ? letter.getText() : "") + ":"
                    + ((TextView) row.findViewById(R.id.tv_title)).getText());
        }
        return rows;
    }

    private static String html(Activity search, int position) {
        return ((NeiBean) list(search).getAdapter().getItem(position)).getNeiNameHtml();
    }

    @Test
    public void communityIsChosenFromTheSortedListAndSubmitted() {
        SearchLocationActivity search = search();
        // 新华苑 shares the letter X with 幸福里, so only the first of the two shows the header.
        assertEquals(Arrays.asList("A:安康小区", "B:北辰花园", "X:幸福里", ":新华苑"), rows(search));

        // Position 1 is 北辰花园. Picking it finishes the picker with RESULT_OK and neiId N4.
        shadowOf(list(search)).performItemClick(1);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("N4", shadowOf(search).getResultIntent().getStringExtra("neiId"));
        // Robolectric doesn't route the result back on its own, so it is delivered to the form by
        // hand with the original request intent.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("北辰花园", text(form, R.id.et_fk_nei_id));

        click(form, R.id.tv_push);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "修改成功".equals(toast()));
        // A fresh form loads the saved record, showing that the push stored the chosen community.
        assertEquals("北辰花园", text(form(), R.id.et_fk_nei_id));
    }

    @Test
    public void sideBarJumpsToTheTouchedLetterAndShowsIt() {
        SearchLocationActivity search = search();
        View sideBar = search.findViewById(R.id.sidrbar);
        // A touch 23.5/27 of the way down falls in the middle of slot index 23 of 27. The bar
        // shows X there and moves the list to X's first row, position 2.
        float y = sideBar.getHeight() * 23.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView letter = (TextView) search.findViewById(R.id.dialog);
        assertEquals("X", letter.getText().toString());
        assertTrue(letter.getVisibility() == View.VISIBLE);
        assertEquals(2, list(search).getSelectedItemPosition());
        // Lifting the finger hides the letter overlay again.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        assertFalse(letter.getVisibility() == View.VISIBLE);
    }

    @Test
    public void filterMatchesInitialsOrTextHighlightsAndCanBeCleared() {
        SearchLocationActivity search = search();
        TextView filter = (TextView) search.findViewById(R.id.filter_edit);
        // XF matches the initials of 幸福里, and the highlighted span covers the matched characters.
        filter.setText("XF");
        assertEquals(Arrays.asList("X:幸福里"), rows(search));
        assertEquals("<font color='#f08519'><b>幸福</b></font>里", html(search, 0));
        filter.setText("XH");
        assertEquals(Arrays.asList("X:新华苑"), rows(search));
        // Initials match regardless of case.
        filter.setText("xf");
        assertEquals(Arrays.asList("X:幸福里"), rows(search));
        // No name has the initials XFLQ, so the empty view appears.
        filter.setText("XFLQ");
        assertTrue(shown(search, R.id.ll_no_data));
        // Plain text matches as a substring of the name, and the highlight sits in the middle.
        filter.setText("康小");
        assertEquals(Arrays.asList("A:安康小区"), rows(search));
        assertEquals("安<font color='#f08519'><b>康小</b></font>区", html(search, 0));

        filter.setText("北京");
        assertTrue(shown(search, R.id.ll_no_data));
        assertFalse(shown(search, R.id.country_lvcountry));

        // An ACTION_UP 2 px from the right edge of the field clears its text, which brings back
        // all four rows and hides the empty view.
        filter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, filter.getWidth() - 2, 5, 0));
        assertEquals("", filter.getText().toString());
        assertFalse(shown(search, R.id.ll_no_data));
        assertEquals(4, rows(search).size());
    }

    @Test
    public void atSortsFirstAndHashLastInTheirOrder() {
        List<NeiBean> beans = new ArrayList<>();
        // The repeated @ and # test ties. Each name records its original index, so the order shows
        // that equal letters keep input order.
        String[] letters = {"#", "B", "@", "A", "#", "@"};
        for (int i = 0; i < letters.length; i++) {
            NeiBean bean = new NeiBean();
            bean.setSortLetter(letters[i]);
            bean.setNeiName(letters[i] + i);
            beans.add(bean);
        }
        Collections.sort(beans, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (NeiBean bean : beans) {
            order.add(bean.getNeiName());
        }
        // @ ranks before the letters and # after them, while equal letters stay in index order,
        // such as @2 before @5.
        assertEquals(Arrays.asList("@2", "@5", "A3", "B1", "#0", "#4"), order);
    }
}
