/*
 * Shows up to three chosen restaurant categories as a horizontal row of inflated text chips. Two
 * SparseArrays keyed by category id, one of chip views and one of categories, are kept in step by
 * addType and removeType. addOrRemoveCategory toggles a category through them, and clicking a chip
 * removes it before passing the click on to the listener given to setOnItemClickListener.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.RestaurantCategory;

public class SelectedCategoryView extends LinearLayout {

    /**
     * Checked only when adding, so removing a category is possible even at the cap.
     */
    public static final int MAX_CHOOSE_COUNT = 3;

    /**
     * Keyed by category id, so categories sharing an id share one chip.
     */
    public SparseArray<View> children = new SparseArray<>();

    public SparseArray<RestaurantCategory> categoryArray = new SparseArray<>();

    public View.OnClickListener listener;

    public SelectedCategoryView(Context context) {
        super(context);
        init(context);
    }

    public SelectedCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectedCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerPadding((int) getResources().getDimension(R.dimen.margin_default));
        setGravity(Gravity.CENTER_VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_transparent_ten_dp));
    }

    private void addType(final RestaurantCategory category) {
        TextView tv = makeView();
        tv.setText(category.getName());
        tv.setTag(category);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip is removed first, so the listener receives a view already taken out of
                // the row, with its category still in the tag.
                if (v.getTag() != null) {
                    removeType((RestaurantCategory) v.getTag());
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        addView(tv);
        children.put(category.getId(), tv);
        categoryArray.put(category.getId(), category);
    }

    private void removeType(RestaurantCategory category) {
        removeView(children.get(category.getId()));
        children.remove(category.getId());
        categoryArray.remove(category.getId());
    }

    /**
     * Returns true only when the category is added. It returns false both when an already chosen
     * category is removed and when three are already chosen, in which case nothing changes; e.g.
     * with ids 1, 2 and 3 chosen, id 4 gives false and id 2 is removed, also giving false.
     */
    public boolean addOrRemoveCategory(RestaurantCategory category) {
        if (categoryArray.get(category.getId()) == null) {
            if (categoryArray.size() >= MAX_CHOOSE_COUNT) {
                return false;
            } else {
                addType(category);
                return true;
            }
        }

        removeType(category);
        return false;
    }

    /**
     * 删除所有添加的分类
     */
    public void clearChosenCategories() {
        children.clear();
        categoryArray.clear();
        removeAllViews();
    }

    public int getCount() {
        return children.size();
    }

    public boolean isTypeAdded(RestaurantCategory category) {
        return children.get(category.getId()) != null;
    }

    public ArrayList<RestaurantCategory> getSelectedCategories() {
        ArrayList<RestaurantCategory> categoryArrayList = new ArrayList<>();
        // Reads categoryArray by index, relying on its size matching children; SparseArray keeps
        // keys sorted, so the list comes out in ascending id order, not the order chosen.
        for (int i = 0; i < children.size(); i++) {
            categoryArrayList.add(categoryArray.get(categoryArray.keyAt(i)));
        }

        return categoryArrayList;
    }

    private TextView makeView() {
        // Inflated with this view as parent but not attached, so the layout's own params apply;
        // addType attaches it.
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.text_view_selected_restaurant_type, this, false);
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
