/*
 * List of pay methods shown in a RecyclerView inside a FrameLayout, with selection state stored on
 * the PayMethod items themselves. setPaymentTypes must run before most other calls: it stores the
 * list and limits and builds the PayMethodsAdapter from the item layout and multiSelect flag read
 * from attributes. The enabled flag lives in enabledState and reaches the adapter as its disabled
 * state, while the query methods walk the stored list.
 */
package me.ele.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.ele.pay.LayoutResources;
import me.ele.pay.StyleableResources;
import me.ele.pay.model.PayMethod;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class PaymethodsView extends FrameLayout {

  RecyclerView recyclerView;

  PayMethodsAdapter adapter;

  private boolean multiSelect;

  private int itemLayout;

  private List<PayMethod> paymentTypes;
  private int minSelect;
  private int maxSelect;
  private boolean enabledState;

  PayMethodsListener changedListener;

  public void setOnChangedListener(PayMethodsListener changedListener) {
    this.changedListener = changedListener;
  }

  /**
   * Reports enabledState, not the View's own flag; setEnabled below never calls super.
   */
  @Override
  public boolean isEnabled() {
    return enabledState;
  }

  public PaymethodsView(Context context) {
    super(context);
    initView(context, null);
  }

  public PaymethodsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public PaymethodsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  /**
   * Needs an adapter, so it only works after setPaymentTypes.
   */
  public void resetSelection() {
    adapter.resetSelection();
    adapter.setDisabled(true);
    enabledState = false;
  }

  public void initView(Context context, AttributeSet attrs) {
    recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(
        LayoutResources.pay_methods_list, this, false);

    // Without attributes itemLayout stays 0 and multiSelect false unless setItemLayout is called.
    if (attrs != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, StyleableResources.PaymethodsView);
      itemLayout = typedArray.getResourceId(StyleableResources.PaymethodsView_itemLayout,
          LayoutResources.pay_method_item);
      multiSelect = typedArray.getBoolean(StyleableResources.PaymethodsView_multiSelect, false);

      typedArray.recycle();
    }

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    addView(recyclerView);
  }

  public void addItemDecoration(RecyclerView.ItemDecoration decor) {
    recyclerView.addItemDecoration(decor);
  }

  public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {
    recyclerView.addItemDecoration(decor, index);
  }

  /**
   * Only a real change is passed on; before setPaymentTypes the flag is stored and later
   * overwritten by enableSelect.
   */
  @Override
  public void setEnabled(boolean enabled) {
    if (enabledState != enabled) {
      enabledState = enabled;
      if (adapter != null) {
        adapter.setDisabled(!enabled);
      }
    }
  }

  /**
   * The adapter check also guards paymentTypes, since both are set together in setPaymentTypes.
   */
  public void clearSelection() {
    if (adapter != null) {
      for (PayMethod item : paymentTypes) {
        item.setSelected(false);
      }
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Preselects every item whose default select count is above zero, then locks the list.
   */
  public void applyDefaultSelection() {
    for (PayMethod item : paymentTypes) {
      item.setSelected(item.getDefaultSelectCount() > 0);
    }
    setEnabled(false);
  }

  public void setPaymentTypes(List<PayMethod> paymentTypes, int minSelect, int maxSelect,
      boolean enableSelect) {
    // A shallow copy: it holds the same PayMethod objects as the list handed to the adapter,
    // though later changes to the caller's list structure do not reach it.
    this.paymentTypes = new ArrayList<>(paymentTypes);
    this.minSelect = minSelect;
    this.maxSelect = maxSelect;
    this.enabledState = enableSelect;
    // The adapter is built with the current itemLayout, so setItemLayout must come before this
    // call.
    this.adapter =
        new PayMethodsAdapter(itemLayout, paymentTypes, minSelect, maxSelect, multiSelect,
            enableSelect);
    this.adapter.registerAdapterDataObserver(new PayMethodsDataObserver(this));
    recyclerView.setAdapter(this.adapter);
  }

  public void setItemLayout(int itemLayout) {
    this.itemLayout = itemLayout;
  }

  /**
   * First in list order, or null when none is selected.
   */
  public PayMethod getFirstSelectedPayMethod() {
    for (PayMethod item : paymentTypes) {
      if (item.isSelected()) {
        return item;
      }
    }
    return null;
  }

  public List<PayMethod> getPaymentTypes() {
    return paymentTypes;
  }

  public int getEnabledPaymentTypesCount() {
    int amount = 0;
    for (PayMethod item : paymentTypes) {
      if (!item.isDisabled()) {
        amount++;
      }
    }
    return amount;
  }

  /**
   * The only query here that tolerates a missing list; it returns an empty list then.
   */
  public List<PayMethod> getSelectedPayMethods() {
    List<PayMethod> list = new ArrayList<>();
    if (paymentTypes != null) {
      for (PayMethod item : paymentTypes) {
        if (item.isSelected()) {
          list.add(item);
        }
      }
    }
    return list;
  }

  public int getSelectedPayMethodsCount() {
    int amount = 0;
    for (PayMethod item : paymentTypes) {
      if (item.isSelected()) {
        amount++;
      }
    }
    return amount;
  }

  /**
   * Sums getPayAmount over selected items, e.g. two selected at 300 and 500 give 800.
   */
  public int getSelectedPayMethodsPayAmount() {
    int amount = 0;
    for (PayMethod item : paymentTypes) {
      if (item.isSelected()) {
        amount += item.getPayAmount();
      }
    }
    return amount;
  }
}
