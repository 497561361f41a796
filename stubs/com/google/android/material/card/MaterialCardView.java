// Stand-in for com.google.android.material.card.MaterialCardView (Material, not served): a FrameLayout drawn as a
// rounded card (white unless set) with a thin outline.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private ColorStateList backgroundColor = ColorStateList.valueOf(Color.WHITE);

    public MaterialCardView(Context context) {
        this(context, null);
    }

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Corner radius, outline and white fill are fixed and layout attributes are ignored;
        // Material takes them from attributes and theme and draws no outline by default.
        shape.setCornerRadius(12 * density);
        shape.setColor(backgroundColor);
        shape.setStroke(Math.max(1, (int) density), 0xFFDADCE0);
        setBackground(shape);
    }

    public void setCardBackgroundColor(int color) {
        backgroundColor = ColorStateList.valueOf(color);
        shape.setColor(backgroundColor);
    }

    public ColorStateList getCardBackgroundColor() {
        return backgroundColor;
    }
}
