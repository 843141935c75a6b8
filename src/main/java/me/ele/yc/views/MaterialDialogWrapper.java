package me.ele.yc.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

/**
 * 封装了MaterialDialog
 */
public class MaterialDialogWrapper {

    /**
     * Null when constructed with a null context. Every setter then does nothing and build returns
     * null.
     */
    private MaterialDialog.Builder builder;
    /**
     * Created once by build. It stays null until then, so show, isShowing and dismiss do nothing
     * before it.
     */
    private MaterialDialog dialog;

    /**
     * 构造函数
     */
    public MaterialDialogWrapper(Context context) {
        // Defaults to the light theme.
        this(context, Theme.LIGHT);
    }

    /**
     * 构造函数
     */
    public MaterialDialogWrapper(Context context, Theme theme) {
        if (context != null) {
            builder = new MaterialDialog.Builder(context);
            builder.theme(theme);
            // 设置按钮字体颜色
            builder.positiveColor(Color.parseColor("#3190e8"));
            builder.negativeColor(Color.parseColor("#3190e8"));
            builder.neutralColor(Color.parseColor("#3190e8"));
        }
    }

    /**
     * Whether to dismiss the dialog when the selection is chosen in the list, positive button is clicked, or feedback
     * is sent for input dialogs.
     *
     * @param autoDismiss Auto dismiss
     */
    @NonNull
    public MaterialDialogWrapper autoDismiss(boolean autoDismiss) {
        if (builder != null) {
            builder.autoDismiss(autoDismiss);
        }
        return this;
    }

    /**
     * Sets the dialog title
     *
     * @param titleRes String resource
     */
    @NonNull
    public MaterialDialogWrapper setTitle(int titleRes) {
        if (builder != null) {
            builder.title(titleRes);
        }
        return this;
    }

    /**
     * Sets the dialog title
     *
     * @param title The CharSequence
     */
    @NonNull
    public MaterialDialogWrapper setTitle(CharSequence title) {
        if (builder != null) {
            builder.title(title);
        }
        return this;
    }

    /**
     * The content displayed on the dialog
     *
     * @param contentRes String resource
     */
    @NonNull
    public MaterialDialogWrapper setContent(int contentRes) {
        if (builder != null) {
            builder.content(contentRes);
        }
        return this;
    }

    /**
     * The content displayed on the dialog
     *
     * @param content The CharSequence
     */
    @NonNull
    public MaterialDialogWrapper setContent(CharSequence content) {
        if (builder != null) {
            builder.content(content);
        }
        return this;
    }

    /**
     * The dialog icon as a resource
     *
     * @param iconRes The icon resource ID
     */
    @NonNull
    public MaterialDialogWrapper setIconRes(int iconRes) {
        if (builder != null) {
            builder.iconRes(iconRes);
        }
        return this;
    }

    /**
     * The dialog icon as a drawable
     *
     * @param icon The icon Drawable
     */
    @NonNull
    public MaterialDialogWrapper setIcon(Drawable icon) {
        if (builder != null) {
            builder.icon(icon);
        }
        return this;
    }

    /**
     * The icon used in the dialog, resolved using the attribute ID specified
     *
     * @param iconAttr The icon attribute
     */
    @NonNull
    public MaterialDialogWrapper setIconAttr(int iconAttr) {
        if (builder != null) {
            builder.iconAttr(iconAttr);
        }
        return this;
    }

    /**
     * Sets the text for the positive button.
     *
     * @param text The text
     */
    @NonNull
    public MaterialDialogWrapper setPositiveText(@StringRes int text) {
        if (builder != null) {
            builder.positiveText(text);
        }
        return this;
    }

    /**
     * Sets the text for the positive button.
     *
     * @param text The text
     */
    @NonNull
    public MaterialDialogWrapper setPositiveText(CharSequence text) {
        if (builder != null) {
            builder.positiveText(text);
        }
        return this;
    }

