// Stand-in for com.google.android.material.textfield.TextInputLayout (Material, not served): a LinearLayout holding
// its EditText and, once a click listener is set, the end icon (an ImageButton with the id Material gives it,
// text_input_end_icon). The layout's android:hint goes to the EditText.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorvazo.parentapp.R;

public class TextInputLayout extends LinearLayout {
    private final ImageButton endIcon;
    private final CharSequence hint;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
        endIcon = new ImageButton(context);
        endIcon.setId(R.id.text_input_end_icon);
        endIcon.setImageResource(android.R.drawable.ic_menu_camera);
        endIcon.setVisibility(GONE);
        super.addView(endIcon, -1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The EditText goes before the end icon and takes the remaining width. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText is accepted here; Material throws IllegalArgumentException and allows
        // only one.
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            if (hint != null && editText.getHint() == null) {
                editText.setHint(hint);
            }
            super.addView(child, 0, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        } else {
            super.addView(child, index, params);
        }
    }

    public void setEndIconOnClickListener(View.OnClickListener listener) {
        endIcon.setOnClickListener(listener);
        // Visibility follows only whether a listener is set and the camera image is fixed;
        // Material shows the end icon according to its end icon mode.
        endIcon.setVisibility(listener != null ? VISIBLE : GONE);
    }
}
