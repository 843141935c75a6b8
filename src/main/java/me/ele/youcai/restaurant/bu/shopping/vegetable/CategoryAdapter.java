/*
 * Backs a category sidebar list whose rows show a group's name, a selected or unselected
 * background, a hot-sale icon and the total cart quantity of the group's products.
 * setCategoryGroups stores the list and selects the first entry. selectCategory clears every
 * selection flag, sets one and asks the list to redraw. getView reuses rows through
 * CategoryViewHolder. Each holder listens on the event bus while its row is attached and
 * recomputes its count from the injected CartManager when a cart change event arrives.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Filled by ComponentInjector in the constructor; getCartCount queries it per product.
     */
    @Inject
    public CartManager cartManager;
    /**
     * Null until setCategoryGroups runs. The selection flags live in the group objects themselves,
     * and the caller's list is stored as is.
     */
    public List<CategoryGroup> categoryGroups;
    public Context context;

    /**
     * Static accessor for the adapter's context, used by the inner holder when it loads the
     * hot-sale drawable.
     */
    public static Context getContext(CategoryAdapter adapter) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10426);
        if (incrementalChange != null) {
            return (Context) incrementalChange._access$dispatch(10426, adapter);
        }
        return adapter.context;
    }

    /**
     * Injection happens here against UiConstants.application, so cartManager is set before any row
     * can be bound.
     */
    public CategoryAdapter(Context context) {
        InstantFixClassMap.get(1740, 10418);
        this.context = context;
        ComponentInjector.inject(this, UiConstants.application);
    }

    @Override
    public int getCount() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10419);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(10419, this)).intValue();
        }
        // The size is read through CollectionUtils.sizeOf instead of calling size() on the field,
        // which is still null before the first setCategoryGroups call.
        return CollectionUtils.sizeOf(this.categoryGroups);
    }

    /**
     * Returns the position boxed as an Integer, not the group; the groups themselves come from
     * getCategoryGroups.
     */
    @Override
    public Object getItem(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10420);
        return incrementalChange != null ? incrementalChange._access$dispatch(10420, this, new Integer(position)) : Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10421);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(10421, this, new Integer(position))).longValue() : (long) position;
    }

    /**
     * A row is inflated and tagged with a new holder only when there is no view to recycle. A
     * recycled row's holder is rebound to this position's group, so bind must reset every piece of
     * per-row state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10422);
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch(10422, this, new Integer(position), convertView, parent);
        }
        CategoryViewHolder viewHolder;
        CategoryGroup category = this.categoryGroups.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sku_category_list_item, null);
            viewHolder = new CategoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        viewHolder.bind(category);
        return convertView;
    }

    /**
     * Clears every group's flag, then selects categoryPos. A value of -1, or a position at or past
     * the end, leaves nothing selected: with 4 groups, selectCategory(4) only clears. An empty
     * list changes nothing and requests no redraw.
     */
    public void selectCategory(int categoryPos) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10423);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10423, this, new Integer(categoryPos));
        } else if (!CollectionUtils.isEmpty(this.categoryGroups)) {
            // Each CategoryGroup is iterated as a VegetableCategory, which is the type carrying
            // the selected flag.
            for (VegetableCategory category : this.categoryGroups) {
                category.setSelected(false);
            }
            if (!(categoryPos == -1 || categoryPos >= this.categoryGroups.size())) {
                this.categoryGroups.get(categoryPos).setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Always ends in one redraw request, either through selectCategory(0) when the list has items
     * or directly when it does not. A new non-empty list therefore starts with its first group
     * selected.
     */
    public void setCategoryGroups(List<CategoryGroup> categoryGroups) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10424);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10424, this, categoryGroups);
            return;
        }
        this.categoryGroups = categoryGroups;
        if (CollectionUtils.isNotEmpty(categoryGroups)) {
            selectCategory(0);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the list the adapter itself holds, so changes made to it show on the next redraw.
     */
    public List<CategoryGroup> getCategoryGroups() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1740, 10425);
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(10425, this) : this.categoryGroups;
    }

    /**
     * Holds the row views and the group currently bound to them. Because one holder is reused
     * across positions, onEvent refreshes whichever group bind assigned last.
     */
    public final class CategoryViewHolder {
        public CategoryGroup categoryGroup;
        public View itemView;
        public View indicatorView;
        public TextView nameTv;
        public TextView countTv;
        public RelativeLayout countLayout;

        public CategoryViewHolder(View itemView) {
            InstantFixClassMap.get(1723, 10346);
            this.itemView = itemView;
            this.indicatorView = itemView.findViewById(R.id.sku_category_indicator);
            nameTv = (TextView) itemView.findViewById(R.id.sku_category_name);
            countTv = (TextView) itemView.findViewById(R.id.sku_category_num);
            countLayout = (RelativeLayout) itemView.findViewById(R.id.rl_count);
            // Listen for cart changes only while the row is on screen
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                {
                    InstantFixClassMap.get(1800, 10608);
                }

                @Override
                public void onViewAttachedToWindow(View view) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1800, 10609);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(10609, this, view);
                        return;
                    }
                    // The holder itself is registered, so each visible row reacts to cart events
                    // through its own onEvent.
                    EventBusUtils.register(CategoryViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(1800, 10610);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(10610, this, view);
                        return;
                    }
                    // Unregistering on detach stops rows that have left the screen from
                    // recomputing counts.
                    EventBusUtils.unregister(CategoryViewHolder.this);
                }
            });
        }

        /**
         * Sets every visual field on each call, because a recycled row may still show another
         * group's background, icon or count.
         */
        public void bind(CategoryGroup categoryGroup) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1723, 10347);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(10347, this, categoryGroup);
                return;
            }
            this.categoryGroup = categoryGroup;
            if (categoryGroup.isSelected()) {
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.white));
                ViewUtils.hide(indicatorView);
            } else {
                itemView.setBackgroundResource(R.drawable.shape_grey_without_bottom_top_border);
                ViewUtils.hide(indicatorView);
            }
            nameTv.setText(categoryGroup.getName());
            Drawable drawable;
            if (categoryGroup.isHotSale()) {
                drawable = CategoryAdapter.getContext(CategoryAdapter.this).getResources().getDrawable(R.drawable.sidebar_hot);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                // Passing null clears an icon left over from a hot-sale group previously shown in
                // this recycled row.
                drawable = null;
            }
            nameTv.setCompoundDrawables(drawable, null, null, null);
            refreshCount();
        }

        /**
         * A total of 0 hides both the number and its container; any other total shows it, so 5 is
         * displayed as "5".
         */
        public void refreshCount() {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1723, 10348);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(10348, this);
                return;
            }
            int count = getCartCount(categoryGroup);
            if (count == 0) {
                ViewUtils.hide(countTv);
                ViewUtils.hide(countLayout);
            } else {
                ViewUtils.show(countTv);
                ViewUtils.show(countLayout);
                countTv.setText(String.valueOf(count));
            }
        }

        /**
         * Sums CartManager.getSpuQuantity over the group's products, and an empty product list
         * gives 0. For example, products with quantities 2, 0 and 3 give 5.
         */
        public int getCartCount(CategoryGroup group) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1723, 10349);
            int total = 0;
            if (incrementalChange != null) {
                return ((Number) incrementalChange._access$dispatch(10349, this, group)).intValue();
            }
            if (CollectionUtils.isEmpty(group.getSpuList())) {
                return 0;
            }
            for (Spu spu : group.getSpuList()) {
                total += CategoryAdapter.this.cartManager.getSpuQuantity(spu);
            }
            return total;
        }

        /**
         * Runs for each cart change while the row is attached and recomputes the total for the
         * group currently bound.
         */
        public void onEvent(CartManager.CartChangedEvent event) {
            IncrementalChange incrementalChange = InstantFixClassMap.get(1723, 10350);
            if (incrementalChange != null) {
                incrementalChange._access$dispatch(10350, this, event);
                return;
            }
            refreshCount();
        }
    }
}