    /**
     * Sets the text for the negative button.
     *
     * @param text The text
     */
    @NonNull
    public MaterialDialogWrapper setNegativeText(CharSequence text) {
        if (builder != null) {
            builder.negativeText(text);
        }
        return this;
    }

    /**
     * Sets the text for the negative button.
     *
     * @param text The text
     */

    @NonNull
    public MaterialDialogWrapper setNegativeText(@StringRes int text) {
        if (builder != null) {
            builder.negativeText(text);
        }
        return this;
    }

    /**
     * Sets the text for the neutral button.
     *
     * @param text The text
     */
    @NonNull
    public MaterialDialogWrapper setNeutralText(CharSequence text) {
        if (builder != null) {
            builder.neutralText(text);
        }
        return this;
    }

    /**
     * Sets the text for the neutral button.
     *
     * @param text The text
     */
    @NonNull
    public MaterialDialogWrapper setNeutralText(@StringRes int text) {
        if (builder != null) {
            builder.neutralText(text);
        }
        return this;
    }

    /**
     * A callback to be invoked regardless of which button was pressed.
     *
     * @param callback The MaterialDialog.ButtonCallback that you can receive clicks with
     */
    @NonNull
    public MaterialDialogWrapper setCallback(MaterialDialog.ButtonCallback callback) {
        if (builder != null) {
            builder.callback(callback);
        }
        return this;
    }

    /**
     * Sets whether the dialog can be canceled.
     *
     * @param cancelable Cancelable
     */
    @NonNull
    public MaterialDialogWrapper setCancelable(boolean cancelable) {
        if (builder != null) {
            builder.cancelable(cancelable);
        }
        return this;
    }

