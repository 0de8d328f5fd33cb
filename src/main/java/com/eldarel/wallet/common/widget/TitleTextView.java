/*
 * Compound view pairing a title label with a content label, both inflated from a layout into this
 * LinearLayout. initView applies text, colors and typeface styles from XML attributes once the
 * child views exist, and the public setters change each property afterwards. getContent exposes
 * the content TextView itself, so callers can alter it beyond what the setters offer.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarel.tsumoro.R;


public class TitleTextView extends LinearLayout
{
    private TextView titleView;
    private TextView contentView;
    /**
     * Defaults used when no attributes are read or a color attribute is missing.
     */
    private int titleColor = Color.BLACK;
    private int contentColor = Color.BLACK;

    public TitleTextView (Context context)
    {
        super (context);
        // Views built in code pass null attrs, so only the defaults and the layout's own content
        // apply.
        initView(context, null);
    }

    public TitleTextView (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        initView (context, attrs);
    }

    private void initView (Context context, AttributeSet attrs)
    {
        int titleStyle = Typeface.NORMAL;
        int contentStyle = Typeface.NORMAL;
        String title = "", content = "";

        // Inflation must precede the findViewById calls because it is what attaches the title and
        // content views to this layout.
        inflate (getContext (), R.layout.title_textview, this);

        titleView = findViewById (R.id.tvTitle);
        contentView = findViewById (R.id.tvContent);

        if (attrs != null)
        {
            // Indices are positions in the TitleTextView styleable array; the style ints are
            // passed on as Typeface constants such as NORMAL or BOLD.
            TypedArray a = context.obtainStyledAttributes (attrs, R.styleable.TitleTextView, 0, 0);
            try
            {
                title = a.getString (4);
                content = a.getString (3);
                titleColor = a.getColor (1, Color.BLACK);
                contentColor = a.getColor (0, Color.BLACK);
                titleStyle = a.getInt (5, Typeface.NORMAL);
                contentStyle = a.getInt (2, Typeface.NORMAL);
            }
            finally { a.recycle (); }
        }

        titleView.setText (title);
        titleView.setTextColor (titleColor);
        contentView.setTextColor (contentColor);
        // The style setters build on each label's current typeface, so they must run after
        // inflation has given the views one.
        setTitleStyle (titleStyle);
        setContentStyle (contentStyle);

        // A null or empty content attribute leaves whatever text the inflated layout gives the
        // content view, whereas the title is always overwritten.
        if (!TextUtils.isEmpty (content)) contentView.setText (content);
    }

    public TextView getContent () { return contentView; }
    public void setContent (String content) { contentView.setText (content); }
    public void setContentColor (int color) { contentView.setTextColor (color); }
    /**
     * Keeps the label's current font family and applies only the requested style to it.
     */
    public void setContentStyle (int style) { contentView.setTypeface (contentView.getTypeface (), style); }

    public void setTitle (String title) { titleView.setText (title); }
    public void setTitleColor (int color) { titleView.setTextColor (color); }
    public void setTitleStyle (int style) { titleView.setTypeface (titleView.getTypeface (), style); }
}
