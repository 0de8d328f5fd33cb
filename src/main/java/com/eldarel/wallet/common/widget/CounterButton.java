package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A quantity stepper: "−", an editable number and "+". The value stays within [minValue, maxValue];
 * with allowEmpty the field may be cleared, and the value is then null. Every change made through
 * the buttons or typing is reported to the value change listener, and so is every value given to
 * setValue, also one equal to the value shown (a list row reused for another line sets that line's).
 * Written in Java so that Kotlin callers can use both the property form (counter.value = 1) and
 * the setter form (counter.setMaxValue(10)).
 */
public class CounterButton extends LinearLayout {
    private final TextView minusButton;
    private final TextView plusButton;
    private final EditText valueInput;
    private int minValue = 0;
    private int maxValue = Integer.MAX_VALUE;
    private boolean allowEmpty = false;
    @Nullable private Integer value = 0;
    @Nullable private Function1<? super Integer, Unit> valueChangeListener;
    private boolean updating = false;

    public CounterButton(Context context) {
        this(context, null);
    }

    public CounterButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = makeButton(context, "\u2212");
        plusButton = makeButton(context, "+");
        valueInput = new EditText(context);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueInput.setGravity(Gravity.CENTER);
        valueInput.setMinEms(2);
        addView(minusButton);
        addView(valueInput);
        addView(plusButton);
        minusButton.setOnClickListener(v -> step(-1));
        plusButton.setOnClickListener(v -> step(1));
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (updating) return;
                String text = s.toString().trim();
                if (text.isEmpty()) {
                    if (allowEmpty) apply(null, false, false); else apply(minValue, true, false);
                    return;
                }
                Integer typed;
                try {
                    typed = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    typed = maxValue;
                }
                int clamped = clamp(typed);
                apply(clamped, clamped != typed, false);
            }
        });
        render();
    }

    private static TextView makeButton(Context context, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(18f);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setClickable(true);
        return button;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private void step(int delta) {
        int current = value == null ? minValue : value;
        long next = (long) current + delta;
        apply(clamp((int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, next))), true, false);
    }

    private void apply(@Nullable Integer newValue, boolean rewriteText, boolean report) {
        boolean changed = report || (newValue == null ? value != null : !newValue.equals(value));
        value = newValue;
        if (rewriteText) render(); else renderButtons();
        if (changed && valueChangeListener != null) valueChangeListener.invoke(newValue);
    }

    private void render() {
        updating = true;
        String text = value == null ? "" : String.valueOf(value);
        if (!valueInput.getText().toString().equals(text)) {
            valueInput.setText(text);
            valueInput.setSelection(text.length());
        }
        updating = false;
        renderButtons();
    }

    private void renderButtons() {
        boolean enabled = isEnabled();
        int current = value == null ? minValue : value;
        minusButton.setEnabled(enabled && current > minValue);
        plusButton.setEnabled(enabled && current < maxValue);
        valueInput.setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (valueInput != null) renderButtons();
    }

    @Nullable
    public Integer getValue() {
        return value;
    }

    public void setValue(@Nullable Integer newValue) {
        if (newValue == null && !allowEmpty) newValue = minValue;
        apply(newValue == null ? null : clamp(newValue), true, true);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) maxValue = minValue;
        if (value != null && value < minValue) setValue(minValue); else renderButtons();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(maxValue, minValue);
        if (value != null && value > this.maxValue) setValue(this.maxValue); else renderButtons();
    }

    public boolean getAllowEmpty() {
        return allowEmpty;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    @Nullable
    public Function1<? super Integer, Unit> getValueChangeListener() {
        return valueChangeListener;
    }

    public void setValueChangeListener(@Nullable Function1<? super Integer, Unit> listener) {
        this.valueChangeListener = listener;
    }
}
