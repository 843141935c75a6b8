/*
 * Wraps an inflated EditText with a clear button and an optional show-password toggle, configured
 * from android XML attributes plus a phone-segmentation flag. The wrapper registers itself as the
 * inner field's text watcher and focus listener, then forwards those events to one external
 * TextWatcher and one focus listener. The clear button appears only for non-empty text in a
 * focused field while keyboardShown is true. That flag changes only through the KeyboardListener
 * callbacks, so this view must be registered with a SoftKeyboardHelper for the button ever to
 * show. With phone segmentation on, digits are grouped 3-4-4 with spaces, and getTextString strips
 * them again.
 */
package me.ele.pay.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.DensityUtils;

public class EasyEditText extends FrameLayout implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, SoftKeyboardHelper.KeyboardListener {
    /**
     * The phone key listener accepts only these characters: digits, the space needed for the
     * inserted separators, and the hyphen.
     */
    private static final String ACCEPTED_CHARS = "0123456789 -";


    private View clearButton;
    private OnImeActionListener imeActionListener;
    private int imeAction;
    private boolean phoneSegmentation;
    private EditText editText;
    /**
     * Starts false and is changed only by onKeyboardShown and onKeyboardHidden.
     */
    private boolean keyboardShown;

    /**
     * Brings the clear button back when the keyboard opens over existing text; showClearButton
     * still requires focus.
     */
    @Override
    public void onKeyboardShown() {
        keyboardShown = true;
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            showClearButton();
        }
    }

    @Override
    public void onKeyboardHidden() {
        keyboardShown = false;
        hideClearButton();
    }

    public EasyEditText(Context context) {
        this(context, null);
    }

    public EasyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before the lookup, because easy_edit_text exists only once the layout has
     * been inflated into this frame. initAttributes then needs editText for its default hint
     * colour.
     */
    public EasyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        editText = (EditText) findViewById(R2.ViewIds.easy_edit_text);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R2.StyleableIds.EasyEditText);

        // Defaults are a 16 dp text size converted to px (applied in px below), the pay_color_4
        // text colour, plain text input, no IME action, and the field's current hint colour.
        float textSize = array.getDimension(R2.StyleableIds.EasyEditText_android_textSize, DensityUtils.dpToPx(getContext(), 16));
        int textColor = array.getColor(R2.StyleableIds.EasyEditText_android_textColor, getResources().getColor(R2.ColorIds.pay_color_4));
        String text = array.getString(R2.StyleableIds.EasyEditText_android_text);
        String hint = array.getString(R2.StyleableIds.EasyEditText_android_hint);
        int inputType = array.getInt(R2.StyleableIds.EasyEditText_android_inputType, EditorInfo.TYPE_CLASS_TEXT);
        imeAction = array.getInt(R2.StyleableIds.EasyEditText_android_imeOptions, 0);
        int hintColor = array.getColor(R2.StyleableIds.EasyEditText_android_textColorHint, editText.getCurrentHintTextColor());
        phoneSegmentation = array.getBoolean(R2.StyleableIds.EasyEditText_inputTypePhoneSegmentation, false);
        array.recycle();

        // A background set in XML is kept; only a view without one gets the password background.
        if (getBackground() == null) {
            setBackgroundResource(R2.DrawableIds.pay_text_password_background);
        }
        editText.setInputType(inputType);
        // Only an inputType exactly equal to TYPE_CLASS_PHONE gets the restricted key listener; a
        // phone type carrying extra flags does not. isPhoneSegmented uses the same exact
        // comparison.
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return ACCEPTED_CHARS.toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            });
        }
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        editText.setText(text);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        editText.setImeOptions(imeAction);
        editText.setOnFocusChangeListener(this);
        // Fires the listener only for the action configured in imeOptions; any other action
        // returns false, so the framework handles it.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == imeAction && imeActionListener != null) {
                    imeActionListener.onImeAction();
                    return true;
                }
                return false;
            }
        });

        clearButton = findViewById(R2.ViewIds.easy_edit_text_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so afterTextChanged hides the button and the
                // external watcher also sees the change.
                editText.setText("");
            }
        });

        CheckBox pwOpen = (CheckBox) findViewById(R2.ViewIds.easy_edit_text_password_open);
        // The visibility toggle is offered only for the exact plain-text password type.
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            pwOpen.setVisibility(View.VISIBLE);
            pwOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reports a tracking event carrying the new checked state.
                    Map<String, Object> trackMap = new HashMap<>();
                    trackMap.put("status", isChecked);
                    PayTracker.trackPageEvent("1486", trackMap);
                    // Switching the input type can move the cursor, so the selection start is
                    // saved here and restored after the switch.
                    int index = editText.getSelectionStart();
                    if (isChecked) {
                        // 明文
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        // 密文
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    editText.setSelection(index);
                }

            });
        }
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R2.LayoutIds.password_edit_text_layout, this, true);
    }

    public void setOnImeActionClickedListener(OnImeActionListener listener) {
        imeActionListener = listener;
    }

    public interface OnImeActionListener {
        void onImeAction();
    }

    private TextWatcher externalWatcher;

    public void setTextWatcher(TextWatcher watcher) {
        externalWatcher = watcher;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (externalWatcher != null) {
            externalWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (externalWatcher != null) {
            externalWatcher.onTextChanged(s, start, before, count);
        }
        // Reformats only on insertions (count > 0), so deleting characters never re-adds spaces.
        // Each setText re-enters this method; on re-entry the text either ends in the space just
        // added or already has its separator, so it stops.
        if (isPhoneSegmented() && s != null && count > 0) {
            // Example: typing the third digit gives "138", which becomes "138 " with the cursor at
            // the end. At length 8, "138 1234" becomes "138 1234 ", producing the 3-4-4 layout.
            if (s.length() == 3 || s.length() == 8) {
                editText.setText(s + " ");
                editText.setSelection(editText.getText().length());
            } else if (s.length() == 4 || s.length() == 9) {
                char lastChar = s.charAt(s.length() - 1);
                if (lastChar != ' ') {
                    editText.setText(s.subSequence(0, s.length() - 1) + " " + lastChar);
                    editText.setSelection(editText.getText().length());
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button follows the text first, and the external watcher is told last.
        if (s != null && s.length() > 0) {
            showClearButton();
        } else {
            hideClearButton();
        }
        if (externalWatcher != null) {
            externalWatcher.afterTextChanged(s);
        }
    }

    private void showClearButton() {
        // All three conditions are required; while keyboardShown is false the button stays hidden
        // even for focused, non-empty text.
        if (clearButton != null && editText.isFocused() && keyboardShown) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideClearButton() {
        if (clearButton != null) {
            clearButton.setVisibility(View.GONE);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public String getTextString() {
        // Returns the digits without the separators added in onTextChanged, e.g. "138 1234 5678"
        // becomes "13812345678".
        if (isPhoneSegmented()) {
            return editText.getText().toString().replace(" ", "");
        } else {
            return editText.getText().toString();
        }

    }

    /**
     * A null text is ignored rather than clearing the field; otherwise the cursor is placed at the
     * end.
     */
    public void setText(String text) {
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Stores the listener instead of setting it on this FrameLayout. It is then called from
     * onFocusChange, which the inner EditText triggers.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the clear button. Gaining focus restores it for non-empty text and
        // notifies the stored listener.
        if (!hasFocus) {
            hideClearButton();
        } else {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                showClearButton();
            }
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private boolean isPhoneSegmented() {
        // Reads the field's live input type, so segmentation stops applying if the input type is
        // later changed to anything else.
        return editText.getInputType() == InputType.TYPE_CLASS_PHONE && phoneSegmentation;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
