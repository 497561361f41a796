/*
 * Gives typed handles on one result card's views, with each field named for its content rather
 * than its id. scoreText holds tv_obtained_max, percentText holds tv_percentage, and metaText
 * holds tv_total_marks.
 */
package cards;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of one exam result card (layout item_result). The constructor takes the views in their ids'
 * alphabetical order: chip_status, progress_score, tv_grade, tv_obtained_max, tv_percentage,
 * tv_subject, tv_total_marks; tv_total_marks holds the session and date line.
 */
public final class ItemResultBinding {
    public final MaterialCardView root;
    public final Chip statusChip;
    public final LinearProgressIndicator progressScore;
    public final TextView gradeText;
    public final TextView scoreText;
    public final TextView percentText;
    public final TextView subjectText;
    public final TextView metaText;

    /**
     * Five TextViews of the same type follow one another here, so a call that swaps two of them
     * compiles and shows text in the wrong place.
     */
    public ItemResultBinding(MaterialCardView root, Chip statusChip, LinearProgressIndicator progressScore,
                       TextView gradeText, TextView scoreText, TextView percentText, TextView subjectText,
                       TextView metaText) {
        this.root = root;
        this.statusChip = statusChip;
        this.progressScore = progressScore;
        this.gradeText = gradeText;
        this.scoreText = scoreText;
        this.percentText = percentText;
        this.subjectText = subjectText;
        this.metaText = metaText;
    }
}
