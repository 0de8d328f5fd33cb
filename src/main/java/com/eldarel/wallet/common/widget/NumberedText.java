/*
 * Compound view that inflates a number label and a text label into itself and fills their strings
 * and colors from XML attributes, with setters for changing the strings later.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;


public class NumberedText extends LinearLayout
{
    public TextView textView;
    public TextView numberView;

    /**
     * Fallback colors used when there are no attributes or the color attribute is absent.
     */
    private int numberColor = Color.BLACK;
    private int textColor = Color.BLACK;

    public NumberedText (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initView (context, attrs);
    }

    private void initView (Context context, AttributeSet attrs)
    {
        String number = "", text = "";

        // Inflating attaches the layout to this view, so the two findViewById lookups must come
        // after it.
        inflate (getContext (), R.layout.widget_numbered_text, this);

        textView = findViewById (R.id.tvText);
        numberView = findViewById (R.id.tvNumber);

        if (attrs != null)
        {
            // The indices are positions in the NumberedText styleable array: 2 and 0 give the
            // strings, 1 and 3 the colors; recycle runs in finally even if a read throws.
            TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.NumberedText, 0, 0);
            try
            {
                text = a.getString (2);
                number = a.getString (0);
                numberColor = a.getColor (1, Color.BLACK);
                textColor = a.getColor (3, Color.BLACK);
            }
            finally { a.recycle (); }
        }

        // When attrs is null, both labels get the empty defaults and black text.
        textView.setText (text);
        numberView.setText (number);

        textView.setTextColor (textColor);
        numberView.setTextColor (numberColor);
    }

    public void setNumber (String number) { numberView.setText (number); }
    public void setText (String text) { textView.setText (text); }

}
