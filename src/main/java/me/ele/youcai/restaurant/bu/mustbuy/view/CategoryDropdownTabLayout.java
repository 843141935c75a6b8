/*
 * Shows one category list in two places: a scrollable tab strip, and a grid popup opened from the
 * dropdown icon. Both share the same categories list and selectedCategory. A tab or grid choice
 * goes through selectCategory, which moves the selected flag between category objects; the popup
 * adapter then reads that flag to draw its checkboxes. The view stays invisible until setDataList
 * gets a non-empty list, which also builds the tabs and selects the first category after a post.
 * The selected listener receives the list index and the chosen category.
 */
package me.ele.youcai.restaurant.bu.mustbuy.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.view.CommonPopupWindow;

public class CategoryDropdownTabLayout extends LinearLayout {

    public interface OnDropdownListener {
        void onDropdownClick();
    }

    public interface OnSelectedListener {
        void onCategorySelected(int tabPosition, VegetableCategory category);
    }

    public ImageView dropdownIcon;

    public TabLayout tabLayout;

    public PopupWindow popupWindow;

    public List<? extends VegetableCategory> categories = new ArrayList<>();

    public CategoryAdapter adapter;

    public VegetableCategory selectedCategory;

    public OnSelectedListener selectedListener;

    public OnDropdownListener dropdownListener;

    public CategoryDropdownTabLayout(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public CategoryDropdownTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public CategoryDropdownTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public VegetableCategory getSelectedCategory() {
        return selectedCategory;
    }

    public void setOnDropdownListener(OnDropdownListener dropdownListener) {
        this.dropdownListener = dropdownListener;
    }

    public void setDropDownClickable(boolean clickable) {
        dropdownIcon.setClickable(clickable);
    }

    public void setCategoryId(int id) {
        // Does nothing until a category has been selected, which happens in the deferred run after
        // setDataList. It also does nothing when the id is already the selected one.
        if (selectedCategory == null || selectedCategory.getId() == id || categories == null) {
            return;
        }
        // Finds the index through equals, comparing against a category built from the id alone. No
        // match leaves the current selection unchanged.
        int index = categories.indexOf(new VegetableCategory((long) id));
        if (index >= 0) {
            setScrollPosition(index);
        }
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dropdown_tablayout, this);

        dropdownIcon = (ImageView) rootView.findViewById(R.id.tablayout_iv_dropdown);
        dropdownIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shown or refreshed before the dropdown listener is told of the
                // click.
                showPopup(CategoryDropdownTabLayout.this);
                if (dropdownListener != null) {
                    dropdownListener.onDropdownClick();
                }
            }
        });

        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout_tl_tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_primary));
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources()
                .getColor(R.color.red));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChosen(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabChosen(tab);
                if (tab.getTag() != null) {
                    tabLayout.setScrollPosition((Integer) tab.getTag(), 0.0f, true);
                }
            }
        });

        // Hidden until setDataList receives data.
        setVisibility(INVISIBLE);
    }

    private void onTabChosen(TabLayout.Tab tab) {
        // The tag is the list index set in populateTabs, so tabs without a tag are ignored.
        Integer tabPos = (Integer) tab.getTag();
        if (tabPos != null && tabPos >= 0) {
            selectCategory(categories.get(tabPos));
            if (selectedListener != null) {
                selectedListener.onCategorySelected(tabPos, selectedCategory);
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setDataList(List<? extends VegetableCategory> categories) {
        // A null or empty list only hides the view. The previous categories, tabs and selection
        // are kept.
        if (CollectionUtils.isEmpty(categories)) {
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);

        this.categories = categories;

        populateTabs();
        // Selects index 0 through selectCategory rather than onTabChosen, so the selected listener
        // is not called for this first selection.
        setScrollPosition(0);
    }

    public int getTabChildCount() {
        if (tabLayout == null) {
            return 0;
        }

        return tabLayout.getChildCount();
    }

    // Deferred until layout so the tab strip can scroll to the position
    public void setScrollPosition(final int position) {

        post(new Runnable() {
            @Override
            public void run() {
                // Bounds are checked inside run because categories may be replaced between the
                // post and the run.
                if (position >= 0 && position < categories.size()) {
                    selectCategory(categories.get(position));
                    tabLayout.setScrollPosition(position, 0.0f, true);
                }
            }
        });
    }

    private void populateTabs() {

        tabLayout.removeAllTabs();

        int size = categories.size();

        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            VegetableCategory category = categories.get(i);
            // The tag ties each tab back to its index in categories for onTabChosen.
            tab.setTag(i);

            TextView customView = new TextView(getContext());
            customView.setText(category.getName());
            customView.setTextColor(getResources().getColorStateList(R.color.selector_text_tab));
            tab.setCustomView(customView);

            // Passing false keeps addTab from selecting a tab, so building the tabs does not fire
            // onTabChosen.
            tabLayout.addTab(tab, false);
        }

        // The adapter exists only after the popup has been opened once. It is given the new list
        // so the grid matches the tabs.
        if (adapter != null) {
            adapter.setCategories(categories);
        }
    }

    /**
     * Returns false and changes nothing when the category equals the current one. Otherwise it
     * clears the old flag and sets the new one. For example, if A is selected and B is chosen, A
     * becomes unselected, B becomes selected, and the method returns true. The category must not
     * be null.
     */
    private boolean selectCategory(VegetableCategory category) {

        if (selectedCategory != null) {
            if (selectedCategory.equals(category)) {
                return false;
            }
            selectedCategory.setSelected(false);
        }
        selectedCategory = category;
        selectedCategory.setSelected(true);
        return true;
    }

    private void showPopup(View anchor) {
        // With no categories there is nothing to list, so no popup is shown.
        if (CollectionUtils.isEmpty(categories)) {
            return;
        }

        // The popup, its grid and the adapter are built on the first click only and reused after
        // that.
        if (popupWindow == null) {
            final View popupView = LayoutInflater.from(getContext()).inflate(
                    R.layout.simple_gridview, null);

            GridView mGridView = (GridView) popupView.findViewById(R.id.popupwindow_lv_data);
            mGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            adapter = new CategoryAdapter(getContext(), categories);

            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Dismissing first closes the popup even when the tapped category is already
                    // selected.
                    popupWindow.dismiss();

                    if (!selectCategory(categories.get(position))) {
                        return;
                    }

                    // Redraws the grid so the checkmarks follow the moved selected flag.
                    adapter.notifyDataSetChanged();
                    tabLayout.setScrollPosition(position, 0.0f, true);

                    if (selectedListener != null) {
                        selectedListener.onCategorySelected(position, selectedCategory);
                    }
                }
            });

            mGridView.setAdapter(adapter);

            popupWindow = new CommonPopupWindow(getContext());
            popupWindow.setContentView(popupView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, by item tap or otherwise, puts the down-arrow icon back.
                    dropdownIcon.setImageResource(R.drawable.icon_dropdown);
                }
            });
        } else {
            // Dismissing an open popup fires onDismiss, which resets the icon. The up arrow is set
            // again below before the popup is reshown, so this order matters.
            popupWindow.dismiss();
        }

        dropdownIcon.setImageResource(R.drawable.icon_drop_up);
        popupWindow.showAsDropDown(anchor);
    }

}
