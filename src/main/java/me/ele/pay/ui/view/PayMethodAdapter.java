/*
 * Lists payment options and tracks which are selected and how much of the order total each one
 * pays. A click on a PayMethodViewHolder row goes through the listener built in createHolder to
 * selectItem. selectItem updates the selection flags on the PayOption objects, and then
 * distributeAmount splits totalAmount across the selected options that have account funds, in list
 * order. The adapter changes the caller's PayOption list in place, so anything else holding that
 * list sees the selection. When an option already has a paid balance, the constructor fixes the
 * state to what was paid and clicks are ignored.
 */
package me.ele.pay.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pay.PayTracker;
import me.ele.pay.model.PayOption;

public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodViewHolder> {

    /**
     * When true, several options can be combined to cover the total; otherwise each click picks
     * exactly one option.
     */
    private boolean multiSelect;
    private int itemLayout;
    private List<PayOption> payMethods;
    private boolean discountApplied; // 如果已有支付的金额, 所有的支付方式都不可选
    /**
     * Order total in the same units as getAcctAmount; 0 turns off the balance check.
     */
    private int totalAmount;
    private boolean balanceNotEnough; // 可用金额是否足够, 如果不够, 所有的支付方式都置为不可选

    /**
     * When set, account-pay options are shown as locked and can't be picked.
     */
    private boolean showChecks;

    @Override
    public void onBindViewHolder(PayMethodViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public PayMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public boolean isBalanceNotEnough() {
        return balanceNotEnough;
    }

    /**
     * Marks every account-pay option invalid and rebinds all rows.
     */
    public void setShowChecks(boolean showChecks) {
        this.showChecks = showChecks;
        for (PayOption payMethod : payMethods) {
            if (payMethod.isAccountPay()) {
                payMethod.setInvalid(true);
            }
        }
        notifyDataSetChanged();
    }

    public PayMethodAdapter(int itemLayout, List<PayOption> payMethods, int totalAmount,
                            boolean multiSelect, boolean showChecks) {
        super();
        this.totalAmount = totalAmount;
        // Compares the total against the sum of every option's account amount. Example: a total of
        // 500 with accounts of 200 and 100 gives 300 < 500, so balanceNotEnough is true and every
        // row is disabled.
        this.balanceNotEnough = totalAmount != 0 && totalAmount > sumAmount(payMethods);
        this.itemLayout = itemLayout;
        this.payMethods = payMethods;
        this.multiSelect = multiSelect;
        this.discountApplied = computeHasDiscount(payMethods);
        this.showChecks = showChecks;

        // Restores the already-paid state. Options with a paid balance show as selected with that
        // amount, and all options become invalid.
        if (discountApplied) {
            for (PayOption payMethod : payMethods) {
                payMethod.setUiSelected(payMethod.getPaidBalance() > 0);
                payMethod.setLastUsed(payMethod.getPaidBalance() > 0);
                payMethod.setUiPayAmount(payMethod.getPaidBalance());
                payMethod.setInvalid(true);
            }
        }
    }

    public PayMethodViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new PayMethodViewHolder(this, itemView, new PayMethodViewHolder.OnPayMethodClickListener() {
            @Override
            public void onPayMethodClick(PayOption payMethod) {
                // Once a discount is applied, clicks do nothing. Otherwise the click is tracked,
                // the selection changes, and all rows redraw, because other rows' selection may
                // have changed too.
                if (!discountApplied) {
                    Map params = new HashMap<>();
                    params.put("pay_type", payMethod.getPayCode());
                    PayTracker.trackPageEvent("1476", params);
                    selectItem(payMethod);
                    notifyDataSetChanged();
                }
            }
        });
    }

    private boolean computeHasDiscount(List<PayOption> payMethods) {
        for (PayOption payMethod : payMethods) {
            if (payMethod.getPaidBalance() > 0) {
                return true;
            }
        }
        return false;
    }

    public int countSelected() {
        int result = 0;
        for (PayOption payMethod : payMethods) {
            if (payMethod.isUiSelected()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Sums getAcctAmount over the list it is given, not the adapter's own list; the constructor
     * calls it before payMethods is assigned.
     */
    public int sumAmount(List<PayOption> payMethods) {
        int result = 0;
        for (PayOption payOption : payMethods) {
            result += payOption.getAcctAmount();
        }
        return result;
    }

    /**
     * Greedy split in list order: each selected option with funds pays the smaller of the
     * remainder and its funds. Example: a total of 500 with A (300) and B (400) selected gives A
     * 300 and B 200. Options that are unselected or have no funds get 0, and so does a selected
     * option reached after the remainder runs out.
     */
    private void distributeAmount() {
        long remainder = totalAmount;
        for (PayOption payMethod : payMethods) {
            if (payMethod.isUiSelected() && payMethod.getAcctAmount() > 0) {
                long amount = Math.min(remainder, payMethod.getAcctAmount());
                payMethod.setUiPayAmount(amount);
                remainder -= amount;
            } else {
                payMethod.setUiPayAmount(0);
            }
        }
    }

    /**
     * A selected option paying 0 means the options before it already cover the total.
     */
    private boolean hasSelectedUnpaid() {
        for (PayOption payMethod : payMethods) {
            if (payMethod.isUiSelected() && payMethod.getUiPayAmount() == 0) {
                return true;
            }
        }
        return false;
    }

    private void toggleSelection(PayOption payMethod) {
        if (!payMethod.isUiSelected()) {
            payMethod.setUiSelected(true);
            payMethod.setLastUsed(true);
        } else {
            payMethod.setUiSelected(false);
            payMethod.setLastUsed(false);
        }
        distributeAmount();
    }

    private void selectExclusively(PayOption payMethod) {
        for (PayOption payOption : payMethods) {
            payOption.setUiSelected(payOption.equals(payMethod));
            payOption.setLastUsed(payOption.equals(payMethod));
        }
        distributeAmount();
    }

    /**
     * In multi-select, a toggle may leave a selected option that pays nothing; then only the
     * clicked option stays selected. Example: with a total of 500 and A (600) selected, toggling B
     * on gives B 0, so the selection collapses to B alone, which then pays up to 500.
     */
    public void selectItem(PayOption payMethod) {
        if (multiSelect) {
            toggleSelection(payMethod);
            // 判断是否出现未付款的选中项, 如果出现, 无需补齐, 改为单选
            if (hasSelectedUnpaid()) {
                selectExclusively(payMethod);
            }
        } else {
            selectExclusively(payMethod);
        }
    }

    public void bindHolder(PayMethodViewHolder holder, int position) {
        holder.bindItem(getItem(position), showChecks);
    }

    public PayOption getItem(int position) {
        return payMethods.get(position);
    }

    @Override
    public int getItemCount() {
        return payMethods == null ? 0 : payMethods.size();
    }

    public boolean isDiscountApplied() {
        return discountApplied;
    }
}
