/*
 * Builds a vertical layout of term-by-term trends. It holds a TrendChartView given the terms as
 * labels, the overall values and the class averages, then a legend note, then an Overall row, then
 * one row per subject. Each row shows a title, a coloured change marker, the values joined with
 * arrows and, when present, its flags. setData rebuilds everything on each call, using
 * createSubjectRow and createLabel for the pieces.
 */
package com.lorvazo.parentapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvazo.parentapp.model.TrendSubject;

import app.ui.parent.PercentFormatter;
import app.ui.parent.TrendChartView;

import java.util.List;

import app.theme.ColorUtils;
import com.lorvazo.parentapp.R;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class TrendDetailView extends LinearLayout {
    /**
     * ARGB colours: green marks gains of five points or more, and red marks drops of five or more
     * as well as flag text.
     */
    public final int positiveColor = 0xFF1A7F37;
    public final int negativeColor = 0xFFC62828;
    public TrendDetailView(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }
    public final void setData(List<String> terms, List<Double> classAvg, List<Double> overall, Double average, List<TrendSubject> subjects) {
        // Clearing first means repeated calls replace the content instead of appending to it.
        removeAllViews();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the chart spans the width and takes its
        // own height.
        TrendChartView chart = new TrendChartView(getContext()); chart.labels = terms; chart.values = overall; chart.compareValues = classAvg; chart.invalidate(); addView(chart, new LinearLayout.LayoutParams(-1, -2));
        TextView note=createLabel("Solid: student   Dashed: class average   Absent entries are not counted as zero.",11,getMuted(),false);note.setPadding(0,0,0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getResources().getDisplayMetrics()));addView(note);
        // The overall average is passed in as the Overall row's delta, with no flags.
        addView(createSubjectRow("Overall", overall, average, EmptyList.INSTANCE));
        for (TrendSubject item : subjects) addView(createSubjectRow(item.getSubject(),item.getValues(),item.getDelta(),item.getFlags()));
    }
    public final LinearLayout createSubjectRow(String title, List<?> values, Double delta, List<?> issues) {
        LinearLayout row = new LinearLayout(getContext()); row.setOrientation(VERTICAL); row.setPadding(0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,getResources().getDisplayMetrics()),0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,getResources().getDisplayMetrics()));
        LinearLayout header = new LinearLayout(getContext()); header.setOrientation(HORIZONTAL); header.setGravity(android.view.Gravity.CENTER_VERTICAL);
        TextView label=createLabel(title,14,getOnSurface(),true);label.setLayoutParams(new LinearLayout.LayoutParams(0,-2,1));header.addView(label);
        // Changes of five points or more in either direction are highlighted.
        int color=delta==null?getMuted():(delta>=5?positiveColor:delta<=-5?negativeColor:getMuted());
        // For example, delta 7.25 shows "▲ +7.3" in green, -3.0 shows "▼ -3.0" in the muted
        // colour, 0 shows "■ 0.0" and null shows a dash.
        header.addView(createLabel(delta==null?"–":delta>0?String.format("▲ +%.1f",delta):delta<0?String.format("▼ %.1f",delta):"■ 0.0",13,color,true));
        row.addView(header);
        // A limit of -1 joins every value with no truncation, each one formatted by
        // PercentFormatter.DEFAULT.
        row.addView(createLabel(CollectionsKt.joinToString(values, "  →  ", "", "", -1, "...", PercentFormatter.DEFAULT),12,getMuted(),false));
        // Flags are joined with bullets and drawn in bold red; an empty list adds no line.
        if (!issues.isEmpty()) row.addView(createLabel(CollectionsKt.joinToString(issues, " • ", "", "", -1, "...", null),12,negativeColor,true));
        return row;
    }
    public final TextView createLabel(String value,float size,int color,boolean bold){TextView t=new TextView(getContext());t.setText(value);t.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);t.setTextColor(color);if(bold)t.setTypeface(t.getTypeface(),android.graphics.Typeface.BOLD);return t;}
    private int getOnSurface(){return ColorUtils.resolveThemeColor(this, R.attr.colorOnSurface);}private int getMuted(){return ColorUtils.resolveThemeColor(this, R.attr.colorOnSurfaceVariant);}
}
