// Stand-in for com.github.davidpizarro:pinview, which is not served here in a usable form: only the members this app calls.
package com.dpizarro.pinview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldarel.tsumoro.R;

/**
 * A row of one-digit boxes (numberPinBoxes, default 4). Typing moves to the next box, deleting in an
 * empty box moves back. When every box is filled the listener gets (true, pin); when a full pin is
 * broken again it gets (false, what is left).
 */
public class PinView extends LinearLayout {

    public interface OnCompleteListener {
        void onComplete(boolean completed, String pinResults);
    }

    private int numberPinBoxes = 4;
    private EditText[] boxes = new EditText[0];
    private OnCompleteListener listener;
    private boolean wasComplete;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (attrs != null) {
            // Only numberPinBoxes is read from the layout attributes; other attributes the library
            // defines, such as split or numberCharacters, have no effect in this stub, and each
            // box always holds exactly one character.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DpizarroPinView);
            numberPinBoxes = Math.max(1, a.getInt(R.styleable.DpizarroPinView_numberPinBoxes, numberPinBoxes));
            a.recycle();
        }
        buildBoxes();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public int getNumberPinBoxes() {
        return numberPinBoxes;
    }

    public void setNumberPinBoxes(int count) {
        if (count < 1) return;
        numberPinBoxes = count;
        buildBoxes();
    }

    /** The digits typed so far, in box order. */
    public String getPinResults() {
        StringBuilder pin = new StringBuilder();
        for (EditText box : boxes) pin.append(box.getText());
        return pin.toString();
    }

    /** Empties every box and focuses the first. */
    public void clear() {
        for (EditText box : boxes) box.setText("");
        wasComplete = false;
        if (boxes.length > 0) boxes[0].requestFocus();
    }

    private void buildBoxes() {
        removeAllViews();
        boxes = new EditText[numberPinBoxes];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < numberPinBoxes; i++) {
            final int index = i;
            EditText box = new EditText(getContext());
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setEms(1);
            LayoutParams params = new LayoutParams((int) (44 * density), LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && index + 1 < boxes.length) boxes[index + 1].requestFocus();
                    checkComplete();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].getText().length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            addView(box, params);
        }
    }

    private void checkComplete() {
        String pin = getPinResults();
        boolean complete = pin.length() == boxes.length;
        if (complete) {
            wasComplete = true;
            if (listener != null) listener.onComplete(true, pin);
        } else if (wasComplete) {
            wasComplete = false;
            if (listener != null) listener.onComplete(false, pin);
        }
    }
}
