/*
 * Stops the layout from taking a child EditText's hint as its floating label, so the hint stays
 * inside the field.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class InputTextLayoutNoHint extends TextInputLayout
{

    public InputTextLayoutNoHint (Context context, AttributeSet attrs) {
    this (context, attrs, 0);
  }

    public InputTextLayoutNoHint (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    @Override
    public void addView (View child, int index, ViewGroup.LayoutParams params)
    {
        // Only EditText children get the hint juggling; every other child goes straight to the
        // parent.
        if (!(child instanceof EditText)) super.addView (child, index, params);
        else
        {
            EditText editText = (EditText) child;

            CharSequence hint = editText.getHint ();

            // With the hint cleared, the parent finds nothing to adopt when the child is attached;
            // restoring it afterwards puts the original hint, or null, back on the field.
            editText.setHint (null);
            super.addView (child, index, params);
            editText.setHint (hint);
        }
    }

}