    /**
     * Sets a listener to invoke when the dialog is canceled.
     *
     * @param listener The OnCancelListener that you can receive cancel events with
     */
    @NonNull
    public MaterialDialogWrapper setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (builder != null) {
            builder.cancelListener(listener);
        }
        return this;
    }

    /**
     * Sets a listener to invoke when the dialog is shown.
     *
     * @param listener The OnShowListener that you can receive show events with
     */
    @NonNull
    public MaterialDialogWrapper setOnShowListener(DialogInterface.OnShowListener listener) {
        if (builder != null) {
            builder.showListener(listener);
        }
        return this;
    }

    /**
     * Sets a listener to invoke when the dialog is dismissed.
     *
     * @param listener The OnDismissListener that you can receive dismiss events with
     */

    @NonNull
    public MaterialDialogWrapper setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (builder != null) {
            builder.dismissListener(listener);
        }
        return this;
    }

    /**
     * Sets a listener allowing you to intercept key events.
     *
     * @param listener The OnKeyListener that you can receive onKey events with
     */

    @NonNull
    public MaterialDialogWrapper setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (builder != null) {
            builder.keyListener(listener);
        }
        return this;
    }

    /**
     * Sets a list of items to display.
     *
     * @param itemsRes The resource array of items to display
     */
    @NonNull
    public MaterialDialogWrapper setItems(int itemsRes) {
        if (builder != null) {
            builder.items(itemsRes);
        }
        return this;
    }

    /**
     * Sets a list of items to display.
     *
     * @param items The list of items to display
     */

    @NonNull
    public MaterialDialogWrapper setItems(CharSequence[] items) {
        if (builder != null) {
            builder.items(items);
        }
        return this;
    }

    /**
     * Sets a list of items to display.
     *
     * @param itemsRes The resource array of items to display
     * @param callback The MaterialDialog.ListCallback that you can receive selection events with
     */

    @NonNull
    public MaterialDialogWrapper setItems(int itemsRes, @NonNull MaterialDialog.ListCallback callback) {
        if (builder != null) {
            builder.items(itemsRes);
            // The callback receives selections from the items set just above.
            builder.itemsCallback(callback);
        }
        return this;
    }

    /**
     * Sets a list of items to display.
     *
     * @param items    The list of items to display
     * @param callback The MaterialDialog.ListCallback that you can receive selection events with
     */

    @NonNull
    public MaterialDialogWrapper setItems(CharSequence[] items, @NonNull MaterialDialog.ListCallback callback) {
        if (builder != null) {
            builder.items(items);
            builder.itemsCallback(callback);
        }
        return this;
    }

    /**
     * Sets a RecyclerView adapter and layout manager for the dialog's list.
     *
     * @param adapter       The RecyclerView Adapter
     * @param layoutManager The RecyclerView LayoutManager
     */

    @NonNull
    public MaterialDialogWrapper setAdapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        if (builder != null) {
            // The served material-dialogs (0.8) lists through a ListView only, so the RecyclerView
            // is handed over as the dialog's custom view.
            RecyclerView list = new RecyclerView(builder.getContext());
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
            builder.customView(list, false);
        }
        return this;
    }

    /**
     * Sets the customView that creates the dialog's content.
     *
     * @param layoutRes          The layout resource ID to set as the dialog's content
     * @param wrapInScrollView   Set to true to wrap the view you provided in a ScrollView.
     */

    @NonNull
    public MaterialDialogWrapper setCustomView(int layoutRes, boolean wrapInScrollView) {
        if (builder != null) {
            builder.customView(layoutRes, wrapInScrollView);
        }
        return this;
    }

    /**
     * Sets the customView that creates the dialog's content.
     *
     * @param view               The view to set as the dialog's content
     * @param wrapInScrollView   Set to true to wrap the view you provided in a ScrollView.
     */

    @NonNull
    public MaterialDialogWrapper setCustomView(View view, boolean wrapInScrollView) {
        if (builder != null) {
            builder.customView(view, wrapInScrollView);
        }
        return this;
    }

    /**
     * Sets a list of items to display, and a listener to receive callbacks on item selection.
     *
     * @param selectedIndex The index of the item to select by default.
     * @param callback      The MaterialDialog.ListCallbackSingleChoice that you can receive selection events with
     */
    @NonNull
    public MaterialDialogWrapper setSingleChoiceItems(int selectedIndex,
                                                      @NonNull MaterialDialog.ListCallbackSingleChoice callback) {
        if (builder != null) {
            builder.itemsCallbackSingleChoice(selectedIndex, callback);
        }
        return this;
    }

    /**
     * Sets a list of items to display, and a listener to receive callbacks on item selection.
     *
     * @param selectedIndices The list of item indices to select by default
     * @param callback        The MaterialDialog.ListCallbackMultiChoice that you can receive selection events with
     */
    @NonNull
    public MaterialDialogWrapper setMultiChoiceItems(@Nullable Integer[] selectedIndices,
                                                     @NonNull MaterialDialog.ListCallbackMultiChoice callback) {
        if (builder != null) {
            builder.itemsCallbackMultiChoice(selectedIndices, callback);
        }
        return this;
    }

    /**
     * 创建dialog
     *
     * @return MaterialDialogWrapper
     */
    public MaterialDialogWrapper build() {
        if (builder != null) {
            if (dialog == null) {
                // Later calls reuse the first dialog. Setter calls after the first build change
                // the builder but not the dialog already built.
                dialog = builder.build();
            }
            return this;
        } else {
            // Callers chaining show() on the result must handle null here.
            return null;
        }
    }

    /**
     * 显示
     */
    public void show() {
        if (dialog != null) {
            try {
                // Any exception from show is printed and not rethrown.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否显示
     */
    public boolean isShowing() {
        return (dialog == null) ? false : dialog.isShowing();
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        try {
            // Dismisses only a dialog that is showing. Exceptions are printed and not rethrown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取dialog
     *
     * @return MaterialDialog
     */
    public MaterialDialog getDialog() {
        // Null until build has run with a non-null context.
        return dialog;
    }
}
