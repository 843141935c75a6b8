/*
 * Provides a bottom-sheet dialog containing a titled list, with subclasses supplying the adapter
 * type and the item type. Every constructor calls init, which sets the content layout, pins the
 * window to the bottom at full width, binds views, and installs a list click handler that
 * dismisses before forwarding the click. setup is the subclass hook run at the end of init.
 * setAdapter must be called before setData, because setData pushes its copied list into the
 * adapter.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;

/**
 * 带 listview 的底部弹窗
 */
public abstract class BaseSelectedDialog<T, V extends BaseListAdapter<T>> extends Dialog {
    @BindView(R.id.lv_coupon_list)
    public ListView listView;
    @BindView(R.id.tv_title)
    public TextView titleTextView;

    /**
     * The adapter stays null until setAdapter is called, and setData dereferences it.
     */
    public V adapter;
    /**
     * This value is handed to onCloseListener when the close button is tapped.
     */
    public T item;

    /**
     * The dialog owns this list: setData copies into it, so later changes to the caller's list are
     * not seen.
     */
    public List<T> data = new ArrayList<>();

    public OnItemClickListener onItemClickListener;
    public OnCloseListener onCloseListener;

    public BaseSelectedDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        init(false, null);
    }

    public BaseSelectedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(false, null);
    }

    public BaseSelectedDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(cancelable, cancelListener);
    }

    public void init(boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // With no window, init returns early, leaving the views unbound and skipping setup.
        if (getWindow() == null) return;
        // One flag sets both touch-outside dismissal and cancelability, and the first two
        // constructors pass false.
        this.setCanceledOnTouchOutside(cancelable);
        this.setOnCancelListener(cancelListener);
        this.setContentView(R.layout.dialog_coupon_selected);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Binding must follow setContentView, or the annotated views cannot be found.
        ButterKnife.bind(this);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first and then forwards the click. A tap throws a
                // NullPointerException unless setOnItemClickListener was called beforehand.
                dismiss();
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });

        // setup runs inside the superclass constructor, after binding but before any subclass
        // field initialisers have run.
        setup();
    }

    public void setup() {
    }

    public V getAdapter() {
        return adapter;
    }

    public void setAdapter(V adapter) {
        this.listView.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    public void setData(List<T> data) {
        // The list is cleared before copying, so passing this dialog's own data list would leave
        // it empty.
        this.data.clear();
        this.data.addAll(data);
        adapter.setList(this.data);
    }

    public void setCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @OnClick(R.id.bt_close)
    public void onCloseClick() {
        dismiss();
        if (onCloseListener != null) {
            onCloseListener.onClose(item);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismissing on detach keeps the dialog from outliving the window it was attached to.
        dismiss();
        super.onDetachedFromWindow();
    }

    /**
     * The listener is generic, but the field holding it is raw, so the item type is not checked on
     * the call.
     */
    public interface OnCloseListener<T> {
        void onClose(T item);
    }
}
