/*
 * Robolectric test of the statistics page. Reports are posted straight to the push endpoint before
 * the page is opened from home. The eight count fields are then compared, in COUNTS order, after
 * the first load, after each tab switch and after a pull to refresh. The expected checkpoint-in
 * count grows by one each round because one more entry is posted before each reload.
 */
package com.velterio.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velterio.ncov.activity.StatisticsActivity;
import com.velterio.ncov.utils.ServerAddress;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The in/out statistics of the day, week and month. */
public class StatisticsTest extends JobSupport {
    /**
     * The order here is the order of the strings passed to counts().
     */
    private static final int[] COUNTS = {R.id.tv_all_nei_in, R.id.tv_all_nei_out, R.id.tv_all_point_in,
            R.id.tv_all_point_out, R.id.tv_part_nei_in, R.id.tv_part_nei_out, R.id.tv_part_point_in, R.id.tv_part_point_out};

    /** A report to the stand-in by gate user {@code userId} (1 at a community gate, 2 at a checkpoint). */
    private static void report(String userId, String ioType) throws Exception {
        // Posted synchronously, past the UI; closing the response frees its connection.
        OkHttpUtils.post().url(ServerAddress.PUSH_IO).addParams("userId", userId).addParams("personId", ID_NO)
                .addParams("tempValue", "正常").addParams("ioType", ioType).addParams("mobileNo", "")
                .build().execute().close();
    }

    private static boolean counts(StatisticsActivity stats, String... expected) {
        String[] shown = new String[COUNTS.length];
        for (int i = 0; i < COUNTS.length; i++) {
            shown[i] = text(stats, COUNTS[i]);
        }
        return Arrays.equals(expected, shown);
    }

    @Test
    public void countsOfTheStoredReportsShowForEachPeriodAndReload() throws Exception {
        report("1", "出门");
        report("1", "进门");
        report("2", "出门");
        StatisticsActivity stats = next(click(loggedIn(), R.id.ll_my_download), StatisticsActivity.class);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) stats.findViewById(R.id.srl);
        // User 1's going out and coming in give the 1 and 1 in the first pair, and user 2's going
        // out gives the 1 in the fourth field.
        waitFor(() -> counts(stats, "1", "1", "0", "1", "1", "1", "0", "0"));

        List<Integer> tabs = Arrays.asList(R.id.rl2, R.id.rl3, R.id.rl1);
        List<Integer> marks = Arrays.asList(R.id.view_week, R.id.view_month, R.id.view_today);
        List<String> headings = Arrays.asList("周社区总量（进）：", "月社区总量（进）：", "今社区总量（进）：");
        for (int i = 0; i < tabs.size(); i++) {
            report("2", "进门");
            click(stats, tabs.get(i));
            assertTrue(shown(stats, marks.get(i)));
            // (i + 1) % 3 picks the mark of the next tab in the list, which must be hidden: week
            // hides month, month hides today, and today hides week.
            assertFalse(shown(stats, marks.get((i + 1) % 3)));
            assertEquals(headings.get(i), text(stats, R.id.tv_nei_in));
            String pointIn = String.valueOf(i + 1);
            waitFor(() -> counts(stats, "1", "1", pointIn, "1", "1", "1", "0", "0") && !refresh.isRefreshing());
        }

        report("2", "进门");
        // The listener is taken from the layout's private mListener field and called in place of a
        // pull gesture; the fourth checkpoint entry must then show.
        SwipeRefreshLayout.OnRefreshListener pulled = ReflectionHelpers.getField(refresh, "mListener");
        pulled.onRefresh();
        waitFor(() -> counts(stats, "1", "1", "4", "1", "1", "1", "0", "0"));
    }
}
