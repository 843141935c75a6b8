/*
 * Holds the views of one section header row in a sectioned list of vegetable categories and fills
 * its description with the category name and the section's item count. The adapter calls bind,
 * which runs the base binding and then asks the adapter how many items that section holds before
 * writing the text through bindCategory. getLayoutId returns the header layout resource, and the
 * two getters expose the description and container views found in the constructor.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseSectionViewHolder;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.yc.views.SectionAdapter;

public class SectionViewHolder extends BaseSectionViewHolder {

    public TextView descriptionView;
    public LinearLayout containerView;

    public SectionViewHolder(ViewGroup parent) {
        super(parent);
        descriptionView = (TextView) itemView.findViewById(R.id.sku_list_item_section_description);
        containerView  = (LinearLayout) itemView.findViewById(R.id.section_ll_container);
        InstantFixClassMap.get(1779, 10552);
        // Storing the holder as the view's tag lets code that only has the row view get back to
        // this holder.
        itemView.setTag(this);
    }

    public LinearLayout getContainerView() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1779, 10553);
        if (fixContext != null) {
            return (LinearLayout) fixContext._access$dispatch(10553, this);
        }
        return containerView;
    }


    public TextView getDescriptionView() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1779, 10554);
        if (fixContext != null) {
            return (TextView) fixContext._access$dispatch(10554, this);
        }
        return descriptionView;
    }

    public void bindCategory(VegetableCategory category, int count) {
        final IncrementalChange fixContext = InstantFixClassMap.get(1779, 10555);
        if (fixContext != null) {
            fixContext._access$dispatch(10555, this, category, new Integer(count));
            return;
        }
        // Full-width parentheses wrap the count, so a category named Greens whose section holds 3
        // items shows Greens（3）.
        descriptionView.setText(category.getName() + "（" + count + "）");
    }

    @Override
    public void bind(SectionAdapter adapter, int position, VegetableCategory item) {
        final IncrementalChange fixContext = InstantFixClassMap.get(1779, 10556);
        if (fixContext != null) {
            fixContext._access$dispatch(10556, this, adapter, new Integer(position), item);
            return;
        }
        // The base binding runs first, so whatever it sets up is in place before the description
        // text is written.
        super.bind(adapter, position, item);
        bindCategory(item, adapter.getItemCountInSection(position));
    }

    @Override
    public int getLayoutId() {
        final IncrementalChange fixContext = InstantFixClassMap.get(1779, 10557);
        if (fixContext != null) {
            // A registered IncrementalChange returns the layout id as a boxed number, hence the
            // cast to Number.
            return ((Number) fixContext._access$dispatch(10557, this)).intValue();
        }
        return R.layout.sku_list_item_section;
    }

}
