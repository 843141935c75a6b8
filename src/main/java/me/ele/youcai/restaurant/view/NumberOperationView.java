/*
 * Shows a whole-number stepper made of a minus button, an editable number and a plus button, kept
 * within a lower bound and an optional upper bound. Button taps and typed text both go through
 * refreshView. refreshView clamps the value, then modifyEditText writes it back and setBtnState
 * enables or disables the buttons. initNumber sets the bounds; until it is called both are 0, so
 * values below 0 clamp to 0 and there is no upper limit.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.youcai.restaurant.R;

public class NumberOperationView extends LinearLayout {

    @BindView(R.id.iv_minus)
    public ImageView minusView;
    @BindView(R.id.iv_add)
    public ImageView addView;
    @BindView(R.id.et_number)
    public EditText numberEditText;
    /**
     * Lower bound; refreshView raises any value at or below it to this value.
     */
    public int minNumber;
    /**
     * Upper bound, used only when it is greater than 0; 0 or less means there is no upper limit.
     */
    public int maxNumber;

    public NumberOperationView(Context context) {
        this(context, null);
    }

    public NumberOperationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberOperationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_number_operation, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        // Must run before the touch-area and listener setup below, because it assigns minusView,
        // addView and numberEditText, which are null until then.
        ButterKnife.bind(this);
        TouchAreaExpander.expandTouchArea(addView, 5, 30, 30, 30);
        TouchAreaExpander.expandTouchArea(minusView, 30, 30, 5, 30);
        setListener();
    }

    private void setListener() {
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustNumber(1);
            }
        });
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustNumber(-1);
            }
        });

        numberEditText.addTextChangedListener(watcher);
    }

    /**
     * This field initializer runs after the superclass constructor and before init(), so the
     * watcher already exists when setListener registers it.
     */
    public SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String number = editable.toString();
            // Empty text is left alone so the user can clear the field while typing. Any other
            // text is clamped at once: typing 15 with a maximum of 10 rewrites it to 10.
            if (!TextUtils.isEmpty(number)) {
                refreshView(Integer.valueOf(number));
            }
        }

    };

    private void adjustNumber(int increaseNumber) {
        // With an empty field the step itself becomes the candidate, so plus gives 1 and minus
        // gives -1 before clamping to the bounds.
        int newNumber = increaseNumber;
        if (!TextUtils.isEmpty(numberEditText.getText().toString())) {
            newNumber = Integer.parseInt(numberEditText.getText().toString()) + increaseNumber;
        }
        refreshView(newNumber);
    }

    public void initNumber(int minNumber, int maxNumber, int initNumber) {
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
        refreshView(initNumber);
    }

    final void refreshView(int newNumber) {
        // Example with min 1 and max 10: 12 becomes 10, 0 becomes 1 and 5 stays 5. With max 0 only
        // the lower bound applies, so 12 stays 12.
        if (maxNumber > 0) {
            if (newNumber >= maxNumber) {
                modifyEditText(maxNumber);
            } else if (newNumber <= minNumber) {
                modifyEditText(minNumber);
            } else {
                modifyEditText(newNumber);
            }
        } else {
            if (newNumber <= minNumber) {
                modifyEditText(minNumber);
            } else {
                modifyEditText(newNumber);
            }
        }
    }

    private void modifyEditText(int number) {
        // The watcher is detached around setText; otherwise the write would fire afterTextChanged,
        // re-enter refreshView and write the text again.
        numberEditText.removeTextChangedListener(watcher);
        numberEditText.setText(String.valueOf(number));
        // Moves the cursor after the last digit of the new text.
        numberEditText.setSelection(numberEditText.getText().toString().length());
        numberEditText.addTextChangedListener(watcher);
        setBtnState(number);
    }

    private void setBtnState(int number) {
        // The upper-bound checks apply only when maxNumber is positive. When min equals max and
        // the value sits on both, the plus and minus buttons are both disabled.
        if (maxNumber > 0 && number == maxNumber && number == minNumber) {
            addView.setEnabled(false);
            minusView.setEnabled(false);
        } else if (maxNumber > 0 && number == maxNumber) {
            addView.setEnabled(false);
            minusView.setEnabled(true);
        } else if (number == minNumber) {
            addView.setEnabled(true);
            minusView.setEnabled(false);
        } else {
            addView.setEnabled(true);
            minusView.setEnabled(true);
        }
    }

    public int getCurrentNumber() {
        // An empty field reads as 0, even when 0 is below minNumber.
        if (TextUtils.isEmpty(numberEditText.getText().toString())) {
            return 0;
        }
        return Integer.valueOf(numberEditText.getText().toString());
    }


}
