/*
 * Frame around a vertical RecyclerView listing payment options. XML attributes choose the row
 * layout and whether multiple options can be selected. setPayMethods builds a PayMethodAdapter and
 * forwards its full-change notifications to OnChangedListener with the current selection.
 * Selection lives on the PayOption objects through isUiSelected and setUiSelected. The view reads
 * and clears it through its own copy of the list, which holds the same objects the adapter
 * received. Until setPayMethods is called, the adapter-based helpers do nothing.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.model.PayOption;
import me.ele.pay.ui.R2;

public class PayMethodListView extends FrameLayout {

    private List<PayOption> paymentTypes;
    private PayMethodAdapter adapter;
    private RecyclerView recyclerView;
    private boolean multiSelect;
    /**
     * Stays 0 when no attributes are given; setItemLayout changes it only for the next
     * setPayMethods call.
     */
    private int itemLayout;
    private OnChangedListener changeListener;

    public interface OnChangedListener {
        void onChanged(PayMethodListView view, List<PayOption> currentSelectedList);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.changeListener = listener;
    }

    public PayMethodListView(Context context) {
        super(context);
        init(context, null);
    }

    public PayMethodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PayMethodListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflated without attaching, then added below, so the RecyclerView gets layout params
        // generated from this frame.
        recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R2.LayoutIds.pay_methods_list, this, false);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R2.Styleables.PayMethodListView);
            itemLayout = ta.getResourceId(R2.Styleables.PayMethodListView_itemLayout, R2.LayoutIds.pay_method_item);
            multiSelect = ta.getBoolean(R2.Styleables.PayMethodListView_multiSelect, false);

            ta.recycle();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        addView(recyclerView);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration, int index) {
        recyclerView.addItemDecoration(decoration, index);
    }

    public void clearSelection() {
        // A no-op before setPayMethods, since adapter and paymentTypes are both set there.
        if (adapter == null) return;

        for (PayOption temp : paymentTypes) {
            temp.setUiSelected(false);
        }
        // This full notify triggers the observer registered in setPayMethods, so the change
        // listener receives an empty selection.
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void selectAll() {
        if (adapter != null) {
            // Only toggles the adapter's check display; no option's isUiSelected flag is changed
            // here or in deselectAll.
            adapter.setShowChecks(true);
        }
    }

    public void deselectAll() {
        if (adapter != null) {
            adapter.setShowChecks(false);
        }
    }


    public List<PayOption> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPayMethods(List<PayOption> payMethods, int priceStyle, boolean showChecks) {
        // Shallow copy: later changes to the caller's list do not affect paymentTypes, but the
        // PayOption objects are shared with the adapter, which gets the caller's list itself.
        paymentTypes = new ArrayList<>(payMethods);

        // Every call builds a new adapter with a new observer; any earlier adapter keeps its own
        // observer.
        adapter = new PayMethodAdapter(itemLayout, payMethods, priceStyle, multiSelect, showChecks);
        // Only the whole-data onChanged is overridden, so item-range notifications from the
        // adapter do not reach changeListener.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (changeListener != null) {
                    changeListener.onChanged(PayMethodListView.this, getSelectedPayMethods());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Returns the first selected option in list order, or null when nothing is selected or
     * setPayMethods was never called.
     */
    public PayOption getFirstSelectedPayMethod() {
        if (paymentTypes == null) return null;

        for (PayOption type : paymentTypes) {
            if (type.isUiSelected()) {
                return type;
            }
        }
        return null;
    }

    /**
     * Never returns null: it gives back a fresh list, which is empty before setPayMethods is
     * called.
     */
    public List<PayOption> getSelectedPayMethods() {
        List<PayOption> selectedTypes = new ArrayList<>();
        if (paymentTypes == null) return selectedTypes;

        for (PayOption type : paymentTypes) {
            if (type.isUiSelected()) {
                selectedTypes.add(type);
            }
        }
        return selectedTypes;
    }
}
