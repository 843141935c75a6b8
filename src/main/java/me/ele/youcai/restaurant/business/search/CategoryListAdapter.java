/*
 * Adapts a list of VegetableCategory items into SimpleItemView rows and keeps one category marked
 * as selected by its id. Binding runs bindView, then bindCategory, then checkSelectedItem, which
 * checks and scrolls to the row whose id matches selectedId. A click handled by onItemClick
 * updates selectedId from the clicked row and notifies the registered listener. selectedId is
 * shared by the binding path and the click path. Each method first hands its call to any change
 * object InstantFixClassMap returns for it, instead of running its own body.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.view.SimpleItemView;

public class CategoryListAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {
    /**
     * Id of the category to show as checked. During binding it is compared as a long against
     * category ids, and each click overwrites it.
     */
    public int selectedId;
    public CategoryListAdapter.OnCategorySelectedListener listener;

    /**
     * Casts the item to VegetableCategory, so the list must only hold that type; any other item
     * throws ClassCastException.
     */
    @Override
    public void bindView(int position, View convertView, ViewGroup parent, Object item) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11693);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11693, new Object[]{this, new Integer(position), convertView, parent, item});
        } else {
            this.bindCategory(position, convertView, parent, (VegetableCategory) item);
        }
    }

    public CategoryListAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(2032, 11686);
    }

    @Override
    public View newView(ViewGroup parent) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11687);
        return localIncrementalChange != null ? (View) localIncrementalChange._access$dispatch(11687, this, parent) : new SimpleItemView(this.getContext());
    }

    public void bindCategory(int position, View convertView, ViewGroup parent, VegetableCategory category) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11688);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11688, this, new Integer(position), convertView, parent, category);
        } else {
            // Only SimpleItemView rows get the name and icon; other views still go through the
            // selection check below.
            if (convertView instanceof SimpleItemView) {
                SimpleItemView view = (SimpleItemView) convertView;
                view.setTypeName(category.getName());
                // Categories with a positive id show the icon_go drawable; an id of 0 or below
                // passes 0 instead of a drawable resource.
                view.setCheckedDrawable(category.getId() > 0L ? R.drawable.icon_go : 0);
            }

            this.checkSelectedItem(parent, position, category);
        }
    }

    /**
     * Marks this row checked in the ListView and scrolls to it when its id equals selectedId. For
     * example, with selectedId 7, a category with id 7 at position 3 checks and scrolls to
     * position 3. Rows that don't match are left untouched here, and nothing happens when the
     * parent is not a ListView.
     */
    public void checkSelectedItem(ViewGroup parent, int position, VegetableCategory category) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11689);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11689, new Object[]{this, parent, new Integer(position), category});
        } else if (category.getId() == (long) this.selectedId && parent instanceof ListView) {
            ListView listView = (ListView) parent;
            listView.setItemChecked(position, true);
            listView.smoothScrollToPosition(position);
        }
    }

    public void setSelectedId(int selectedId) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11690);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11690, this, new Integer(selectedId));
        } else {
            this.selectedId = selectedId;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11691);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11691, this, parent, view, new Integer(position), new Long(id));
        } else {
            // The clicked view's tag must hold a VegetableCategory; a null tag throws
            // NullPointerException on the next line.
            VegetableCategory category = (VegetableCategory) view.getTag();
            // Narrows the long id to int, so an id beyond the int range wraps. A row with this id
            // is marked checked by checkSelectedItem the next time it is bound.
            this.selectedId = (int) category.getId();
            // The listener is optional; without one, the click only changes selectedId.
            if (this.listener != null) {
                this.listener.onCategorySelected(category);
            }
        }
    }

    public void setListener(CategoryListAdapter.OnCategorySelectedListener listener) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2032, 11692);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11692, this, listener);
        } else {
            this.listener = listener;
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(VegetableCategory category);
    }
}
