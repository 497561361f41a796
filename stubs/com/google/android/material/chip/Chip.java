// Stand-in for com.google.android.material.chip.Chip (Material, not served): a TextView drawn as a rounded pill
// whose fill is the chip background colour (text colour through TextView's setTextColor).
package com.google.android.material.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain TextView here, with no checked state, chip icons or close icon; Material's Chip is a
 * checkable CheckBox.
 */
public class Chip extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    private ColorStateList chipBackgroundColor = ColorStateList.valueOf(0xFFE8EAED);

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        shape.setCornerRadius(16 * density);
        shape.setColor(chipBackgroundColor);
        setBackground(shape);
        setGravity(Gravity.CENTER);
        int h = (int) (12 * density);
        int v = (int) (6 * density);
        setPadding(h, v, h, v);
    }

    public void setChipBackgroundColor(ColorStateList color) {
        chipBackgroundColor = color;
        shape.setColor(color);
    }

    public ColorStateList getChipBackgroundColor() {
        return chipBackgroundColor;
    }
}
