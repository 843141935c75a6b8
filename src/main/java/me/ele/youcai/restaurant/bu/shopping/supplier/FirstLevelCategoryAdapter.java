/*
 * Adapts a list of VegetableCategory items for a list view. newView inflates one
 * first_category_list_item row, and bindView casts each item and passes it to bindCategory, which
 * writes the category name into the row's tv_text label.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class FirstLevelCategoryAdapter extends BaseListAdapter {

    public FirstLevelCategoryAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(1537, 9357);
    }

    @Override
    public View newView(ViewGroup viewGroup) {
        IncrementalChange change = InstantFixClassMap.get(1537, 9358);
        if (change != null) {
            return (View) change._access$dispatch(9358, this, viewGroup);
        }
        // attachToRoot is false, so the parent only supplies layout parameters and the list adds
        // the row itself.
        return getLayoutInflater().inflate(R.layout.first_category_list_item, viewGroup, false);
    }

    @Override
    public void bindView(int i, View view, ViewGroup viewGroup, Object obj) {
        IncrementalChange change = InstantFixClassMap.get(1537, 9360);
        if (change != null) {
            change._access$dispatch(9360, this, new Integer(i), view, viewGroup, obj);
        } else {
            // The cast assumes every item held by the adapter is a VegetableCategory; any other
            // type fails here with ClassCastException.
            bindCategory(i, view, viewGroup, (VegetableCategory) obj);
        }
    }

    /**
     * Only the name is written; the position and parent are accepted but not read.
     */
    public void bindCategory(int i, View view, ViewGroup viewGroup, VegetableCategory vegetableCategory) {
        IncrementalChange change = InstantFixClassMap.get(1537, 9359);
        if (change != null) {
            change._access$dispatch(9359, this, new Integer(i), view, viewGroup, vegetableCategory);
        } else {
            ((TextView) view.findViewById(R.id.tv_text)).setText(vegetableCategory.getName());
        }
    }
}
