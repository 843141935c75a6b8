/*
 * Shows a titled list of reasons and lets the user pick one row. Once a hint is set, the user can
 * instead type a custom reason in an input field that the last row unlocks. Row clicks read the
 * ReasonItem stored as the clicked view's tag into the shared reasonItem field and notify the
 * registered listener. Text edits write into that same field with type -1, and the getters report
 * the current choice, using -2 as the type when nothing is chosen.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.ReasonItem;
import me.ele.youcai.restaurant.view.SimpleTextWatcher;

public class ListReasonView extends FrameLayout implements AdapterView.OnItemClickListener {

    public ListView listView;
    public TextView titleView;
    public TextView reasonView;
    public EditText inputEditText;

    /**
     * Current selection, shared by the click handler and the text watcher; null until a row is
     * picked or text is typed, and reset to null when the input row is clicked.
     */
    public ReasonItem reasonItem;
    public ReasonSelectListener reasonSelectListener;
    /**
     * Set only by setInputTextHint; when true, the last list row switches to free-text entry.
     */
    public boolean inputEnabled = false;

    public ListReasonView(@NonNull Context context) {
        this(context, null);
    }

    public ListReasonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListReasonView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.reason_list, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        reasonView = (TextView) findViewById(R.id.tv_reason);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        inputEditText = (EditText) findViewById(R.id.edit_text);
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, replaces the selection's reason with
                // the field's full current text.
                setCustomReason(s.toString());
            }
        });
    }

    private void setCustomReason(String text) {
        // A new item is created only when there is no selection; otherwise updateReason is applied
        // to the existing item, which may be one picked from the list.
        if (reasonItem == null) {
            reasonItem = new ReasonItem(-1, text);
        }
        reasonItem.updateReason(-1, text);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        reasonItem = (ReasonItem) view.getTag();
        // With input enabled, the final row stands for a custom reason: with 4 rows, position 3
        // enables and focuses the field and clears the selection, so no callback fires until text
        // is typed.
        if (inputEnabled && position == parent.getCount() - 1) {
            inputEditText.setEnabled(true);
            inputEditText.requestFocus();
            reasonItem = null;
        } else {
            inputEditText.setEnabled(false);
        }
        // The callback fires only for list choices; typed reasons are read later through the
        // getters.
        if (reasonSelectListener != null && reasonItem != null) {
            reasonSelectListener.onReasonSelected(reasonItem);
        }
    }

    public void setReasonAdapter(BaseListAdapter<ReasonItem> reasonAdapter) {
        listView.setAdapter(reasonAdapter);
        updateListHeight(reasonAdapter.getCount());
    }

    public void setReasonAdapter(BaseListAdapter<ReasonItem> reasonAdapter, boolean inputEnabled) {
        listView.setAdapter(reasonAdapter);
        updateListHeight(reasonAdapter.getCount());
    }

    private void updateListHeight(int count) {
        // The cast requires the list's parent in reason_list to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // The dimension is truncated before multiplying: 48.7px per row with 5 rows gives 48 * 5 =
        // 240, which is then capped at the screen height in pixels.
        int height = (int) getResources().getDimension(R.dimen.choose_restaurant_item_height) * count;
        int maxHeight = getResources().getDisplayMetrics().heightPixels;
        params.height = height > maxHeight ? maxHeight : height;
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setInputTextHint(@StringRes int hint) {
        // Turns on custom-input mode; the field stays disabled until the last row is clicked.
        inputEnabled = true;
        inputEditText.setVisibility(VISIBLE);
        inputEditText.setEnabled(false);
        inputEditText.setHint(hint);
    }

    public void setReason(@StringRes int reasonRes) {
        reasonView.setVisibility(VISIBLE);
        reasonView.setText(reasonRes);
    }

    public void setReasonText(String reasonText) {
        reasonView.setVisibility(VISIBLE);
        reasonView.setText(reasonText);
    }

    public void setClickSalesItemListener(ReasonSelectListener reasonSelectListener) {
        this.reasonSelectListener = reasonSelectListener;
    }

    @Nullable
    public ReasonItem getReasonItem() {
        return reasonItem;
    }

    public int getType() {
        // -2 means no selection, while typed reasons carry type -1.
        return reasonItem != null ? reasonItem.getType() : -2;
    }

    @Nullable
    public String getReason() {
        return reasonItem != null ? reasonItem.getReason() : null;
    }

    public interface ReasonSelectListener {
        /**
         * 选中原因时回调
         */
        void onReasonSelected(@NonNull ReasonItem reasonItem);
    }
}
