/*
 * List adapter for the letter index of brand categories. Each row is a centered 44 dp TextView
 * showing a group's letter, white when that group is selected and gray otherwise. selectCategory
 * clears the selection flag on every group, sets it on one position and refreshes the list, so at
 * most one row is highlighted after that call.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.brand.BrandCategoryGroup;
import me.ele.youcai.restaurant.utils.DensityUtils;

public class BrandCategoryAdapter extends BaseListAdapter<BrandCategoryGroup> {

    private List<BrandCategoryGroup> categories;

    public BrandCategoryAdapter(Context context, List<BrandCategoryGroup> categories) {
        super(context);
        // The same list is kept so that selection flags can be changed in place; bindView reads
        // those flags on the next refresh.
        this.categories = categories;
        setList(categories);
    }

    @Override
    public View newView(ViewGroup parent) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.color.bg_common_gray);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 44))
        );
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, BrandCategoryGroup item) {
        TextView textView = (TextView) view;
        // The background is set on every bind because rows are reused and would otherwise keep the
        // previous row's color.
        textView.setText(item.getLetterIndex());
        textView.setBackgroundResource(item.getSelected() ? R.color.white : R.color.bg_common_gray);
    }

    /**
     * Passing -1 or any index at or past the end clears all selection; for example, 5 on a
     * four-item list leaves nothing highlighted.
     */
    public void selectCategory(int position) {
        for (BrandCategoryGroup category : categories){
            category.setSelected(false);
        }

        if (position != -1 && position < categories.size()) {
            categories.get(position).setSelected(true);
        }

        notifyDataSetChanged();
    }
}
