/*
 * Static helpers for the results screens: groupBySubject puts ExamResult objects into lists under
 * a trimmed subject key, and percentage turns obtained and maximum marks into a whole percentage.
 */
package grades;

import com.lorvazo.parentapp.model.ExamResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Groups exam results by subject and turns marks into a percentage. */
public final class GradeCalculator {
    private GradeCalculator() {
    }

    /**
     * Subjects keep the order of their first result; a missing or blank subject is grouped as "-".
     */
    public static LinkedHashMap groupBySubject(List results) {
        LinkedHashMap<String, List<ExamResult>> groups = new LinkedHashMap<>();
        for (Object o : results) {
            ExamResult result = (ExamResult) o;
            String subject = result.getSubject();
            // Trimming makes " Maths" and "Maths " one group, and blank and null subjects share
            // the "-" group.
            String key = subject == null || subject.trim().isEmpty() ? "-" : subject.trim();
            List<ExamResult> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(result);
        }
        return groups;
    }

    /** Rounded percentage, or null when either value is missing or the maximum is not above 0. */
    public static Integer percentage(Double obtained, Double max) {
        if (obtained == null || max == null || max <= 0) {
            return null;
        }
        // Example: 45 of 60 gives 4500 / 60 = 75.0, so 75. Math.round rounds halves up, so 82.5
        // becomes 83.
        return (int) Math.round(obtained * 100.0 / max);
    }
}
