/*
 * Turns long text into a collapsible block with a clickable expand or collapse label at its end.
 * setExpandableText renders one of two states and attaches a ToggleSpan. A click on that span
 * calls setExpandableText again with the opposite state and then runs the optional callback, so
 * the view flips on each tap. The label is tinted with Instabug's primary color, and ToggleSpan
 * removes the link underline.
 */
package app.featurerequest.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.instabug.library.Instabug;

public class TextExpander {

    public static void setExpandableText(final TextView textView, final String fullText,
                                         final String expandText, final String collapseText,
                                         final boolean collapsed, final Runnable callback){

        // Only the first text seen is kept in the tag, because later calls find the tag already
        // set.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }

        // Texts under 170 characters are shown as they are, with no label or click handling.
        if (fullText.length() < 170) {
            textView.setText(fullText);
        } else {
            if (collapsed) {
                // With 200 characters and "more", the result is 170 + 4 + 4 = 178 characters, and
                // the label spans cover 174 to 178.
                String collapsedString = fullText.substring(0, 170) + "... "+ expandText;
                final SpannableStringBuilder builder = new SpannableStringBuilder(collapsedString);

                builder.setSpan(new ForegroundColorSpan(Instabug.getPrimaryColor()),
                        collapsedString.length() - expandText.length(), collapsedString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ToggleSpan() {
                    @Override
                    public void onClick(View view) {
                        // Rebuilds the whole text in the other state rather than editing this
                        // builder; the callback runs after the new text is set.
                        setExpandableText(textView, fullText, expandText, collapseText, !collapsed, callback);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }, collapsedString.length() - expandText.length(), collapsedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);

            } else {
                // The expanded form keeps the full text and appends one space and the collapse
                // label.
                String collapsedString = fullText + " "+ collapseText;
                final SpannableStringBuilder builder = new SpannableStringBuilder(collapsedString);
                builder.setSpan(new ForegroundColorSpan(Instabug.getPrimaryColor()),
                        collapsedString.length() - collapseText.length(), collapsedString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ToggleSpan() {
                    @Override
                    public void onClick(View view) {
                        setExpandableText(textView, fullText, expandText, collapseText, !collapsed, callback);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }, collapsedString.length() - collapseText.length(), collapsedString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Base span with a no-op click that the anonymous subclasses override. updateDrawState does
     * not call super, so no link color or underline is applied; the color comes from the separate
     * ForegroundColorSpan.
     */
    public static class ToggleSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {

        }


        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }
    }
}
