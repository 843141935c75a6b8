/*
 * Builds a full-screen modal dialog from options collected by a fluent Builder. build() passes the
 * Builder to the private constructor, which inflates the layout and wires every view at once in
 * setupViews, and onCreate later restyles the window. The window is stretched over the whole
 * screen with a dim-color background, so the card sits inside rootContainer and outside taps are
 * handled by views. Button, close and root listeners keep the Builder and read its listeners at
 * click time; a missing listener means the tap just dismisses.
 */
package me.ele.design.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.components.refresh.ResourceIds;
import me.ele.design.DimenUtils;

public class CommonDialog extends Dialog {

  /**
   * Sentinel for "no background resource given"; a button left at this value keeps the layout's
   * own background.
   */
  private static final int NO_RESOURCE = -1;

  /**
   * Sentinel for "no color given". Because 0 is also a valid ARGB value (fully transparent black),
   * that exact color cannot be requested; it always means keep the layout's color.
   */
  private static final int DEFAULT_COLOR = 0;

  public static final int VERTICAL = LinearLayout.VERTICAL;
  public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

  private TextView titleView;
  private TextView contentView;
  private TextView tipsView;
  private TextView negativeButton;
  private TextView positiveButton;
  private ImageView closeButton;
  private LinearLayout buttonContainer;
  private FrameLayout customContainer;
  private RelativeLayout rootContainer;
  private LinearLayout dialogContainer;
  private ImageView iconView;

  @IntDef({VERTICAL, HORIZONTAL}) public @interface Orientation {}

