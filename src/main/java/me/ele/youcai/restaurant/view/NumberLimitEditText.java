/*
 * Restricts an EditText to a whole number with no leading zero that lies between minDouble and
 * maxDouble (0 and 100 unless set). Input is checked twice. LimitInputConnectionWrapper vets each
 * committed string, digit key and delete before it reaches the text. A TextWatcher added in init
 * then rechecks the final text, restores lastString when the text fails and passes accepted text
 * to AfterInputTextListener. Both paths use isRightString, which also reports out-of-range values
 * to the listener. Long press, the selection menu and non-number keyboards are switched off in
 * init.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.regex.Pattern;

import me.ele.wp.common.commonutils.StringUtils2;

/**
 * 输入框限制输入数字 无前导零
 */

public class NumberLimitEditText extends EditText implements View.OnFocusChangeListener {

    /**
     * Receives the accepted text after each valid edit, and the attempted string when a
     * well-formed number lies outside the range. Strings with a leading zero or non-digits are
     * rejected without any callback.
     */
    public interface AfterInputTextListener {
        void onAfterInputTextChanged(String text);

        void onBelowMinNum(String string);

        void onAboveMaxNum(String string);
    }

    /**
     * Held so that setTextNoTextWatcher can remove and re-add the same watcher instance.
     */
    public TextWatcher textWatcher;

    public AfterInputTextListener afterInputTextListener;

    /**
     * Inclusive bounds compared against the parsed value; changing them does not recheck text
     * already shown.
     */
    public double maxDouble = 100.0;
    public double minDouble = 0.0;

    /**
     * The last text that passed validation or was empty; the watcher falls back to it when a
     * change is rejected.
     */
    public String lastString = "";
    /**
     * Compiled on first use by isRightString and reused afterwards.
     */
    public Pattern pattern;

