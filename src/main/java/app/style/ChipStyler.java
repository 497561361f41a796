/*
 * Maps status strings to colour resources and paints Material chips with them. Every mapping first
 * trims and lowercases with Locale.ROOT, so " PAID " and "paid" match alike. colorFor only returns
 * a resource id, while applyStyle resolves ids against the chip's own context. The fee chip pairs
 * a soft background with a strong text colour. The wrappers applyChipColors and applyStatus
 * forward their arguments unchanged.
 */
package app.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.lorvazo.parentapp.R;

import java.util.Locale;

import okhttp3.MediaType;

/**
 * Chip colours for statuses, shared by the lists, the dashboard and the fee rows. One class for the
 * names app.style, styling, style and app.chips ChipStyler.
 */
public final class ChipStyler {
    /** The last offline toast, so a new one replaces it instead of queueing. */
    public static Toast currentToast;

    private ChipStyler() {
    }

    /** Colours are resource ids: the chip's background and its text. */
    public static void applyStyle(Chip chip, int bgColorRes, int fgColorRes) {
        Context context = chip.getContext();
        chip.setChipBackgroundColor(ColorStateList.valueOf(context.getColor(bgColorRes)));
        chip.setTextColor(context.getColor(fgColorRes));
    }

    public static void applyChipColors(Chip chip, int bgColorRes, int fgColorRes) {
        applyStyle(chip, bgColorRes, fgColorRes);
    }

    /**
     * A colour resource for a result. The status decides first: "absent" or "fail" is danger, "pass"
     * is success. Otherwise the percentage: none is muted, 80 and above success, 50 and above
     * warning, below 50 danger.
     */
    public static int colorFor(String status, Integer percentage) {
        String s = status == null ? "" : status.trim().toLowerCase(Locale.ROOT);
        // These are substring checks, so "Failed" and "absent-late" both count as danger. Fail is
        // tested before pass, so a status containing both words is danger.
        if (s.contains("absent") || s.contains("fail")) {
            return R.color.danger;
        }
        if (s.contains("pass")) {
            return R.color.success;
        }
        if (percentage == null) {
            return R.color.muted;
        }
        // Example: 80 gives success, 79 and 50 give warning, and 49 gives danger. The percentage
        // is used only when the status names none of pass, fail or absent.
        if (percentage >= 80) {
            return R.color.success;
        }
        if (percentage >= 50) {
            return R.color.warning;
        }
        return R.color.danger;
    }

    /** Fee status chip: "paid" success, "partial" warning, any other status danger, none neutral. */
    public static void styleFeeChip(Chip chip, String status) {
        // Unlike colorFor, "paid" must match exactly, so "unpaid" falls to danger while "partially
        // paid" counts as warning.
        String s = status == null ? "" : status.trim().toLowerCase(Locale.ROOT);
        if (s.isEmpty()) {
            chip.setText("No data");
            applyStyle(chip, R.color.status_neutral_bg, R.color.status_neutral_fg);
            return;
        }
        // The chip shows the status as received, untrimmed and in its own case.
        chip.setText(status);
        if (s.equals("paid")) {
            applyStyle(chip, R.color.success_soft, R.color.success);
        } else if (s.contains("partial")) {
            applyStyle(chip, R.color.warning_soft, R.color.warning);
        } else {
            applyStyle(chip, R.color.danger_soft, R.color.danger);
        }
    }

    public static void applyStatus(Chip chip, String status) {
        styleFeeChip(chip, status);
    }

    /** okhttp3.MediaType.get, for the chat's multipart parts. */
    public static MediaType parse(String mediaType) {
        return MediaType.get(mediaType);
    }
}
