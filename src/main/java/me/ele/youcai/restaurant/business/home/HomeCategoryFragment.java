/*
 * Shows a category panel inside the container and opens a search when a category is picked. The
 * fragment registers with the injected VegetableCategoryManager when its view is created and
 * unregisters when the view is destroyed. In between, each category change redraws the panel. If
 * the manager has no category yet, it is asked for one, and the result arrives later through
 * onCategoryChanged.
 */
package me.ele.youcai.restaurant.business.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import javax.inject.Inject;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.search.CategoryFilterPanel;
import me.ele.youcai.restaurant.business.search.CategoryFilterPopup;
import me.ele.youcai.restaurant.business.search.SearchResultActivity;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.model.VegetableCategory;

public class HomeCategoryFragment extends BasePageFragment implements CategoryFilterPopup.CategorySelectListener, VegetableCategoryManager.OnCategoryChangeListener {
    public CategoryFilterPopup categoryListController;
    @BindView(R.id.container)
    public FrameLayout container;
    @Inject
    public VegetableCategoryManager presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before requestCategory runs means a result delivered through the listener is
        // not missed.
        this.presenter.addListener(this);
        VegetableCategory category = this.presenter.getCategory();
        // The panel must exist before onCategoryChanged is called below, since that method draws
        // into it.
        this.categoryListController = new CategoryFilterPanel(getActivity(), false);
        this.categoryListController.setCategoryIndex(1260);
        this.categoryListController.setListener(this);
        this.container.addView(this.categoryListController.getContentView());
        ((ViewGroup) this.categoryListController.getContentView().findViewById(R.id.list_view_container)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (category == null) {
            this.presenter.requestCategory();
        } else {
            onCategoryChanged(category);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the manager from calling onCategoryChanged after the panel's views
        // are gone.
        this.presenter.removeListener(this);
    }

    @Override
    public void onCategoryChanged(VegetableCategory category) {
        this.categoryListController.showCategory(category, 0);
    }

    @Override
    public void onCategorySelected(VegetableCategory vc) {
        // A first-class category searches by its own id, with 0 as the second id. Any other
        // category searches under its parent id, with its own id second. For example, id 12 under
        // parent 3 calls startSearch(activity, 3, 12).
        if (vc.isFirstClassCategory()) {
            SearchResultActivity.startSearch(getActivity(), (int) vc.getId(), 0);
        } else {
            SearchResultActivity.startSearch(getActivity(), vc.getParentId(), (int) vc.getId());
        }
    }

    @Override
    public void trackPage() {
        super.trackPage();
        setHostTitle(getString(R.string.category));
    }

    public static HomeCategoryFragment newInstance() {
        return new HomeCategoryFragment();
    }
}
