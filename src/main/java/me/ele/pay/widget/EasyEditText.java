/*
 * Compound text field that inflates an EditText with a clear button and a show-password checkbox,
 * configured from standard text attributes. It forwards the inner EditText's text and focus events
 * to an optional external TextWatcher and focus listener, and shows the clear button only while
 * the field is focused, active and non-empty. For phone input it can insert spaces after the third
 * and seventh digits, which getTextString strips again.
 */
package me.ele.pay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.ele.pay.ColorResources;
import me.ele.pay.DrawableResources;
import me.ele.pay.IdResources;
import me.ele.pay.LayoutResources;
import me.ele.pay.StyleableResources;

public class EasyEditText extends FrameLayout implements TextWatcher, View.OnFocusChangeListener,
    TextView.OnEditorActionListener, EditStateListener {

  EditText editText;

  int imeAction;
  private View clearButton;
  private CheckBox passwordOpenBox;

  private boolean phoneSegmentation;

  ImeActionListener imeActionListener;

  private TextWatcher textWatcher;

  private OnFocusChangeListener focusChangeListener;

  /**
   * Set by activate and cleared by deactivate; while false the clear button is never shown.
   */
  private boolean active;

  @Override
  public void activate() {
    active = true;
    if (!TextUtils.isEmpty(editText.getText().toString())) {
      showClearButton();
    }
  }

  @Override
  public void deactivate() {
    active = false;
    hideClearButton();
  }

  public EasyEditText(Context context) {
    this(context, null);
  }

  public EasyEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * inflateLayout must run first, since editText and the views found in initView come from that
   * layout; a subclass overriding it must keep the same ids.
   */
  public EasyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout();
    editText = (EditText) findViewById(IdResources.easy_edit_text);
    initView(context, attrs);
  }

  public void initView(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.EasyEditText);

    // getDimension returns pixels, hence COMPLEX_UNIT_PX later; the fallback is 16dp converted to
    // pixels.
    final float textSize = typedArray.getDimension(
        StyleableResources.EasyEditText_android_textSize,
        DensityUtils.dipToPx(getContext(), 16));
    final int textColor = typedArray.getColor(StyleableResources.EasyEditText_android_textColor,
        getResources().getColor(ColorResources.pay_color_4));
    final String text = typedArray.getString(StyleableResources.EasyEditText_android_text);
    final String hint = typedArray.getString(StyleableResources.EasyEditText_android_hint);
    final int inputType = typedArray
        .getInt(StyleableResources.EasyEditText_android_inputType, InputType.TYPE_CLASS_TEXT);
    final int imeOptions = typedArray.getInt(StyleableResources.EasyEditText_android_imeOptions, 0);
    // Read before any change, so a missing hint colour attribute keeps the layout's own hint
    // colour.
    final int defaultHintTextColor = editText.getCurrentHintTextColor();
    final int hintTextColor = typedArray
        .getColor(StyleableResources.EasyEditText_android_textColorHint, defaultHintTextColor);
    phoneSegmentation = typedArray
        .getBoolean(StyleableResources.EasyEditText_inputTypePhoneSegmentation, false);

    typedArray.recycle();

    // A background from the caller's attributes is kept; only a bare view gets the default.
    if (getBackground() == null) {
      setBackgroundResource(DrawableResources.pay_text_password_background);
    }

    editText.setInputType(inputType);
    if (inputType == InputType.TYPE_CLASS_PHONE) {
      editText.setKeyListener(new PhoneKeyListener(this));
    }
    editText.setOnEditorActionListener(this);
    editText.addTextChangedListener(this);
    editText.setText(text);
    editText.setHint(hint);
    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    editText.setTextColor(textColor);
    editText.setHintTextColor(hintTextColor);
    editText.setImeOptions(imeOptions);
    editText.setOnFocusChangeListener(this);
    imeAction = imeOptions;
    editText.setOnEditorActionListener(new ImeEditorListener(this));

    clearButton = this.findViewById(IdResources.easy_edit_text_clear);
    clearButton.setOnClickListener(new ClearClickListener(this));

    passwordOpenBox = (CheckBox) this.findViewById(IdResources.easy_edit_text_password_open);
    // Matches only exactly TEXT with the password variation; any extra input flag leaves the
    // checkbox hidden.
    if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
      passwordOpenBox.setVisibility(View.VISIBLE);
      passwordOpenBox.setOnCheckedChangeListener(new PasswordCheckListener(this));
    }
  }

  protected void inflateLayout() {
    LayoutInflater.from(getContext()).inflate(LayoutResources.password_edit_text_layout, this,
        true);
  }

  public void setOnImeActionClickedListener(ImeActionListener listener) {
    imeActionListener = listener;
  }

  public void setTextWatcher(TextWatcher textWatcher) {
    this.textWatcher = textWatcher;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (null != textWatcher) {
      textWatcher.beforeTextChanged(s, start, count, after);
    }
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (null != textWatcher) {
      textWatcher.onTextChanged(s, start, before, count);
    }
    // Reacts only to insertions; deletions pass count 0, so removing a space does not add it back
    // right away.
    if (isPhoneSegmented()
        && s != null
        && count > 0) {

      // Example: typing the third digit of 138 gives 138 followed by a space; the nested setText
      // call runs both watchers again and comes back here with length 4 and a trailing space, so
      // nothing more is done.
      if (s.length() == 3 || s.length() == 8) { //第4位或者第9位 增加分隔符
        editText.setText(s + " ");
        editText.setSelection(editText.getText().length());
      } else if (s.length() == 4 || s.length() == 9) { //第四位或者第九位 在末位字符前补分隔符
        char c = s.charAt(s.length() - 1);
        if (c != ' ') {
          editText.setText(s.subSequence(0, s.length() - 1) + " " + s.charAt(s.length() - 1));
          editText.setSelection(editText.getText().length());
        }
      }
    }
  }

  @Override public void afterTextChanged(Editable s) {
    // Runs after every change, including the reformatting setText calls, so the clear button
    // tracks the final text.
    if (s != null && s.length() > 0) {
      showClearButton();
    } else {
      hideClearButton();
    }

    if (null != textWatcher) {
      textWatcher.afterTextChanged(s);
    }
  }

  private void showClearButton() {
    if (clearButton != null && editText.isFocused() && active) {
      clearButton.setVisibility(View.VISIBLE);
    }
  }

  private void hideClearButton() {
    if (clearButton != null) {
      clearButton.setVisibility(View.GONE);
    }
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return false;
  }

  public EditText getEditText() {
    return editText;
  }

  /**
   * With segmentation on, 138 0013 8000 is returned as 13800138000.
   */
  public String getTextString() {
    if (isPhoneSegmented()) {
      return editText.getText().toString().replace(" ", "");
    }
    return editText.getText().toString();
  }

  /**
   * Null is ignored; otherwise the caret is placed after the new text.
   */
  public void setText(String text) {
    if (text != null) {
      editText.setText(text);
      editText.setSelection(text.length());
    }
  }

  /**
   * Does not register on this FrameLayout; the listener is called from onFocusChange when the
   * inner EditText gains focus.
   */
  @Override
  public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
    this.focusChangeListener = onFocusChangeListener;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Focus loss only hides the clear button; the external listener hears focus gains only.
    if (!hasFocus) {
      hideClearButton();
    } else {
      if (!TextUtils.isEmpty(editText.getText().toString())) {
        showClearButton();
      }
      if (null != focusChangeListener) {
        focusChangeListener.onFocusChange(v, hasFocus);
      }
    }
  }

  /**
   * Needs both the exact TYPE_CLASS_PHONE input type and the inputTypePhoneSegmentation attribute.
   */
  private boolean isPhoneSegmented() {
    return editText.getInputType() == InputType.TYPE_CLASS_PHONE
        && phoneSegmentation;
  }

  private static final String ALLOWED_CHARACTERS = "0123456789 -";
}
