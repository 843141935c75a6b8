/*
 * Turns the category filter popup into a two-pane panel: a fixed-width text list of main
 * categories on the left and a three-column grid of subcategories with images on the right. The
 * overridden hooks supply the two adapters and a header view, and addSubAllItem fills that header
 * as an entry for the whole category, whose click passes that category to selectCategory. The
 * constructor restyles categoryListView and subCategoryGrid, so it relies on the superclass
 * constructor having created them. Each method first asks InstantFixClassMap for a replacement; if
 * one is returned, the call is handed to it and the local body is skipped.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class CategoryFilterPanel extends CategoryFilterPopup {
    /**
     * Adapter for the main category list, where each row shows only the category name.
     */
    public static class MainCategoryAdapter extends CategoryListAdapter {
        @Override
        public void bindView(int position, View view, ViewGroup parent, Object item) {
            IncrementalChange change = InstantFixClassMap.get(2074, 11871);
            if (change != null) {
                change._access$dispatch(11871, this, new Integer(position), view, parent, item);
                return;
            }
            // Every item in this list must be a VegetableCategory, or this cast throws
            // ClassCastException.
            bindCategory(position, view, parent, (VegetableCategory) item);
        }

        public MainCategoryAdapter(Context context) {
            super(context);
            InstantFixClassMap.get(2074, 11868);
        }

        @Override
        public View newView(ViewGroup parent) {
            IncrementalChange change = InstantFixClassMap.get(2074, 11869);
            if (change != null) {
                return (View) change._access$dispatch(11869, this, parent);
            }
            // The row is inflated against the parent with attachToRoot false, so the row layout's
            // layout params come from the parent while the list view itself adds the row.
            return getLayoutInflater().inflate(R.layout.main_category_text, parent, false);
        }

        @Override
        public void bindCategory(int position, View view, ViewGroup parent, VegetableCategory category) {
            IncrementalChange change = InstantFixClassMap.get(2074, 11870);
            if (change != null) {
                change._access$dispatch(11870, this, new Integer(position), view, parent, category);
                return;
            }
            ((TextView) ButterKnife.findById(view, R.id.tv_text)).setText(category.getName());
        }
    }

    /**
     * Adapter for the subcategory grid, where each cell shows the category name and a small image
     * loaded from the category's image URL.
     */
    public static class SubCategoryAdapter extends VegetableCategoryAdapter {
        @Override
        public void bindView(int position, View view, ViewGroup parent, VegetableCategory item) {
            IncrementalChange change = InstantFixClassMap.get(2060, 11807);
            if (change != null) {
                change._access$dispatch(11807, this, new Integer(position), view, parent, item);
                return;
            }
            bindCategory(position, view, parent, item);
        }

        public SubCategoryAdapter(Context context) {
            super(context);
            InstantFixClassMap.get(2060, 11804);
        }

        @Override
        public View newView(ViewGroup parent) {
            IncrementalChange change = InstantFixClassMap.get(2060, 11805);
            if (change != null) {
                return (View) change._access$dispatch(11805, this, parent);
            }
            return getLayoutInflater().inflate(R.layout.new_category_item, parent, false);
        }

        public void bindCategory(int position, View view, ViewGroup parent, VegetableCategory category) {

            IncrementalChange change = InstantFixClassMap.get(2060, 11806);
            if (change != null) {
                change._access$dispatch(11806, this, new Integer(position), view, parent, category);
                return;
            }
            ((TextView) ButterKnife.findById(view, R.id.tv_text)).setText(category.getName());
            // The vegetable icon is the placeholder until the image at getImgUrl loads. The helper
            // is initialised from the adapter's context on every bind.
            ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder((ImageView) ButterKnife.findById(view, R.id.image), category.getImgUrl(), R.drawable.icon_vegetable);
        }
    }

    public CategoryFilterPanel(Context context, boolean showImage) {
        super(context, showImage);
        InstantFixClassMap.get(2117, 12100);
        // Replaces the filter container's background with a raw framework resource id.
        ButterKnife.findById(getContentView(), R.id.container_filter).setBackgroundResource(17170445);
        LinearLayout.LayoutParams categoryParams = (LinearLayout.LayoutParams) this.categoryListView.getLayoutParams();
        // Weight is set to zero so the fixed 90dp width set next decides the list's size. With a
        // nonzero weight, the LinearLayout would also hand the list part of the leftover space.
        categoryParams.weight = 0.0f;
        categoryParams.width = ViewUtils.dp2px(context, 90.0f);
        this.categoryListView.setBackgroundResource(R.color.windowBackground);
        this.subCategoryGrid.setBackgroundResource(android.R.color.white);
        // Checks the first row so the first main category shows as selected when the panel opens.
        // This has a visible effect only if the list uses a choice mode.
        this.categoryListView.setItemChecked(0, true);
    }

    @Override
    public CategoryListAdapter createCategoryAdapter(Context context) {
        IncrementalChange change = InstantFixClassMap.get(2117, 12102);
        if (change != null) {
            return (CategoryListAdapter) change._access$dispatch(12102, this, context);
        }
        return new MainCategoryAdapter(context);
    }

    @Override
    public VegetableCategoryAdapter createSubCategoryAdapter(Context context) {
        IncrementalChange change = InstantFixClassMap.get(2117, 12103);
        if (change != null) {
            return (VegetableCategoryAdapter) change._access$dispatch(12103, this, context);
        }
        return new SubCategoryAdapter(context);
    }

    @Override
    public View createHeaderView() {
        IncrementalChange change = InstantFixClassMap.get(2117, 12104);
        if (change != null) {
            return (View) change._access$dispatch(12104, this);
        }
        // Inflated with a null root, so layout_* attributes on the layout's root are ignored and
        // the caller gets a detached view.
        return LayoutInflater.from(getContext()).inflate(R.layout.sub_category_title, null);
    }

    @Override
    public void addSubAllItem(@Nullable View header, final VegetableCategory category) {
        IncrementalChange change = InstantFixClassMap.get(2117, 12105);
        if (change != null) {
            change._access$dispatch(12105, this, header, category);
        } else if (header != null) {
            TextView subAllItem = (TextView) ButterKnife.findById(header, R.id.tv_text);
            // The all_category string is formatted with the category's name as its only argument.
            subAllItem.setText(getResources().getString(R.string.all_category, new Object[]{category.getName()}));
            ImageDisplayHelper.init(getContext()).displayWithPlaceholder((ImageView) ButterKnife.findById(header, R.id.image_view), category.getImgUrl(), R.drawable.ic_youcai);
            // category is final so this listener can capture it. Clicking the text passes that
            // same category to selectCategory.
            subAllItem.setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(2116, 12098);
                }

                @Override
                public void onClick(View v) {
                    IncrementalChange change = InstantFixClassMap.get(2116, 12099);
                    if (change != null) {
                        change._access$dispatch(12099, this, v);
                    } else {
                        CategoryFilterPanel.this.selectCategory(category);
                    }
                }
            });
        }
    }

    @Override
    public int getColumnCount() {
        IncrementalChange change = InstantFixClassMap.get(2117, 12101);
        // Three grid columns, unless a replacement returns another count.
        return change != null ?
                ((Number) change._access$dispatch(12101, this)).intValue() :
                3;
    }
}
