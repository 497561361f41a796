/*
 * Shows exam results in a RecyclerView as groups. Each entry of the map from
 * GradeCalculator.groupBySubject becomes a header row with its count and mark totals, followed by
 * its result rows unless its key is in expandedKeys. rows is a flat list that buildRows derives
 * from groupedResults and expandedKeys, so setResults updates both of those before rebuilding rows
 * and notifying. getItemViewType, onCreateViewHolder and onBindViewHolder share the type numbers 0
 * for headers and 1 for results. Binding sets every view on both paths, because recycled holders
 * keep whatever the previous row left.
 */
package app.ui.parent;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cards.ItemResultBinding;
import grades.GradeCalculator;
import rows.ItemResultGroupHeaderBinding;
import app.style.ChipStyler;
import text.RecordClickListener;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorvazo.parentapp.R;
import com.lorvazo.parentapp.model.ExamResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResultsAdapter extends RecyclerView.Adapter {
    /**
     * Keyed by group title in insertion order, which is also the order of the headers on screen.
     */
    public LinkedHashMap groupedResults;
    /**
     * Every key is added on each load, so a freshly set list shows header rows only.
     */
    public final LinkedHashSet expandedKeys;
    /**
     * Derived from the two fields above; it has to be rebuilt whenever either one changes, or
     * adapter positions stop matching what is drawn.
     */
    public ArrayList rows;

    public ResultsAdapter() {
        EmptyList emptyList = EmptyList.INSTANCE;
        // Starting from an empty result list makes groups, keys and rows consistent before any
        // data arrives.
        this.groupedResults = GradeCalculator.groupBySubject(emptyList);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Set keySet = this.groupedResults.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        linkedHashSet.addAll(keySet);
        this.expandedKeys = linkedHashSet;
        this.rows = buildRows();
    }

    /**
     * Counts headers plus visible result rows, not results; a collapsed group contributes one row.
     */
    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 0 for headers and 1 for results must match the branch in onCreateViewHolder; any
        // other row subtype throws.
        ListRow listRow = (ListRow) this.rows.get(i);
        if (listRow instanceof HeaderRow) {
            return 0;
        }
        if (listRow instanceof ResultRow) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ListRow listRow = (ListRow) this.rows.get(i);
        String fallback = "-";
        if (listRow instanceof HeaderRow) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            HeaderRow headerRow = (HeaderRow) listRow;
            Intrinsics.checkNotNullParameter(headerRow, "item");
            int obtainedTotal = headerRow.obtainedTotal;
            int maxTotal = headerRow.maxTotal;
            // Totals are converted to Double for the shared percentage helper. A null percentage
            // shows as "-" in the label and as 0 on the bar.
            Integer percentage = GradeCalculator.percentage(Double.valueOf(obtainedTotal), Double.valueOf(maxTotal));
            // Example: a group "Math" with three results and 45 of 60 marks shows "Math (3)" and
            // "Total: 45 / 60".
            ItemResultGroupHeaderBinding attendanceBinding = headerViewHolder.binding;
            ((TextView) attendanceBinding.titleText).setText(headerRow.title + " (" + headerRow.count + ")");
            ((TextView) attendanceBinding.totalText).setText("Total: " + obtainedTotal + " / " + maxTotal);
            TextView percentView = (TextView) attendanceBinding.percentText;
            percentView.setText(percentage != null ? percentage + "%" : "-");
            ((ImageView) attendanceBinding.arrowIcon).setRotation(headerRow.collapsed ? -90.0f : 0.0f);
            // The arrow is turned by -90 degrees when collapsed and reset to 0 otherwise, so
            // recycled headers never keep a stale angle. Each bind also replaces the click
            // listener left by the previous row with one built from this holder and row.
            ItemClickListener itemClickListener = new ItemClickListener(headerViewHolder, 2, headerRow);
            LinearLayout linearLayout = (LinearLayout) attendanceBinding.root;
            linearLayout.setOnClickListener(itemClickListener);
            // A null status is passed, so the header colour depends on the percentage alone; the
            // same tint also colours the progress indicator.
            ColorStateList valueOf = ColorStateList.valueOf(linearLayout.getContext().getColor(ChipStyler.colorFor(null, percentage)));
            Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
            percentView.setBackgroundTintList(valueOf);
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) attendanceBinding.progressBar;
            linearProgressIndicator.setIndicatorColor(new int[]{valueOf.getDefaultColor()});
            linearProgressIndicator.setTrackColor(linearLayout.getContext().getColor(R.color.surface));
            int progress;
            if (percentage != null) {
                progress = percentage.intValue();
            } else {
                progress = 0;
            }
            linearProgressIndicator.setProgress(progress);
        } else if (listRow instanceof ResultRow) {
            ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
            ExamResult examResult = ((ResultRow) listRow).result;
            Intrinsics.checkNotNullParameter(examResult, "item");
            // Marks are strings; missing or non-numeric values parse to null, which leaves the
            // percentage null.
            String obtainedMarks = examResult.getObtainedMarks();
            Double parsedObtained;
            if (obtainedMarks != null) {
                parsedObtained = StringsKt.toDoubleOrNull(obtainedMarks);
            } else {
                parsedObtained = null;
            }
            String totalMarks = examResult.getTotalMarks();
            Double parsedTotal;
            if (totalMarks != null) {
                parsedTotal = StringsKt.toDoubleOrNull(totalMarks);
            } else {
                parsedTotal = null;
            }
            Integer percentage2 = GradeCalculator.percentage(parsedObtained, parsedTotal);
            ItemResultBinding chatBinding = resultViewHolder.binding;
            // A null subject shows as "-". The meta line joins whichever of session and date are
            // non-null with " • ", so one alone shows without a separator and both null give an
            // empty line.
            String subject = examResult.getSubject();
            ((TextView) chatBinding.subjectText).setText(subject == null ? "-" : subject);
            ((TextView) chatBinding.metaText).setText(CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{examResult.getSession(), examResult.getDate()}), " • ", "", "", -1, "...", null));
            TextView textView2 = (TextView) chatBinding.scoreText;
            String obtainedMarks3 = examResult.getObtainedMarks();
            if (obtainedMarks3 == null) {
                // A missing obtained mark shows as "A", for example "A / 100"; a missing total
                // shows as "-".
                obtainedMarks3 = "A";
            }
            String totalMarks3 = examResult.getTotalMarks();
            textView2.setText(obtainedMarks3 + " / " + (totalMarks3 == null ? "-" : totalMarks3));
            String grade = examResult.getGrade();
            ((TextView) chatBinding.gradeText).setText(grade == null ? "-" : grade);
            Chip chip = (Chip) chatBinding.statusChip;
            Intrinsics.checkNotNullExpressionValue(chip, "chipStatus");
            String status = examResult.getStatus();
            // The trimmed, lowercased status drives the chip colour, while the chip text keeps the
            // original spelling.
            String lowerCase = StringsKt.trim(status != null ? status : "").toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (status != null) {
                String nonBlankStatus = !StringsKt.isBlank(status) ? status : null;
                // A null or blank status shows as "Absent" on the chip.
                status = nonBlankStatus != null ? nonBlankStatus : "Absent";
            } else {
                status = "Absent";
            }
            chip.setText(status);
            // The checks run in order: empty or containing "absent", then containing "fail", both
            // get danger colours; "pass" gets success, and anything else gets warning. So "Failed"
            // is danger, "Passed" is success and "Pending" is warning. A status containing both
            // "fail" and "pass" is danger.
            if (lowerCase.length() == 0 || StringsKt.contains(lowerCase, "absent", false)) {
                int dangerSoft = R.color.danger_soft;
                ChipStyler.applyChipColors(chip, dangerSoft, R.color.danger);
            } else if (StringsKt.contains(lowerCase, "fail", false)) {
                ChipStyler.applyChipColors(chip, R.color.danger_soft, R.color.danger);
            } else if (StringsKt.contains(lowerCase, "pass", false)) {
                ChipStyler.applyChipColors(chip, R.color.success_soft, R.color.success);
            } else {
                ChipStyler.applyChipColors(chip, R.color.warning_soft, R.color.warning);
            }
            TextView textView3 = chatBinding.percentText;
            // Without a percentage, fall back to the grade, then to "-".
            if (percentage2 != null) {
                fallback = percentage2 + "%";
            } else {
                String gradeLabel = examResult.getGrade();
                if (gradeLabel != null) {
                    String nonBlankGrade = !StringsKt.isBlank(gradeLabel) ? gradeLabel : null;
                    if (nonBlankGrade != null) {
                        fallback = nonBlankGrade;
                    }
                }
            }
            textView3.setText(fallback);
            MaterialCardView cardView = (MaterialCardView) chatBinding.root;
            // Unlike the header, the card's colour choice receives the raw status along with the
            // percentage.
            ColorStateList valueOf2 = ColorStateList.valueOf(cardView.getContext().getColor(ChipStyler.colorFor(examResult.getStatus(), percentage2)));
            Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(...)");
            textView3.setBackgroundTintList(valueOf2);
            LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) chatBinding.progressScore;
            Intrinsics.checkNotNullExpressionValue(linearProgressIndicator2, "progressScore");
            int visibility;
            // 0 is View.VISIBLE and 8 is View.GONE. Colours and progress are set only when the bar
            // is shown.
            if (percentage2 != null) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            linearProgressIndicator2.setVisibility(visibility);
            if (percentage2 != null) {
                linearProgressIndicator2.setIndicatorColor(valueOf2.getDefaultColor());
                linearProgressIndicator2.setTrackColor(cardView.getContext().getColor(R.color.surface));
                linearProgressIndicator2.setProgress(percentage2.intValue());
            }
        }
    }

    /**
     * Type 0 builds a header holder, and every other value builds a result card, so no type fails
     * here. Each required child is looked up in turn, with missingId holding the id being
     * searched, so the exception names the first view not found.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            View inflate = from.inflate(R.layout.item_result_group_header, viewGroup, false);
            int missingId = R.id.arrow_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.arrow_icon);
            if (imageView != null) {
                missingId = R.id.progress_bar;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                if (linearProgressIndicator != null) {
                    missingId = R.id.title_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_text);
                    if (textView != null) {
                        missingId = R.id.total_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.total_text);
                        if (textView2 != null) {
                            missingId = R.id.percent_text;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.percent_text);
                            if (textView3 != null) {
                                ItemResultGroupHeaderBinding attendanceBinding = new ItemResultGroupHeaderBinding((LinearLayout) inflate, imageView, linearProgressIndicator, textView, textView2, textView3, 4);
                                // The header holder receives a listener built around this adapter.
                                return new HeaderViewHolder(attendanceBinding, new RecordClickListener(8, this));
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        View inflate2 = from.inflate(R.layout.item_result, viewGroup, false);
        int missingId2 = R.id.chip_status;
        Chip chip = (Chip) ViewBindings.findChildViewById(inflate2, R.id.chip_status);
        if (chip != null) {
            missingId2 = R.id.progress_score;
            LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate2, R.id.progress_score);
            if (linearProgressIndicator2 != null) {
                missingId2 = R.id.tv_grade;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_grade);
                if (textView4 != null) {
                    missingId2 = R.id.tv_obtained_max;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_obtained_max);
                    if (textView5 != null) {
                        missingId2 = R.id.tv_percentage;
                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_percentage);
                        if (textView6 != null) {
                            missingId2 = R.id.tv_subject;
                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_subject);
                            if (textView7 != null) {
                                missingId2 = R.id.tv_total_marks;
                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_total_marks);
                                if (textView8 != null) {
                                    ItemResultBinding chatBinding = new ItemResultBinding((MaterialCardView) inflate2, chip, linearProgressIndicator2, textView4, textView5, textView6, textView7, textView8);
                                    return new ResultViewHolder(chatBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
    }

    /**
     * Each group's totals are summed from the string marks. Values are parsed as doubles and
     * truncated to int, and missing or non-numeric marks add 0. Example: "45.5", "30" and "abc"
     * give 45 + 30 + 0 = 75.
     */
    public final ArrayList buildRows() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.groupedResults.entrySet()) {
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            // Groups in the set are collapsed and show only their header.
            boolean contains = this.expandedKeys.contains(key);
            Iterator it = list.iterator();
            int obtainedTotal = 0;
            while (it.hasNext()) {
                String obtainedMarks = ((ExamResult) it.next()).getObtainedMarks();
                Double parsed;
                int marks;
                if (obtainedMarks != null && (parsed = StringsKt.toDoubleOrNull(obtainedMarks)) != null) {
                    // The cast drops the fraction toward zero, so 45.9 counts as 45.
                    marks = (int) parsed.doubleValue();
                } else {
                    marks = 0;
                }
                obtainedTotal += marks;
            }
            Iterator it2 = list.iterator();
            int maxTotal = 0;
            while (it2.hasNext()) {
                String totalMarks = ((ExamResult) it2.next()).getTotalMarks();
                Double parsed2;
                int marks2;
                if (totalMarks != null && (parsed2 = StringsKt.toDoubleOrNull(totalMarks)) != null) {
                    marks2 = (int) parsed2.doubleValue();
                } else {
                    marks2 = 0;
                }
                maxTotal += marks2;
            }
            // The header is always added, so every group keeps one row even when collapsed. Its
            // count is the full list size, including results whose marks did not parse.
            arrayList.add(new HeaderRow(list.size(), obtainedTotal, maxTotal, key, contains));
            if (!contains) {
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    arrayList.add(new ResultRow((ExamResult) it3.next()));
                }
            }
        }
        return arrayList;
    }

    public final void setResults(List list) {
        // Replaces all data and resets the collapse state: the keys are cleared and re-added, so
        // every group is back in the set after a load.
        this.groupedResults = GradeCalculator.groupBySubject(list);
        LinkedHashSet linkedHashSet = this.expandedKeys;
        linkedHashSet.clear();
        Set keySet = this.groupedResults.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        linkedHashSet.addAll(keySet);
        this.rows = buildRows();
        // A full refresh is used because rows is replaced as a whole.
        notifyDataSetChanged();
    }
}