    public NumberLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(159, 999);
        init();
    }

    public NumberLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InstantFixClassMap.get(159, 1001);
        init();
    }

    public NumberLimitEditText(Context context) {
        super(context);
        InstantFixClassMap.get(159, 1000);
        init();
    }

    public void setMaxDouble(double maxDouble) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1002);
        if (localchange != null) {//setMaxDouble(double)
            localchange._access$dispatch(1002, this, new Double(maxDouble));
            return;
        }
        this.maxDouble = maxDouble;
    }

    public void setMinDouble(double minDouble) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1003);
        if (localchange != null) {//setMinDouble(double)
            localchange._access$dispatch(1003, this, new Double(minDouble));
            return;
        }
        this.minDouble = minDouble;
    }

    private void init() {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1004);
        if (localchange != null) {//init()
            localchange._access$dispatch(1004, this);
            return;
        }
        // With onCreateActionMode returning false, the selection action mode with its cut, copy
        // and paste menu does not start, so pasting through it is not offered.
        setCustomSelectionActionModeCallback(new ActionModeCallBack());
        // 禁止输入框长按
        setLongClickable(false);
        // 设置只能数字输入
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setOnFocusChangeListener(this);
        textWatcher = new TextWatcher() {
            // The cursor position and inserted length captured in beforeTextChanged, read later in
            // afterTextChanged.
            public int start, after;

            {
                InstantFixClassMap.get(307, 2039);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IncrementalChange localchange = InstantFixClassMap.get(307, 2040);
                if (localchange != null) {//beforeTextChanged(CharSequence,int,int,int)
                    localchange._access$dispatch(2040, this, s, new Integer(start), new Integer(count), new Integer(after));
                    return;
                }
                this.start = start;
                this.after = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IncrementalChange localchange = InstantFixClassMap.get(307, 2041);
                if (localchange != null) {//onTextChanged(CharSequence,int,int,int)
                    localchange._access$dispatch(2041, this, s, new Integer(start), new Integer(before), new Integer(count));
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IncrementalChange localchange = InstantFixClassMap.get(307, 2042);
                if (localchange != null) {//afterTextChanged(Editable)
                    localchange._access$dispatch(2042, this, s);
                    return;
                }
                // Empty text always passes, so the user can clear the field. Non-empty text is
                // validated as a whole, with no inserted input.
                String editStr = s.toString();
                if (!StringUtils2.isEmpty(editStr) && !isRightString(editStr, "")) {
                    // Restoring without the watcher avoids re-entering this method. The cursor
                    // then goes back to where the edit began, but only if the restored text is
                    // long enough to hold it.
                    setTextNoTextWatcher(lastString);
                    if (getText().length() > start) {
                        setSelection(start);
                    }
                } else {
                    lastString = editStr;
                    if (afterInputTextListener != null) {
                        afterInputTextListener.onAfterInputTextChanged(s.toString());
                    }
                    // Puts the cursor after the inserted characters, e.g. typing "3" at position 2
                    // of "12" gives start 2, after 1 and a cursor at 3.
                    setSelection(start + after);
                }
            }
        };
        addTextChangedListener(textWatcher);
    }

    public void setTextNoTextWatcher(CharSequence charSequence) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1005);
        if (localchange != null) {//setTextNoTextWatcher(CharSequence)
            localchange._access$dispatch(1005, this, charSequence);
            return;
        }
        // Removing the watcher around setText keeps this change from being validated or reported
        // as user input, so text set here is not checked against the range.
        this.removeTextChangedListener(textWatcher);
        setText(charSequence);
        this.addTextChangedListener(textWatcher);
    }

    public void setAfterInputTextListener(AfterInputTextListener afterInputTextListener) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1006);
        if (localchange != null) {//setAfterInputTextListener(AfterInputTextListener)
            localchange._access$dispatch(1006, this, afterInputTextListener);
            return;
        }
        this.afterInputTextListener = afterInputTextListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1009);
        if (localchange != null) {//onFocusChange(View,boolean)
            localchange._access$dispatch(1009, this, v, new Boolean(hasFocus));
            return;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1007);
        if (localchange != null) {//onCreateInputConnection(EditorInfo)
            return (InputConnection) localchange._access$dispatch(1007, this, outAttrs);
        }
        // Wraps the keyboard's connection so committed text and key events pass through the checks
        // below; false means the wrapped target cannot be replaced later.
        return new LimitInputConnectionWrapper(super.onCreateInputConnection(outAttrs), false);
    }

    private boolean isRightString(String mStr, CharSequence input) {
        IncrementalChange localchange = InstantFixClassMap.get(159, 1008);
        if (localchange != null) {//isRightString(String,CharSequence)
            return (boolean) localchange._access$dispatch(1008, this, mStr, input);
        }
        // Builds the candidate text: mStr as it is when input is empty, otherwise input inserted
        // at the current selection start. For example, "12" with the cursor at 1 and input "5"
        // gives "152".
        StringBuffer sBuffer = new StringBuffer(mStr);
        // input不为空时,将其插入到光标位置
        if (StringUtils2.isNotEmpty(input.toString())) {
            sBuffer.insert(getSelectionStart(), input);
        }
        String newStr = sBuffer.toString();
        if (pattern == null) {
            // The whole string must match a nonzero first digit followed by any digits, so "0",
            // "05" and "" fail here and return false without a callback.
            pattern = Pattern.compile("^[1-9]+[0-9]*");
        }
        if (pattern.matcher(newStr).matches()) {
            // With the default bounds, "150" parses to 150.0, which exceeds 100.0, so it triggers
            // onAboveMaxNum("150") and is rejected.
            double num = Double.parseDouble(newStr);
            if (num <= maxDouble && num >= minDouble) {
                return true;
            }
            if (num > maxDouble) {
                if (afterInputTextListener != null) {
                    afterInputTextListener.onAboveMaxNum(newStr);
                }
                return false;
            }
            if (num < minDouble) {
                if (afterInputTextListener != null) {
                    afterInputTextListener.onBelowMinNum(newStr);
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Every callback returns false or does nothing; false from onCreateActionMode aborts the
     * action mode before its menu is shown.
     */
    public class ActionModeCallBack implements ActionMode.Callback {
        private ActionModeCallBack() {
            InstantFixClassMap.get(232, 1532);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            IncrementalChange localchange = InstantFixClassMap.get(232, 1533);
            if (localchange != null) {//onCreateActionMode(ActionMode,Menu)
                return (boolean) localchange._access$dispatch(1533, this, mode, menu);
            }
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            IncrementalChange localchange = InstantFixClassMap.get(232, 1534);
            if (localchange != null) {//onPrepareActionMode(ActionMode,Menu)
                return (boolean) localchange._access$dispatch(1534, this, mode, menu);
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            IncrementalChange localchange = InstantFixClassMap.get(232, 1535);
            if (localchange != null) {//onActionItemClicked(ActionMode,MenuItem)
                return (boolean) localchange._access$dispatch(1535, this, mode, item);
            }
            return false;
        }

        // 退出时回调此方法
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            IncrementalChange localchange = InstantFixClassMap.get(232, 1536);
            if (localchange != null) {//onDestroyActionMode(ActionMode)
                localchange._access$dispatch(1536, this, mode);
                return;
            }
        }
    }


    /**
     * Intercepts what the keyboard sends. commitText and sendKeyEvent pass on only changes that
     * keep the text valid and return false otherwise. Every key other than a digit or delete is
     * refused.
     */
    public class LimitInputConnectionWrapper extends InputConnectionWrapper {

        public LimitInputConnectionWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
            InstantFixClassMap.get(201, 1278);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            IncrementalChange localchange = InstantFixClassMap.get(201, 1279);
            if (localchange != null) {//commitText(CharSequence,int)
                return (boolean) localchange._access$dispatch(1279, this, text, new Integer(newCursorPosition));
            }
            // The current text with the committed string inserted at the cursor must form a valid
            // in-range number. Committing "0" at the start of "12", for example, forms "012" and
            // is dropped.
            boolean accepted = isRightString(getText().toString(), text);
            if (accepted) {
                return super.commitText(text, newCursorPosition);
            } else {
                return false;
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            IncrementalChange localchange = InstantFixClassMap.get(201, 1280);
            if (localchange != null) {//sendKeyEvent(KeyEvent)
                return (boolean) localchange._access$dispatch(1280, this, event);
            }
            // Only digit keys are checked here, by turning the key code into the digit it stands
            // for and testing it as if it had been typed at the cursor.
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                // KEYCODE_0 is 7 through KEYCODE_9 at 16, so subtracting KEYCODE_0 gives the digit,
                // e.g. KEYCODE_5 (12) gives "5".
                boolean accepted = isRightString(getText().toString(), String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0));
                if (accepted) {
                    return super.sendKeyEvent(event);
                } else {
                    return false;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                String text = getText().toString();
                if (StringUtils2.isNotEmpty(text)) {
                    // Deleting the only character leaves an empty field, which is allowed without
                    // validation.
                    if (text.length() == 1) {
                        return super.sendKeyEvent(event);
                    }
                    // Checks the text as it would look after the deletion, e.g. deleting the "1"
                    // of "105" leaves "05", which has a leading zero and is refused.
                    text = getDelAfterString(text, getSelectionStart(), getSelectionEnd());
                    // If the deletion would empty the field, as when the whole text is selected,
                    // the event falls through to return false.
                    if (StringUtils2.isNotEmpty(text)) {
                        boolean accepted = isRightString(text, "");
                        if (accepted) {
                            return super.sendKeyEvent(event);
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            } else {
                // Any other key, such as enter, is refused here.
                return false;
            }
        }

        /**
         * Mirrors what a delete key removes: with a collapsed cursor, the character before it;
         * with a selection, the selected range. For example, "123" with the cursor at 2 gives
         * "13". At position 0 the text is returned unchanged.
         */
        private String getDelAfterString(String text, int selectionStart, int selectionEnd) {
            IncrementalChange localchange = InstantFixClassMap.get(201, 1281);
            if (localchange != null) {//getDelAfterString(String,int,int)
                return (String) localchange._access$dispatch(1281, this, text, new Integer(selectionStart), new Integer(selectionEnd));
            }
            if (selectionStart != 0) {
                if (selectionStart == selectionEnd) {
                    text = text.substring(0, selectionStart - 1) + text.substring(selectionEnd);
                } else {
                    text = text.substring(0, selectionStart) + text.substring(selectionEnd);
                }
            }
            return text;
        }
    }

}
