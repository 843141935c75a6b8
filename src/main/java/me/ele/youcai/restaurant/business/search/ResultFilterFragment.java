/*
 * A filter bar fragment with a category menu and a sort menu, each opening its content in one
 * shared drop-down popup anchored under filterMenuContainer. onViewCreated builds the popup and
 * both wrappers, registers itself as their listener, and then shows the categories from
 * VegetableCategoryManager, either at once or after they load. Choosing a category or a sort
 * dismisses the popup, refreshes the menu labels and states, and passes the current category and
 * sort together to the OnFilterChangeListener. The selected category index comes from the
 * arguments built by createArguments.
 */
package me.ele.youcai.restaurant.business.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import javax.inject.Inject;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.view.CommonPopupWindow;

public class ResultFilterFragment extends TrackedFragment implements FilterSortViewWrapper.OnSortSelectedListener,
        CategoryFilterPopup.CategorySelectListener, VegetableCategoryManager.OnCategoryChangeListener {

    /**
     * Bundle key for the initial category index; when it is absent, onViewCreated and
     * onCategoryChanged use 0.
     */
    public static final String ARG_CATEGORY_ID = "_category_id";

    @BindView(R.id.tv_menu_category)
    public TextView menuCategoryView;
    @BindView(R.id.tv_menu_sort)
    public TextView menuSortView;
    @BindView(R.id.filter_menu_bar)
    public ViewGroup filterMenuContainer;

    @Inject
    public VegetableCategoryManager vegetableManager;

    public CategoryFilterPopup categoryPopupWrapper;
    public FilterSortViewWrapper sortViewWrapper;
    /**
     * One popup shared by both menus; which menu is open is judged by the content view it
     * currently holds.
     */
    public CommonPopupWindow popupWindow;

    /**
     * Optional; while null, selections still update the menu bar but no one is told.
     */
    public OnFilterChangeListener filterChangeListener;

    public int sortIndex;
    /**
     * Category index for the category popup, applied in onViewCreated or directly by setCategoryId
     * once the popup exists.
     */
    public int categoryId;
    /**
     * Caller-supplied sort options; null means the defaults from SortType.getSortTypes are used.
     */
    public List<SortType> sortItems;

    public ResultFilterFragment() {
        super();
        InstantFixClassMap.get(2068, 11834);
    }

    public static Bundle createArguments(int categoryId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11835);
        if (incrementalChange != null) {
            return (Bundle) incrementalChange._access$dispatch(11835, new Integer(categoryId));
        }

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CATEGORY_ID, categoryId);
        return bundle;
    }

    /**
     * Creates the fragment with its arguments already set, which onViewCreated and
     * onCategoryChanged read without a null check.
     */
    public static ResultFilterFragment newInstance(int categoryId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11836);
        if (incrementalChange != null) {
            return (ResultFilterFragment) incrementalChange._access$dispatch(11836, new Integer(categoryId));
        }

        ResultFilterFragment fragment = new ResultFilterFragment();
        fragment.setArguments(createArguments(categoryId));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11837);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11837, this, view, savedInstanceState);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // The popup and both wrappers must exist before selectCategory runs, because
        // updateMenuState reads all three.
        popupWindow = new CommonPopupWindow(getActivity());

        // Sort items are read once here, so setSortItems takes effect only if it is called before
        // the view is created.
        sortViewWrapper = new FilterSortViewWrapper(getActivity(), getSortItems());
        sortViewWrapper.setListener(this);

        categoryPopupWrapper = new CategoryFilterPopup(getActivity(), true);
        categoryPopupWrapper.setListener(this);
        // Applies the stored categoryId, which can differ from the argument index passed to
        // selectCategory below.
        categoryPopupWrapper.setCategoryIndex(categoryId);

        // If categories are already loaded, they are shown right away with the argument index as
        // the selection.
        if (vegetableManager.hasCategory()) {
            selectCategory(vegetableManager.getCategory(), getArguments().getInt(ARG_CATEGORY_ID, 0));
        } else {
            // Without loaded categories they are requested; onCategoryChanged shows them when
            // they arrive.
            vegetableManager.addListener(this);
            vegetableManager.requestCategory();
        }
    }

    @Override
    public void onCategoryChanged(VegetableCategory category) {
        // Reached after requestCategory delivers; the argument index is applied again as the
        // selection.
        selectCategory(category, getArguments().getInt(ARG_CATEGORY_ID, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters whether or not the listener was added, so the manager keeps no reference to
        // a fragment whose views are gone.
        vegetableManager.removeListener(this);
    }

    private void selectCategory(VegetableCategory category, int index) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11838);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11838, this, category, new Integer(index));
            return;
        }

        // The menu bar is refreshed after the popup shows the category, so its labels match the
        // popup's selection.
        categoryPopupWrapper.showCategory(category, index);
        updateMenuState();
    }

    @OnClick(R.id.menu_category)
    public void onMenuCategoryClick() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11839);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11839, this);
            return;
        }

        togglePopup(categoryPopupWrapper.getContentView());
    }

    @OnClick(R.id.menu_sort)
    public void onMenuSortClick() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11840);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11840, this);
            return;
        }

        togglePopup(sortViewWrapper.getContentView());
    }

    private void togglePopup(View contentView) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11841);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11841, this, contentView);
            return;
        }

        // Tapping the menu whose content is already showing closes the popup. Otherwise the popup
        // swaps to this content and shows below the menu bar, so at most one menu is open.
        // Activated states are not refreshed here; that happens only in selectCategory and
        // dismissAndNotify.
        if (popupWindow.isContentViewShowing(contentView)) {
            popupWindow.dismiss();
        } else {
            popupWindow.setContentView(contentView);
            popupWindow.showAsDropDown(filterMenuContainer);
        }
    }

    private void updateMenuState() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11842);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11842, this);
            return;
        }

        // Each menu label is activated only while the popup shows that menu's content, so after a
        // dismiss both are cleared.
        menuCategoryView.setActivated(popupWindow.isContentViewShowing(categoryPopupWrapper.getContentView()));
        menuSortView.setActivated(popupWindow.isContentViewShowing(sortViewWrapper.getContentView()));
        // Labels show the current selections, so both wrappers must already hold a selected sort
        // and a selected category.
        menuSortView.setText(sortViewWrapper.getSelectedSort().getDisplayLabel());
        menuCategoryView.setText(categoryPopupWrapper.getSelectedCategory().getName());
    }

    @Override
    public void onSortSelected(SortType sortType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11843);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11843, this, sortType);
            return;
        }

        dismissAndNotify();
    }

    @Override
    public void onCategorySelected(VegetableCategory category) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11844);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11844, this, category);
            return;
        }

        dismissAndNotify();
    }

    private void dismissAndNotify() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11845);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11845, this);
            return;
        }

        // Dismissing first lets updateMenuState see no open content and clear both activated
        // states before the listener is told.
        popupWindow.dismiss();
        updateMenuState();
        if (filterChangeListener != null) {
            // The listener always gets both current selections, not only the one that changed.
            filterChangeListener.onFilterChanged(categoryPopupWrapper.getSelectedCategory(), sortViewWrapper.getSelectedSort());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11846);
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch(11846, this, inflater, container, savedInstanceState);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.result_filter, container, false);
    }

    public String getCategoryText() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11847);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(11847, this);
        }

        // Returns the label last written by updateMenuState, not a value read from the popup.
        return menuCategoryView.getText().toString();
    }


    public void setOnFilterChangeListener(OnFilterChangeListener filterChangeListener) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11848);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11848, this, filterChangeListener);
            return;
        }

        this.filterChangeListener = filterChangeListener;
    }

    public void setSortIndex(int sortIndex) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11849);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11849, this, new Integer(sortIndex));
            return;
        }

        this.sortIndex = sortIndex;
    }

    public void setCategoryId(int categoryId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11850);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11850, this, new Integer(categoryId));
            return;
        }

        this.categoryId = categoryId;
        // Before onViewCreated the popup is null, so the value is only stored and is applied when
        // the popup is built.
        if (categoryPopupWrapper != null) {
            categoryPopupWrapper.setCategoryIndex(categoryId);
        }
    }

    public List<SortType> getSortItems() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11851);
        if (incrementalChange != null) {
            return (List<SortType>) incrementalChange._access$dispatch(11851, this);
        }

        // While sortItems is null, the defaults are built anew on each call.
        return sortItems == null ? SortType.getSortTypes(getActivity()) : sortItems;
    }

    public void setSortItems(List<SortType> sortItems) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2068, 11852);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11852, this, sortItems);
            return;
        }

        this.sortItems = sortItems;
    }

    /**
     * Both arguments are declared non-null; the fragment passes the wrappers' current selections.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(@NonNull VegetableCategory category, @NonNull SortType sortType);
    }
}
