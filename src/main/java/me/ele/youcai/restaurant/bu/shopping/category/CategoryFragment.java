/*
 * Shows a category browsing page: on view creation it reads optional first- and second-level
 * category ids from the arguments, wires the toolbar and the collapsing search bar, then loads the
 * category tree through the injected repository. When the categories arrive, the section list view
 * receives them with the stored ids as its initial selection, plus a loader it calls back to fetch
 * product pages of pageSize items per category group. The two id fields are shared state. The
 * refresh menu item and refresh events clear them, a category event replaces them, and each of
 * these paths re-applies the list filter before reloading. The cart badge shows the total quantity
 * at creation and is updated by cart-change events.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.home.HomeCategoryActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.business.mustbuy.SelectedFragment;
import me.ele.youcai.restaurant.business.search.SearchActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.GridCategorySelectedPopWindow;
import me.ele.youcai.restaurant.view.IndexImageView;
import me.ele.youcai.restaurant.view.YcSearchView;

public class CategoryFragment extends BasePageFragment {

    /**
     * Number of products requested per page; it goes both to loadSpuList and into every SpuPage
     * handed back to the list view.
     */
    public static final int pageSize = 10;
    public static final String firstCategoryIdKey = "first_category_id";
    public static final String secondCategoryIdKey = "second_category_id";

    @BindView(R.id.toolbar)
    public CustomToolBar toolBar;
    @BindView(R.id.category_include_placeholder)
    public LinearLayout placeholderLl;
    @BindView(R.id.nsv_search)
    public CategorySearchView searchView;
    @BindView(R.id.csl_category_section)
    public CategorySectionListView categorySectionListView;
    @BindView(R.id.iv_search_view)
    public ImageView searchIv;
    @BindView(R.id.tv_search_title)
    public TextView searchTitleTv;
    @BindView(R.id.iiv_cart_count)
    public IndexImageView cartCountIiv;

    @Inject
    public CategoryRepository presenter;
    @Inject
    public CartManager cart;


    /**
     * Ids the list view selects after loading, or null when none is requested. They are set from
     * the arguments, replaced by a category event and cleared by refresh.
     */
    public Long firstCategoryId;
    public Long secondCategoryId;
    /**
     * Full measured width of the search bar, 0 until the first global layout. onProgress scales
     * from it, so before measurement any ratio yields width 0 and hides the bar. widthPending
     * turns false once the width is captured.
     */
    public int searchViewWidth = 0;
    public boolean widthPending = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolBar.setBackImageVisibility(true);
        toolBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.goBack(getActivity());
            }
        });
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadCategories();
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getLong returns 0 for a missing key, so an absent extra still sets the id to
            // 0; only a stored negative value such as -1 leaves the field null.
            if (arguments.getLong(HomeCategoryActivity.classOneCategoryIdExtra) >= 0) {
                firstCategoryId = arguments.getLong(HomeCategoryActivity.classOneCategoryIdExtra);
            }
            if (arguments.getLong(HomeCategoryActivity.classTwoCategoryIdExtra) >= 0) {
                secondCategoryId = arguments.getLong(HomeCategoryActivity.classTwoCategoryIdExtra);
            }
            // mustBuyExtra defaults to false when absent, so the filter is reset only when the
            // caller sets it to true.
            if (arguments.getBoolean(HomeCategoryActivity.mustBuyExtra, false)) {
                categorySectionListView.resetFilter();
            }
        }
        // Attaches the search bar, title and scroll listeners before the first load. The badge
        // then shows the cart total as of view creation, and onEvent keeps it current later.
        isCurrentPage();
        reloadCategories();
        cartCountIiv.setCount(String.valueOf(cart.getTotalQuantity()));
    }

    /**
     * Restarts category loading: it clears the current selection, disables touch interception on
     * the list view, then asks the repository for the tree. The null check returns early once
     * unbind has cleared the bound views, for example when an event arrives after the view is
     * gone.
     */
    private void reloadCategories() {
        if (categorySectionListView == null) {
            return;
        }
        categorySectionListView.clearSelection();
        categorySectionListView.setTouchInterceptEnabled(false);
        presenter.loadCategories(getActivity(), new CategoryRepository.CategoryListCallback() {

            @Override
            public void onSuccess(List<CategoryTabData> dataList) {
                // The selection reads the id fields when the categories arrive, not when they were
                // requested, so ids changed in between take effect.
                categorySectionListView.setDataWithSelection(dataList, new CategorySectionListView.SpuLoader() {
                    @Override
                    public void load(long categoryId, final CategoryGroup group, final int offset, CategoryFilterMeta meta) {
                        presenter.loadSpuList(offset, pageSize, categoryId, group.getId(), meta, new CategoryRepository.SpuListCallback() {
                            @Override
                            public void onSuccess(SpuPageResponse response) {
                                categorySectionListView.onSpuDataLoaded(new SpuPage(response.getSpus(), response.getNextPage(), response.getTotalPages(), pageSize));
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                // A failed page still reports back, as an empty page with next
                                // page 0 and total pages 0, so the list gets a result for every
                                // request.
                                categorySectionListView.onSpuDataLoaded(new SpuPage(Collections.emptyList(), 0, 0, pageSize));
                            }
                        });
                    }
                }, firstCategoryId, secondCategoryId);
            }

            @Override
            public void onFailure(String errMsg) {
                // Only a toast is shown; the list view receives no new data.
                ToastUtils.showShort(errMsg);
            }
        });
    }

    /**
     * Connects the search bar, its collapsed icon and the section title to the list view. Touches
     * on the bar open SearchActivity, scroll progress shrinks and fades the bar, and tapping the
     * title opens the category popup.
     */
    private void isCurrentPage() {
        searchView.setOnInterceptTouchEventListener(new YcSearchView.OnInterceptTouchEventListener() {
            @Override
            public boolean onInterceptTouchEvent() {
                SearchActivity.startSearch(getActivity());
                return true;
            }
        });
        categorySectionListView.setSearchViewListener(new CategorySectionListView.SearchViewListener() {
            @Override
            public void onProgress(float ratio, int state) {
                // Width and alpha fall linearly with ratio. With a full width of 400, ratio 0.25
                // gives width 300 and alpha 0.75, and ratio 1 gives width 0, which makes the bar
                // INVISIBLE. While the bar has any width, the separate search icon is hidden.
                ViewGroup.LayoutParams params = searchView.getLayoutParams();
                float fullWidth = searchViewWidth;
                params.width = (int) (fullWidth * (1 - ratio));
                searchView.setAlpha(1 - ratio);
                searchView.requestLayout();
                if (searchView.getLayoutParams().width <= 0) {
                    searchView.setVisibility(View.INVISIBLE);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                    searchIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTitleChange(String title, boolean isShow) {
                // The title and the search icon appear and disappear together; the text is set in
                // either case.
                searchTitleTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                searchIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                searchTitleTv.setText(title);
            }
        });
        searchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // remember the full width of the search view once, used when it shrinks on scroll
                if (widthPending) {
                    searchViewWidth = searchView.getMeasuredWidth();
                    widthPending = false;
                }
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startSearch(getActivity());
            }
        });
        searchTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow on the title points up while the popup is shown and back down once it
                // is dismissed.
                categorySectionListView.showPopWindow(new GridCategorySelectedPopWindow.OnPopWindowListener() {
                    @Override
                    public void onWindowShow() {
                        searchTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_arrow), null);
                    }

                    @Override
                    public void onWindowDismiss() {
                        searchTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_arrow), null);
                    }
                });
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_must_buy, menu);
    }

    private void clearCategoryIds() {
        firstCategoryId = null;
        secondCategoryId = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh drops any requested category ids, re-applies the filter and reloads, so the list
        // loads with no preselection. Other items go to the superclass.
        if (item.getItemId() == R.id.action_refresh) {
            clearCategoryIds();
            categorySectionListView.applyFilter();
            reloadCategories();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the badge in step with the cart, reading the total from the manager carried by the
     * event.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        cartCountIiv.setCount(String.valueOf(event.getManager().getTotalQuantity()));
    }

    /**
     * Takes the same steps as the refresh menu item.
     */
    public void onEvent(SelectedFragment.RefreshEvent event) {
        clearCategoryIds();
        categorySectionListView.applyFilter();
        reloadCategories();
    }

    /**
     * Takes both ids from the event and re-applies the filter, but reloads only when a first-level
     * id is given. With a null first id, the new second id is only stored and is used on the next
     * reload.
     */
    public void onEvent(MainActivity.CategoryEvent event) {
        firstCategoryId = event.getFirstCategoryId();
        secondCategoryId = event.getSecondCategoryId();
        categorySectionListView.applyFilter();
        if (firstCategoryId != null) {
            reloadCategories();
        }
    }

}
