/*
 * Wraps an EditText in a FrameLayout, together with a clear button and a show-password checkbox
 * that are inflated from one layout. Text, hint, colours, size, IME action and input type come
 * from styled attributes. The class registers itself as the field's text watcher and focus
 * listener. It updates its own state first and then relays each event to a separately stored
 * TextWatcher or focus listener. The clear button is made visible only when the field has text,
 * has focus and the widget is enabled. In phone mode with segmentation on, typed digits get spaces
 * inserted into a 3-4-4 grouping, and getText strips them again.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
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

import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;

@SuppressWarnings("deprecation")
public class EasyEditText extends FrameLayout implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    public EditText editText;
    public View clearInputView;
    public CheckBox showPasswordToggle;

    public OnImeActionClickedListener onImeActionClickedListener;
    /**
     * IME action id from attribute index 6, defaulting to IME_NULL. It is applied as the field's
     * IME options and is matched against in the editor-action listener.
     */
    public int imeActionId;

    public boolean isSoftKeyboardShow;
    public View.OnFocusChangeListener onFocusChangeListener;
    /**
     * The caller's watcher. It is kept here because the field's own watcher is this class, which
     * forwards each callback to it.
     */
    public TextWatcher textWatcher;
    /**
     * 是否可以自动添加空格
     */
    public boolean inputTypePhoneSegmentation;

    /**
     * Characters the phone key listener accepts: digits, space (needed for segmentation) and
     * hyphen.
     */
    public static final String PHONE_INPUT_TYPE_ACCEPTED = "0123456789 -";

    public EasyEditText(Context context) {
        this(context, null);
    }

    public EasyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before findViewById, and editText must be found before init reads its
     * current hint colour.
     */
    public EasyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
        this.editText = (EditText) findViewById(R.id.edit_text);
        init(context, attrs);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating: 16dp at density 2.75 gives
        // 44.5, which truncates to 44, and 15dp at density 1.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.easy_edit_text_layout, this, true);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the styleable array (0 size, 1 colour, 2 hint colour,
        // 3 text, 4 hint, 5 input type, 6 IME action, 7 segmentation flag). The array is recycled
        // once all are read.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.EasyEditText);
        // The size resolves to pixels, which is why COMPLEX_UNIT_PX is used below.
        float textSize = a.getDimension(0, dp2px(getContext(), 16));
        int textColor = a.getColor(1, getResources().getColor(R.color.black_light));
        String text = a.getString(3);
        String hint = a.getString(4);
        int inputType = a.getInt(5, InputType.TYPE_CLASS_TEXT);
        imeActionId = a.getInt(6, EditorInfo.IME_NULL);
        int hintTextColor = a.getColor(2, editText.getCurrentHintTextColor());
        inputTypePhoneSegmentation = a.getBoolean(7, false);
        a.recycle();
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintTextColor);
        editText.setImeOptions(imeActionId);
        editText.setOnFocusChangeListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the action only when it matches imeActionId and a listener is set.
                // Otherwise it returns false so the editor's default handling runs.
                if (actionId == EasyEditText.this.imeActionId && EasyEditText.this.onImeActionClickedListener != null) {
                    EasyEditText.this.onImeActionClickedListener.onImeActionClicked();
                    return true;
                }
                return false;
            }
        });
        clearInputView = findViewById(R.id.easy_edit_text_clear);
        clearInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text callbacks, so afterTextChanged hides this button again.
                editText.setText("");
            }
        });
        showPasswordToggle = (CheckBox) findViewById(R.id.easy_edit_text_cb);
        setInputType(inputType);
        // Set after the input type, since switching the type clears the field.
        editText.setText(text);
    }

    public void setInputType(int inputType) {
        setEditTextInputType(inputType);
        // Only the exact combination counts as a password type; any extra flag bits hide the
        // toggle.
        boolean isPasswordInputType = inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (showPasswordToggle != null) {
            showPasswordToggle.setVisibility(isPasswordInputType ? View.VISIBLE : View.GONE);
            // Each call installs a fresh checkbox listener that switches between hidden and
            // visible password text.
            showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changing the input type can move the cursor, so its position is saved and
                    // restored.
                    int selectionStart = editText.getSelectionStart();
                    if (isChecked) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    editText.setSelection(selectionStart);
                }
            });
        }
    }

    private void setEditTextInputType(int inputType) {
        // Any current text is discarded on every type change.
        editText.setText("");
        editText.setInputType(inputType);
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            // Only the exact TYPE_CLASS_PHONE value gets this filter. It rejects characters
            // outside PHONE_INPUT_TYPE_ACCEPTED and reports phone as its type, so the phone keypad
            // stays up.
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                public char[] getAcceptedChars() {
                    return PHONE_INPUT_TYPE_ACCEPTED.toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }
            });
        }
    }

    public void setHint(@StringRes int hintResId) {
        editText.setHint(hintResId);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnImeActionClickedListener(OnImeActionClickedListener onImeActionClickedListener) {
        this.onImeActionClickedListener = onImeActionClickedListener;
    }

    public void setTextChangedListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The external watcher sees the user's edit before any segmentation rewrite. It then sees
        // the rewrite as well, because setText re-enters this method.
        if (textWatcher != null) {
            textWatcher.onTextChanged(text, start, before, count);
        }
        // count > 0 limits this to insertions, so deleting back over a space does not re-add it.
        if (isInputTypePhoneSegmentation() && text != null && count > 0) { //设置输入类型为电话,并可以自动添加空格时
            // Example: typing 138 gives length 3, which is rewritten to "138 "; the re-entrant
            // call sees length 4 ending in a space and stops. Reaching "138 0013" (length 8) adds
            // the second space, giving the form 138 0013 8000.
            if (text.length() == 3 || text.length() == 8) { //长度为3或8时在末尾添加空格
                editText.setText(text + " ");
                // The cursor moves to the end after every rewrite.
                editText.setSelection(editText.getText().length());
            } else if (text.length() == 4 || text.length() == 9) { //长度为4或9且末位不是空格时,在末位前插入空格
                if (text.charAt(text.length() - 1) != ' ') {
                    editText.setText(text.subSequence(0, text.length() - 1) + " " + text.charAt(text.length() - 1));
                    editText.setSelection(editText.getText().length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the button regardless of focus. Non-empty text shows it only if the
        // field is focused and enabled.
        if (s != null && s.length() > 0) {
            showClearIcon();
        } else {
            hideClearIcon();
        }

        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    private void showClearIcon() {
        // Text is not checked here; the callers check it.
        if (clearInputView != null && editText.isFocused() && isEnabled()) {
            clearInputView.setVisibility(View.VISIBLE);
        }
    }

    private void hideClearIcon() {
        if (clearInputView != null) {
            clearInputView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        if (isInputTypePhoneSegmentation()) {
            // Strips every space, so "138 0013 8000" becomes "13800138000"; hyphens are kept.
            return editText.getText().toString().replace(" ", "");
        }
        return editText.getText().toString();
    }

    public void setText(String text) {
        // A null value leaves the current text unchanged. Otherwise the cursor is placed after the
        // new text.
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the clear icon; the stored listener hears both gains and losses.
        if (!hasFocus) {
            hideClearIcon();
        } else {
            // Regaining focus shows the button only if there is text to clear.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                showClearIcon();
            }
        }
        if (this.onFocusChangeListener != null) {
            this.onFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    public interface OnImeActionClickedListener {
        void onImeActionClicked();
    }

    private boolean isInputTypePhoneSegmentation() {
        // Reads the field's live input type, so the flag has effect only while that type is
        // exactly TYPE_CLASS_PHONE.
        return editText.getInputType() == InputType.TYPE_CLASS_PHONE && inputTypePhoneSegmentation;
    }

    public void onShow() {
        isSoftKeyboardShow = true;
        // The clear button shows only if there is text, and only if the field is focused and
        // enabled.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            showClearIcon();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The clear button and the field are disabled along with the container, so the button
        // stops reacting to clicks.
        clearInputView.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void onHide() {
        isSoftKeyboardShow = false;
        // Hides the clear button whether or not there is text.
        hideClearIcon();
    }
}
