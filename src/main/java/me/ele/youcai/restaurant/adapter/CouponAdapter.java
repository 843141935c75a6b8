/*
 * List adapter for promotion options that builds rows with data binding: newView inflates the
 * binding and stores it on the row as a tag, and bindView fetches it back to show one option and
 * its selected state.
 */
package me.ele.youcai.restaurant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.databinding.ItemCouponBinding;
import me.ele.youcai.restaurant.model.order.PromotionOption;

/**
 * Rows of the coupon pick dialog: one promotion option each (item_coupon), with a radio mark on
 * the selected one.
 */
public class CouponAdapter extends BaseListAdapter<PromotionOption> {

    public CouponAdapter(Context context) {
        super(context);
    }

    /**
     * Shows exactly these options.
     */
    public void setItems(List<PromotionOption> items) {
        // Replaces rather than appends; null gives an empty list.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public View newView(ViewGroup parent) {
        ItemCouponBinding binding = ItemCouponBinding.inflate(getLayoutInflater(), parent, false);
        View view = binding.getRoot();
        // The binding is stored under the R.id.iv_checkbox key, which bindView must read with the
        // same key.
        view.setTag(R.id.iv_checkbox, binding);
        return view;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, PromotionOption option) {
        ItemCouponBinding binding = (ItemCouponBinding) convertView.getTag(R.id.iv_checkbox);
        binding.setPromotion(option);
        binding.executePendingBindings();
        // The mark is set on every bind from isSelected, so a reused row never keeps the previous
        // option's mark.
        binding.checkbox.setImageResource(option.isSelected() ? R.drawable.radio_checked : R.drawable.radio_unchecked);
    }
}
