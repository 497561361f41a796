/*
 * Checks the row-binding rules of the list adapters without any server: records are built from
 * JSON with Gson using the API's field names, handed to MultiTypeAdapter or ResultsAdapter, and
 * laid out in a plain RecyclerView so each row's text and chip colour can be read back. It covers
 * how attendance codes map to chips and time text, how ResultsAdapter groups results into
 * collapsible subject headers with totals, and which colour each result status or score gets from
 * the adapter and from ChipStyler.colorFor.
 */
package app.ui.parent;

import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.AttendanceRecord;
import com.lorvazo.parentapp.model.ExamResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.style.ChipStyler;
import grades.GradeCalculator;

/** The rules the list screens rest on: attendance chips, results grouping and totals, colour order. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A new Gson per call; fields absent from the JSON stay at their defaults in the model, which
     * is how the tests feed missing values.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Attaching the adapter to a RecyclerView makes it bind rows, which the tests then read with
     * getChildAt in adapter order.
     */
    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(adapter);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the chip's default background colour, which tests compare with ctx.getColor of the
     * expected colour resource.
     */
    private int chipBg(View row, int id) {
        return ((Chip) row.findViewById(id)).getChipBackgroundColor().getDefaultColor();
    }

    @Test
    public void attendanceCodesGiveTheirChipsAndTimes() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        // Codes are matched after trimming and regardless of case, so " p " gives Present, "A"
        // Absent and "l" Leave; an unknown code such as "H" is shown as it is and a missing one as
        // "-", both on the neutral background.
        adapter.items = Arrays.asList(
                json("{\"att_date\":\"2026-03-02\",\"att_type\":\" p \",\"in_time\":\"08:00\",\"exit_time\":\"13:30\"}", AttendanceRecord.class),
                json("{\"att_date\":\"2026-03-03\",\"att_type\":\"A\",\"in_time\":\" \"}", AttendanceRecord.class),
                json("{\"att_date\":\"2026-03-04\",\"att_type\":\"l\",\"exit_time\":\"12:00\"}", AttendanceRecord.class),
                json("{\"att_type\":\"H\"}", AttendanceRecord.class),
                json("{}", AttendanceRecord.class));
        RecyclerView list = show(adapter);
        String[] chips = {"Present", "Absent", "Leave", "H", "-"};
        int[] bgs = {R.color.status_present_bg, R.color.status_absent_bg, R.color.status_neutral_bg,
                R.color.status_neutral_bg, R.color.status_neutral_bg};
        for (int i = 0; i < chips.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(chips[i], text(row, R.id.chip_type));
            assertEquals(ctx.getColor(bgs[i]), chipBg(row, R.id.chip_type));
        }
        // Time text joins only the parts present: both give "In: 08:00  Out: 13:30" with two
        // spaces, a blank in time with no exit gives an empty string, and an exit alone gives
        // "Out: 12:00"; a missing date shows empty.
        assertEquals("2026-03-02", text(list.getChildAt(0), R.id.tv_date));
        assertEquals("In: 08:00  Out: 13:30", text(list.getChildAt(0), R.id.tv_time));
        assertEquals("", text(list.getChildAt(1), R.id.tv_time));
        assertEquals("Out: 12:00", text(list.getChildAt(2), R.id.tv_time));
        assertEquals("", text(list.getChildAt(3), R.id.tv_date));
    }

    @Test
    public void resultsGroupBySubjectWithTotalsAndExpandOnTap() {
        List<ExamResult> results = new ArrayList<>();
        results.add(json("{\"ex_subject\":\"Math\",\"ex_omarks\":\"45.5\",\"ex_totalm\":\"50\",\"grade\":\"A\",\"status\":\"Pass\"}", ExamResult.class));
        results.add(json("{\"ex_subject\":\"English\",\"status\":\"\"}", ExamResult.class));
        results.add(json("{\"ex_subject\":\"Math\",\"ex_omarks\":\"30\",\"ex_totalm\":\"50\"}", ExamResult.class));
        ResultsAdapter adapter = new ResultsAdapter();
        adapter.setResults(results);
        RecyclerView list = show(adapter);
        // Collapsed at first: one header per subject, in first-seen order.
        assertEquals(2, list.getChildCount());
        View math = list.getChildAt(0);
        // Header totals add marks across the subject: 45.5 + 30 obtained out of 50 + 50 is shown
        // as 75 / 100 and 75%.
        assertEquals("Math (2)", text(math, R.id.title_text));
        assertEquals("Total: 75 / 100", text(math, R.id.total_text));
        assertEquals("75%", text(math, R.id.percent_text));
        // English has no marks, so its total is 0 / 0 and the percentage shows "-", matching
        // percentage returning null for a zero maximum below.
        assertEquals("English (1)", text(list.getChildAt(1), R.id.title_text));
        assertEquals("Total: 0 / 0", text(list.getChildAt(1), R.id.total_text));
        assertEquals("-", text(list.getChildAt(1), R.id.percent_text));

        // Tapping a header inserts that subject's two rows right after it, giving 2 + 2 = 4
        // children; tapping it again removes them.
        math.performClick();
        assertEquals(4, list.getChildCount());
        View first = list.getChildAt(1);
        // Each row shows its own marks: 45.5 of 50 is 91%.
        assertEquals("45.5 / 50", text(first, R.id.tv_obtained_max));
        assertEquals("91%", text(first, R.id.tv_percentage));
        assertEquals("Pass", text(first, R.id.chip_status));
        list.getChildAt(0).performClick();
        assertEquals(2, list.getChildCount());
        // 2 of 3 gives 67, so the value is rounded rather than cut; a zero maximum gives null
        // instead of a division by zero.
        assertEquals(Integer.valueOf(67), GradeCalculator.percentage(2.0, 3.0));
        assertNull(GradeCalculator.percentage(5.0, 0.0));
    }

    @Test
    public void statusColourOrderAbsentThenFailThenPass() {
        // Null and blank statuses count as absent and get the label "Absent"; absent is checked
        // before pass and fail before pass, so mixed text such as "Absent (pass)" or "Failed, pass
        // later" stays danger, " Passed " is success but keeps its spaces in the label, and
        // "Pending" gets the warning background.
        String[] statuses = {null, " ", "Absent (pass)", "Failed, pass later", " Passed ", "Pending"};
        int[] bgs = {R.color.danger_soft, R.color.danger_soft, R.color.danger_soft, R.color.danger_soft,
                R.color.success_soft, R.color.warning_soft};
        String[] labels = {"Absent", "Absent", "Absent (pass)", "Failed, pass later", " Passed ", "Pending"};
        List<ExamResult> results = new ArrayList<>();
        for (String s : statuses) {
            results.add(json("{\"ex_subject\":\"Art\",\"status\":" + (s == null ? "null" : "\"" + s + "\"") + "}", ExamResult.class));
        }
        ResultsAdapter adapter = new ResultsAdapter();
        adapter.setResults(results);
        RecyclerView list = show(adapter);
        // All six results share the subject Art, so one tap on the single header lists them all
        // after it, starting at child 1.
        list.getChildAt(0).performClick();
        for (int i = 0; i < statuses.length; i++) {
            View row = list.getChildAt(i + 1);
            assertEquals(labels[i], text(row, R.id.chip_status));
            assertEquals(ctx.getColor(bgs[i]), chipBg(row, R.id.chip_status));
        }
        // A failing status beats the score, so "fail" with 95 is still danger; with a null or
        // empty status the score decides, 80 success, 50 warning and 49 danger in these samples,
        // and an unrecognised status with no score is muted.
        assertEquals(R.color.danger, ChipStyler.colorFor("fail", 95));
        assertEquals(R.color.success, ChipStyler.colorFor(null, 80));
        assertEquals(R.color.warning, ChipStyler.colorFor("", 50));
        assertEquals(R.color.danger, ChipStyler.colorFor(null, 49));
        assertEquals(R.color.muted, ChipStyler.colorFor("Pending", null));
    }
}