  /**
   * Views are inflated and filled here in the constructor, not in onCreate, so the dialog is fully
   * configured as soon as build() returns, before show().
   */
  private CommonDialog(Builder builder) {
    super(builder.context);
    setupViews(builder);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    if (window != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // On Lollipop and later, dropping translucent status and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the system bar backgrounds
        // itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
      // A full-screen window painted with the dim color takes over from the platform's
      // behind-window dimming, which is then cleared so the screen is not dimmed twice.
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT);
      window.setBackgroundDrawable(
          new ColorDrawable(ContextCompat.getColor(getContext(), ResourceIds.ColorIds.design_dialog_dim)));
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      // Animation resource 0 means no window animation, so the dialog appears and disappears
      // instantly.
      window.setWindowAnimations(0);
    }
  }

  private void setupViews(final Builder builder) {
    // Must run before setContentView; Android rejects window features requested after content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(ResourceIds.LayoutIds.design_dialog_eleme);

    titleView = findViewById(ResourceIds.ViewIds.title);
    contentView = findViewById(ResourceIds.ViewIds.content);
    tipsView = findViewById(ResourceIds.ViewIds.tips);
    negativeButton = findViewById(ResourceIds.ViewIds.negative_btn);
    positiveButton = findViewById(ResourceIds.ViewIds.positive_btn);
    closeButton = findViewById(ResourceIds.ViewIds.close_btn);
    rootContainer = findViewById(ResourceIds.ViewIds.root_container);
    dialogContainer = findViewById(ResourceIds.ViewIds.dialog_container);
    customContainer = findViewById(ResourceIds.ViewIds.custom_container);
    buttonContainer = findViewById(ResourceIds.ViewIds.btn_container);
    iconView = findViewById(ResourceIds.ViewIds.icon);

    // Title and message are set even when null, which leaves those TextViews empty.
    titleView.setText(builder.title);
    if (builder.titleColor != DEFAULT_COLOR) {
      titleView.setTextColor(builder.titleColor);
    }
    contentView.setText(builder.message);
    // LinkMovementMethod makes links inside a spanned message clickable; tips get the same
    // treatment below.
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    if (builder.messageColor != DEFAULT_COLOR) {
      contentView.setTextColor(builder.messageColor);
    }

    // Tips are touched only when given; otherwise the tips view keeps whatever visibility the
    // layout declares.
    if (builder.tips != null) {
      tipsView.setVisibility(View.VISIBLE);
      tipsView.setText(builder.tips);
      tipsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // A button appears only when its text is set; color, background and listener options for a
    // button without text have no effect.
    if (builder.negativeText != null) {
      negativeButton.setText(builder.negativeText);
      if (builder.negativeTextColor != DEFAULT_COLOR) {
        negativeButton.setTextColor(builder.negativeTextColor);
      }
      if (builder.negativeBackground != NO_RESOURCE) {
        negativeButton.setBackgroundResource(builder.negativeBackground);
      }
      negativeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With a listener, the dialog stays open unless the listener dismisses it; without one,
          // the tap simply dismisses.
          if (builder.negativeListener != null) {
            builder.negativeListener.onClick(CommonDialog.this);
          }
          else {
            CommonDialog.this.dismiss();
          }
        }
      });
    }
    else {
      negativeButton.setVisibility(View.GONE);
    }

    if (builder.positiveText != null) {
      positiveButton.setText(builder.positiveText);
      if (builder.positiveTextColor != DEFAULT_COLOR) {
        positiveButton.setTextColor(builder.positiveTextColor);
      }
      if (builder.positiveBackground != NO_RESOURCE) {
        positiveButton.setBackgroundResource(builder.positiveBackground);
      }
      positiveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (builder.positiveListener != null) {
            builder.positiveListener.onClick(CommonDialog.this);
          }
          else {
            CommonDialog.this.dismiss();
          }
        }
      });
    }
    else {
      positiveButton.setVisibility(View.GONE);
    }

    // In vertical mode each button drops its weight and takes the full width, so the two stack
    // instead of sharing one row.
    if (builder.orientation == VERTICAL) {
      buttonContainer.setOrientation(VERTICAL);
      LinearLayout.LayoutParams negativeLayoutParams = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
      negativeLayoutParams.weight = 0;
      negativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      negativeButton.setLayoutParams(negativeLayoutParams);

      LinearLayout.LayoutParams positiveLayoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
      positiveLayoutParams.weight = 0;
      positiveLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      positiveButton.setLayoutParams(positiveLayoutParams);

      // bringChildToFront in a LinearLayout moves the child to the end of the child list, so the
      // negative button is laid out below the positive one.
      buttonContainer.bringChildToFront(negativeButton);
    }

    // The custom view is added as is, so it must not already have a parent; addView rejects a view
    // that has one.
    if (builder.customView != null) {
      customContainer.addView(builder.customView);
    }
    else {
      customContainer.setVisibility(View.GONE);
    }

    // Hides both the content container and the message view, so no space is left for a message.
    if (builder.hideContent) {
      findViewById(ResourceIds.ViewIds.content_container).setVisibility(View.GONE);
      contentView.setVisibility(View.GONE);
    }

    // The close button is visible by default; when hidden it gets no listener and closeListener is
    // never used.
    if (builder.closeButtonVisible) {
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (builder.closeListener != null) {
            builder.closeListener.onClick(CommonDialog.this);
          }
          else {
            CommonDialog.this.dismiss();
          }
        }
      });
    }
    else {
      closeButton.setVisibility(View.GONE);
    }

    // Since the window covers the whole screen, an outside tap lands on rootContainer, whose
    // listener dismisses. Making dialogContainer clickable lets it consume taps inside the card so
    // they never reach rootContainer. dismiss is called, not cancel, so a cancel listener does not
    // run.
    if (builder.canceledOnTouchOutside) {
      rootContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CommonDialog.this.dismiss();
        }
      });
      dialogContainer.setClickable(true);
    }

    // Also handed to the platform; setCancelable governs whether the back key can cancel the
    // dialog.
    setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    setCancelable(builder.cancelable);

    // When an icon is given, the title also gets a 10 dp top margin to make room below it.
    if (builder.icon != null) {
        iconView.setImageDrawable(builder.icon);
        iconView.setVisibility(View.VISIBLE);
        // Shift the icon up by 40% of its height once it has been measured
        iconView.post(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) iconView.getLayoutParams()).setMargins(0, (int)(-iconView.getHeight() * 0.4), 0, 0);
                iconView.requestLayout();
            }
        });

        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).setMargins(0, DimenUtils.dpToPx(getContext(), 10), 0, 0);
    }
    else {
        iconView.setVisibility(View.GONE);
    }
  }

  /**
   * The only way to get a Builder, since its constructor is private.
   */
  public static Builder builder(Context context) {
    return new Builder(context);
  }

  /**
   * Shared by both buttons and the close icon; it receives the dialog so the listener can dismiss
   * it itself.
   */
  public interface OnDialogClickListener {

    void onClick(CommonDialog dialog);
  }

  /**
   * Only collects options; no view is touched until build(). Each build() makes a new dialog from
   * the current values, so one Builder can produce several dialogs.
   */
  public static class Builder {

    private Context context;

    private CharSequence title;
    private CharSequence message;
    private CharSequence tips;

    private CharSequence negativeText;
    private OnDialogClickListener negativeListener;

    private CharSequence positiveText;
    private OnDialogClickListener positiveListener;

    private View customView;

    /**
     * Left at DEFAULT_COLOR or NO_RESOURCE, these keep the layout's own styling.
     */
    private int titleColor = DEFAULT_COLOR;
    private int messageColor = DEFAULT_COLOR;

    private int negativeTextColor = DEFAULT_COLOR;
    private int negativeBackground = NO_RESOURCE;
    private int positiveTextColor = DEFAULT_COLOR;
    private int positiveBackground = NO_RESOURCE;


    /**
     * Buttons sit side by side unless orientation(VERTICAL) is called.
     */
    private int orientation = HORIZONTAL;

    private boolean hideContent = false;

    private boolean closeButtonVisible = true;

    private boolean cancelable = true;

    private boolean canceledOnTouchOutside = true;

    /**
     * Read only when the close button is visible; null means tapping it dismisses.
     */
    private OnDialogClickListener closeListener;
    
    private Drawable icon;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder title(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder titleColor(@ColorInt int titleColor) {
      this.titleColor = titleColor;
      return this;
    }

    public Builder message(CharSequence message) {
      this.message = message;
      return this;
    }

    public Builder messageColor(@ColorInt int messageColor) {
      this.messageColor = messageColor;
      return this;
    }

    public Builder tips(CharSequence tips) {
      this.tips = tips;
      return this;
    }

    public Builder negativeText(CharSequence negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public Builder negativeTextColor(@ColorInt int negativeTextColor) {
      this.negativeTextColor = negativeTextColor;
      return this;
    }

    public Builder negativeBackground(@DrawableRes int negativeBackground) {
      this.negativeBackground = negativeBackground;
      return this;
    }

    public Builder negativeListener(OnDialogClickListener negativeListener) {
      this.negativeListener = negativeListener;
      return this;
    }

    public Builder positiveText(CharSequence positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public Builder positiveTextColor(@ColorInt int positiveTextColor) {
      this.positiveTextColor = positiveTextColor;
      return this;
    }

    public Builder positiveBackground(@DrawableRes int positiveBackground) {
      this.positiveBackground = positiveBackground;
      return this;
    }

    public Builder positiveListener(OnDialogClickListener positiveListener) {
      this.positiveListener = positiveListener;
      return this;
    }

    public Builder orientation(@Orientation int orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder customView(View customView) {
      this.customView = customView;
      return this;
    }

    public Builder hideContent() {
      this.hideContent = true;
      return this;
    }

    public Builder closeButtonVisible(boolean closeButtonVisible) {
      this.closeButtonVisible = closeButtonVisible;
      return this;
    }

    public Builder closeListener(OnDialogClickListener closeListener) {
      this.closeListener = closeListener;
      return this;
    }

    public Builder cancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public Builder icon(Drawable icon) {
      this.icon = icon;
      return this;
    }

    public CommonDialog build() {
      return new CommonDialog(this);
    }

    /**
     * Shortcut for build().show(); the dialog is not returned, so the caller cannot dismiss it
     * from outside.
     */
    public void show() {
      build().show();
    }
  }
}
