/*
 * Shows a two-level category browser: a drop-down tab bar of first-level tabs, a ListView of the
 * selected tab's category groups, a filter bar, and a pull-to-refresh SpringView around a recycler
 * of spu rows, stacked vertically. Selection and cached pages live in the injected CategoryStore,
 * and setData or setDataWithSelection must run first because it stores the SpuLoader that every
 * load goes through. Each action that starts a load records itself in spuFreshState, and
 * onSpuDataLoaded, which the caller invokes with the result, uses that state to cache, append or
 * replace the list. Pulling the spu list down or up past its ends moves to the previous or next
 * group. Vertical drags below the tab bar are intercepted to collapse the bar, by sliding the
 * toggle and selected tab toward the centre and then translating the whole view up, or to expand
 * it again, and a ValueAnimator finishes the motion after release.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.DensityUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.yc.recyclerview.YCRecyclerView;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.category.refresh.PullFooterView;
import me.ele.youcai.restaurant.bu.shopping.category.refresh.PullHeaderView;
import me.ele.youcai.restaurant.bu.shopping.vegetable.CategoryAdapter;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.StoreCommenData;
import me.ele.youcai.restaurant.view.GridCategorySelectedPopWindow;
import me.ele.youcai.restaurant.view.dropdown.DropDownTabLayout;
import me.ele.youcai.restaurant.view.dropdown.TabBarData;
import me.ele.youcai.restaurant.view.springview.SpringView;

public class CategorySectionListView extends LinearLayout {

    /**
     * Values of interceptState: IDLE means this view leaves the gesture to its children, ACTIVE
     * means it has taken the gesture over to drag the tab bar.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    /**
     * Values of tabBarStatus: TOP is the expanded bar, which the drag math collapses; COLLAPSED is
     * the state set once the view has been translated up by the bar's full height.
     */
    public static final int TAB_BAR_TOP = 0;

    public static final int TAB_BAR_COLLAPSED = 1;

    public static final String TAG = "CategorySectionListView";

    /**
     * Length of toggleAnimator's run after the finger lifts; its frames keep stepping the drag
     * until a drag method reports an end state.
     */
    public static final int ANIMATION_DURATION_MS = 2000;

    /**
     * Step per animator frame is touchSlop times this ratio, truncated to int, so a touch slop of
     * 24 px gives a 16 px step (16.8 cast down).
     */
    public static final float SCROLL_RATIO = 0.7F;

    /**
     * Static, so shared by every instance; built with the no-argument constructor, so it posts to
     * the looper of the thread that first initializes this class. Used only for the tip updates
     * posted 100 ms later.
     */
    public static Handler delayHandler = new Handler();

    @BindView(R.id.dtl_first_category)
    public DropDownTabLayout categoryDtl;

    @BindView(R.id.ll_first_category)
    public LinearLayout categoryLl;

    @BindView(R.id.sku_category)
    public ListView categoryLv;

    @BindView(R.id.cfv_filter)
    public CategoryFilterView categoryFilterView;

    @BindView(R.id.spv_sku_list)
    public SpringView spuListSpv;

    @BindView(R.id.erv_sku_list)
    public YCRecyclerView spuListErv;

    /**
     * Injected in initView before the layout is inflated; holds the tabs, the groups of the
     * selected tab, the selected tab, group and page, and a cache of loaded pages keyed by group
     * id.
     */
    @Inject
    public CategoryStore dataManager;

    public PullHeaderView headerView;

    public PullFooterView footerView;

    public CategoryAdapter categoryAdapter;

    public ShoppingCategoryAdapter spuAdapter;

    public LinearLayoutManager spuLayoutManager;

    public SpuLoader spuLoader;

    public SearchViewListener searchViewListener;

    /**
     * Set by setDataWithSelection; the next tab-selected callback consumes it and skips the filter
     * reset that a user tab change would cause.
     */
    public boolean dataLoaded;

    public LoadMoreHelper tipView;

    /**
     * When false, both touch methods defer straight to LinearLayout and the tab bar never
     * collapses or expands.
     */
    public boolean touchInterceptEnabled = true;

    /**
     * Read only in setDataWithSelection, which only ever shows the filter view; set it before
     * setData for it to take effect.
     */
    public boolean filterVisible = true;

    public boolean toggleVisible = true;

    /**
     * Names the action that started the pending load; onRefresh reads it to tell a programmatic
     * refresh from a user pull, and onSpuDataLoaded reads it to decide how to store and show the
     * result.
     */
    public SpuFreshState spuFreshState = SpuFreshState.INIT;

    public int touchSlop;

    /**
     * Starts at 0, which is TAB_BAR_TOP; changed only by the two drag methods when they reach an
     * end state.
     */
    public int tabBarStatus;

    /**
     * Position of the previous event, used by onTouchEvent to compute the per-move delta passed to
     * the drag methods.
     */
    public int lastRawX;

    public int lastRawY;

    /**
     * Coordinates of the ACTION_DOWN seen by onInterceptTouchEvent; each move is measured against
     * them to decide whether to intercept.
     */
    public int interceptDownX;

    public int interceptDownY;

    public int interceptState;

    /**
     * Screen x of the selected tab title's left edge, refreshed by the tab layout's scroll
     * listener while no drag is active and by the layout listener added in setDataWithSelection.
     */
    public int selectedTabX;

    /**
     * Snapshot of selectedTabX taken on every intercept call, so getTabDeltaXToCenter works from
     * the tab position held before the current drag began.
     */
    public int lastSelectedTabX;

    /**
     * Its animated values are never read; it serves only as a frame ticker for the update listener
     * set in initView.
     */
    public ValueAnimator toggleAnimator;

    /**
     * True once a drag has reached the fully collapsed or fully expanded state; further drag steps
     * and the release animation are skipped until the next intercept call clears it.
     */
    public boolean animationFinished;

    /**
     * Set by each tab selection so the next layout pass records the new tab's position even though
     * no drag has finished.
     */
    public boolean tabLocationPending;

    /**
     * True by default. setDataWithSelection clears it before scrolling the tab bar to a requested
     * tab; if the tab listener then runs, it stops after updating the category list and sets the
     * flag back, leaving the page load to setDataWithSelection.
     */
    public boolean selectionPending;

    /**
     * Reused output arrays for getLocationOnScreen; index 1 of categoryDtlLocation is the tab
     * bar's top, compared against touch y in onInterceptTouchEvent.
     */
    public int[] selectedTabLocation;

    public int[] categoryDtlLocation;

    public CategorySectionListView(Context context) {
        this(context, null);
    }

    public CategorySectionListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The flags and location arrays are set before initView because the listeners registered there
     * read them.
     */
    public CategorySectionListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectionPending = true;
        lastRawX = 0;
        lastRawY = 0;
        interceptDownX = 0;
        interceptDownY = 0;
        interceptState = 0;
        selectedTabX = 0;
        lastSelectedTabX = 0;
        selectedTabLocation = new int[2];
        categoryDtlLocation = new int[2];
        initView();
    }

    /**
     * Order matters: injection must come before the listeners that use dataManager, and
     * ButterKnife can bind only after the layout is inflated into this view, so no bound view is
     * touched before bind.
     */
    private void initView() {
        ComponentInjector.inject(this, UiConstants.instance);
        LayoutInflater.from(getContext()).inflate(R.layout.view_category_section_list, this, true);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Runs on every tab selection. Cached pages were loaded with the old filter, so a user tab
        // change with an active filter resets the filter and empties the cache; the change that
        // setData triggers only consumes dataLoaded. It then selects the tab and its first group,
        // shows that tab's groups, highlights the first one, and shows the cached page or, if
        // none, starts a page-1 load.
        categoryDtl.setOnItemSelectedListener(new DropDownTabLayout.OnTabSelectedListener() {
            @Override
            public void onTypeSelected(int position, TabBarData data) {
                tabLocationPending = true;
                if (dataLoaded) {
                    dataLoaded = false;
                } else if (categoryFilterView.hasActiveFilter()) {
                    categoryFilterView.resetFilters();
                    dataManager.clearItems();
                }

                if (searchViewListener != null && tabBarStatus == TAB_BAR_COLLAPSED && data != null) {
                    searchViewListener.onTitleChange(data.getName(), true);
                }

                if (data != null) {
                    dataManager.selectTab(position, data);
                }
                // Group 0 is fetched after selectTab, so it is the first group of the newly
                // selected tab's list.
                dataManager.setSelectedGroup(dataManager.getGroup(0));
                categoryAdapter.setCategoryGroups(dataManager.getGroupsForTab(position));
                scrollToCategory(0);

                // A cleared selectionPending means setDataWithSelection is choosing the tab and
                // will issue the load itself, so this selection only resets the flag.
                if (!selectionPending) {
                    selectionPending = true;
                    return;
                }

                CategoryGroup group = dataManager.getGroup(0);
                SpuPage page = null;
                if (group != null) {
                    page = dataManager.getItem(group.getId());
                }

                // With no cached page, the header refresh starts and page 1 is requested; if no
                // loader is set yet, nothing is loaded. INIT sends the result to the default
                // branch of onSpuDataLoaded.
                if (page == null) {
                    if (spuLoader != null) {
                        spuListSpv.callFresh();

                        if (dataManager.getSelectedTab() != null) {
                            spuLoader.load(dataManager.getSelectedTab().getId(),
                                    dataManager.getSelectedGroup(), 1,
                                    categoryFilterView.getCategoryFilterMeta());
                        }

                        spuFreshState = SpuFreshState.INIT;
                    }
                    return;
                }

                dataManager.setSelectedItem(page);
                showSpuList(page);
            }
        });
        // Records the tab bar's screen position after every layout pass, so the intercept check
        // uses its current top edge.
        categoryDtl.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        categoryDtl.getLocationOnScreen(categoryDtlLocation);
                    }
                });

        // View.OnScrollChangeListener exists only from API 23; on older versions selectedTabX is
        // updated only by the layout listener added in setDataWithSelection. Updating only while
        // interceptState is IDLE keeps the value stable during a drag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            categoryDtl.getTabLayout().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(
                        View v,
                        int scrollX,
                        int scrollY,
                        int oldScrollX,
                        int oldScrollY) {
                    Log.d(TAG, "categoryDtl.getTabLayout().setOnScrollChangeListener");
                    if (categoryDtl.getSelectedTabTitleView() != null
                            && interceptState == STATE_IDLE) {
                        categoryDtl.getSelectedTabTitleView()
                                .getLocationOnScreen(selectedTabLocation);
                        selectedTabX = selectedTabLocation[0];
                    }
                }
            });
        }

        initCategoryList();
        initSpuList();

        // The store reports page changes here, and the recycler's load-more footer is shown only
        // while the page says more pages exist.
        dataManager.setListener(page -> updateLoadState(page));
        // A filter change makes every cached page stale, so the cache is emptied and page 1 of the
        // selected group is requested with the new filter.
        categoryFilterView.setFilterChangeListener(new CategoryFilterView.FilterChangeListener() {
            @Override
            public void onFilterChanged() {
                dataManager.clearItems();

                if (spuLoader != null) {
                    // Set before callFresh (it calls onRefresh at once), as in the item click below, so the
                    // refresh only animates the header instead of moving to the previous group.
                    spuFreshState = SpuFreshState.ON_FILTER;
                    spuListSpv.callFresh();

                    if (dataManager.getSelectedTab() != null) {
                        spuLoader.load(dataManager.getSelectedTab().getId(),
                                dataManager.getSelectedGroup(), 1,
                                categoryFilterView.getCategoryFilterMeta());
                    }
                }
            }
        });

        // Each frame after release pushes the drag one step: collapsing (negative delta) from TOP,
        // expanding (positive delta) from COLLAPSED. The listener returns early once a drag method
        // sets animationFinished or interceptState is back to IDLE; the animator itself keeps
        // running for its full duration.
        toggleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        toggleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        toggleAnimator.setDuration(ANIMATION_DURATION_MS);
        toggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animationFinished || interceptState == STATE_IDLE) {
                    return;
                }

                if (tabBarStatus == TAB_BAR_TOP) {
                    dragTabBarHorizontally(-(int) (touchSlop * SCROLL_RATIO));
                } else {
                    dragTabBarVertically((int) (touchSlop * SCROLL_RATIO));
                }
            }
        });
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter(getContext());
        categoryLv.setAdapter(categoryAdapter);

        // ListView supports nested scrolling only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            categoryLv.setNestedScrollingEnabled(true);
        }

        // The clicked group becomes the store's selected group before the null checks, so it is
        // stored even when the click then does nothing. A cached page for the tab and group is
        // shown at once with the list scrolled to the top; otherwise ON_ITEM_CLICK is set before
        // callFresh so the refresh only animates the header, and onSpuDataLoaded highlights the
        // group when the page arrives.
        categoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TabBarData data = dataManager.getSelectedTab();
                CategoryGroup group = dataManager.getGroup(position);
                dataManager.setSelectedGroup(group);

                if (data == null || group == null) {
                    return;
                }

                SpuPage page = dataManager.findItem(data.getId(), group.getId());
                if (page == null) {
                    spuFreshState = SpuFreshState.ON_ITEM_CLICK;
                    spuListSpv.callFresh();

                    if (spuLoader != null) {
                        spuLoader.load(data.getId(), group, 1,
                                categoryFilterView.getCategoryFilterMeta());
                    }

                    return;
                }

                showSpuList(page);
                dataManager.setSelectedItem(page);
                spuListErv.getRecyclerView().scrollToPosition(0);
                scrollToCategory(position);
            }
        });
    }

    /**
     * Header and footer pulls of the SpringView move to the previous or next group, and the
     * recycler's own end-of-list callback fetches the next page of the current group.
     */
    private void initSpuList() {
        headerView = new PullHeaderView(getContext(), R.drawable.icon_world_reachable, true);
        footerView = new PullFooterView(getContext(), R.drawable.icon_world_reachable, true);
        spuListSpv.setHeader(headerView);
        spuListSpv.setFooter(footerView);
        spuListSpv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // These three states mean a load is already running on behalf of a click, filter
                // change or setData, so the pull only animates the header and does not move to
                // another group.
                if (spuFreshState == SpuFreshState.ON_ITEM_CLICK
                        || spuFreshState == SpuFreshState.ON_FILTER
                        || spuFreshState == SpuFreshState.INIT_REFRESH) {
                    headerView.onStartAnim();
                    return;
                }

                // A user pull-down moves to the previous group: with the group at index 3
                // selected, group 2 becomes selected. An index of 0 or below, or a missing loader,
                // leaves the refresh as it is.
                int index = dataManager.getSelectedGroupIndex();
                if (index <= 0 || spuLoader == null) {
                    return;
                }

                CategoryGroup group = dataManager.getGroup(index - 1);
                if (group == null) {
                    return;
                }

                dataManager.setSelectedGroup(group);
                // A cached page is shown and the refresh ended at once; otherwise ON_LAST routes
                // the loaded page to the previous-group branch of onSpuDataLoaded, which ends the
                // refresh when the page arrives.
                SpuPage page = dataManager.getItem(group.getId());
                if (page != null) {
                    showSpuList(page);
                    dataManager.setSelectedItem(page);
                    spuListErv.getRecyclerView().scrollToPosition(0);
                    scrollToCategory(index - 1);
                    spuListSpv.onFinishFreshAndLoad();
                } else {
                    spuFreshState = SpuFreshState.ON_LAST;

                    if (dataManager.getSelectedTab() != null) {
                        spuLoader.load(dataManager.getSelectedTab().getId(), group, 1,
                                categoryFilterView.getCategoryFilterMeta());
                    }
                }
            }

            @Override
            public void onLoadmore() {
                // A user pull-up moves to the next group. With 5 groups, index 4 is the last and
                // returns; index 2 selects group 3. The selected group changes before the load, so
                // onSpuDataLoaded reads the new index.
                int index = dataManager.getSelectedGroupIndex();
                if (index >= dataManager.getGroups().size() - 1 || spuLoader == null) {
                    return;
                }

                CategoryGroup group = dataManager.getGroup(index + 1);
                if (group == null) {
                    return;
                }

                dataManager.setSelectedGroup(group);
                SpuPage page = dataManager.getItem(group.getId());
                if (page != null) {
                    showSpuList(page);
                    dataManager.setSelectedItem(page);
                    spuListErv.getRecyclerView().scrollToPosition(0);
                    scrollToCategory(index + 1);
                    spuListSpv.onFinishFreshAndLoad();
                } else {
                    spuFreshState = SpuFreshState.ON_NEXT;

                    if (dataManager.getSelectedTab() != null) {
                        spuLoader.load(dataManager.getSelectedTab().getId(), group, 1,
                                categoryFilterView.getCategoryFilterMeta());
                    }
                }
            }
        });

        spuAdapter = new ShoppingCategoryAdapter(getContext());
        spuLayoutManager = new LinearLayoutManager(getContext());
        spuListErv.setLayoutManager(spuLayoutManager);
        spuListErv.setAdapter(spuAdapter);
        // The recycler calls loadMoreSpu when it reaches its end, and row clicks go to onSpuClick.
        spuListErv.setOnMoreListener(itemCount -> loadMoreSpu(itemCount));
        spuAdapter.setItemClickListener((view, position, data) -> onSpuClick(view, position, data));
    }

    /**
     * Shows the "reach bottom" tip only when the given position is the last category and no more
     * pages exist; with 4 categories the last index is 3, so position 3 with hasMore false shows
     * it and anything else hides the footer tip.
     */
    public final void updateBottomTip(int firstVisiblePosition, boolean hasMore) {
        int lc = categoryAdapter.getCount() - 1;
        if (lc == firstVisiblePosition && !hasMore) {
            footerView.showTip(getContext().getString(R.string.reach_bottom), -1);
        } else {
            footerView.hide();
        }
    }

    public final void updateLoadState(SpuPage page) {
        if (page != null && page.hasMore()) {
            spuListErv.showLoadMore();
        } else {
            spuListErv.hideLoadMore();
        }
    }

    /**
     * Derives the next page number from the rows already loaded, at 10 per page with integer
     * division: 20 spus give page 3, and so do 25. With no selected page or no further pages it
     * only ends the recycler's load-more state.
     */
    public final void loadMoreSpu(int itemCount) {
        SpuPage page = dataManager.getSelectedItem();
        if (page == null || !page.hasMore()) {
            spuListErv.finishLoadMore();
            return;
        }

        if (spuLoader != null) {
            if (dataManager.getSelectedTab() != null) {
                spuLoader.load(dataManager.getSelectedTab().getId(),
                        dataManager.getSelectedGroup(), page.getSpus().size() / 10 + 1,
                        categoryFilterView.getCategoryFilterMeta());
            }

            spuFreshState = SpuFreshState.ON_LOAD_MORE;
        }
    }

    /**
     * Only TYPE_NORMEL rows, whose data is cast to Spu, open the product detail route with the
     * spu's ref sku id; other row types, such as the act row that showSpuList puts first, are
     * ignored, and an invalid spu only shows a toast.
     */
    public final void onSpuClick(View view, int position, StoreCommenData data) {
        if (data.type == StoreCommenData.TYPE_NORMEL) {
            Spu spu = (Spu) data.getData();
            if (spu.isInValid()) {
                ToastUtils.showShort(R.string.this_good_is_invalid);
                return;
            }

            RouteRequest.from(getContext(), "youcai://main/productdetail")
                    .putExtra("sku_id", Integer.valueOf(spu.getRefSkuId()))
                    .open();
        }
    }

    private boolean shouldIntercept(
            int itemCount,
            int itemPosition,
            int lastVisiblePosition,
            int firstVisiblePosition) {
        return lastVisiblePosition - firstVisiblePosition == 2
                && dataManager.getSelectedItem().hasMore()
                && lastVisiblePosition > itemPosition
                && itemCount > 10;
    }

    /**
     * The listener receives drag progress and the title to show in its own bar while the tab bar
     * is collapsed.
     */
    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    /**
     * With no requested tab or group, the first tab and its first group are selected.
     */
    public void setData(List<CategoryTabData> data, SpuLoader loader) {
        setDataWithSelection(data, loader, null, null);
    }

    /**
     * Rebuilds the tab bar and category list from data, stores the loader and starts a page-1 load
     * for the chosen tab and group. tabIndex and categoryIndex are looked up with getTabById and
     * getGroupById. The filter and toggle are only ever made visible here; they are not hidden
     * when their flags are false.
     */
    public void setDataWithSelection(
            List<CategoryTabData> data,
            SpuLoader loader,
            Long tabIndex,
            Long categoryIndex) {
        // Set before setDatas so the tab-selected callback that may follow skips the filter reset.
        dataLoaded = true;
        dataManager.getSelectedTab();
        dataManager.getSelectedGroup();
        dataManager.setTabs(data);
        categoryDtl.setDatas(dataManager.getTabData());

        if (!CollectionUtils.isEmpty(dataManager.getTabs())) {
            categoryAdapter.setCategoryGroups(dataManager.getGroupsForTab(0));
        } else {
            categoryAdapter.setCategoryGroups(Collections.emptyList());
        }

        if (filterVisible) {
            categoryFilterView.setVisibility(View.VISIBLE);
        }

        if (toggleVisible) {
            categoryDtl.getToggleView().setVisibility(View.VISIBLE);
        }

        spuLoader = loader;

        TabBarData selectedTab = null;
        CategoryGroup selectedGroup = null;

        // selectionPending is cleared before scrolling the tab bar, so a tab-selected callback
        // fired by the scroll leaves the load to this method. An unknown tab id leaves no tab or
        // group selected, so no load starts.
        if (tabIndex != null) {
            TabBarData tab = dataManager.getTabById(tabIndex);
            int index = dataManager.getTabData().indexOf(tab);
            selectionPending = false;
            categoryDtl.scrollToPosition(index);

            if (tab != null) {
                dataManager.selectTab(index, tab);
                selectedTab = tab;
                // A group id not found in the selected tab's groups leaves selectedGroup null,
                // which empties the spu list below instead of loading.
                if (categoryIndex != null) {
                    CategoryGroup group = dataManager.getGroupById(categoryIndex);
                    if (group != null) {
                        int position = dataManager.getGroups().indexOf(group);
                        scrollToCategory(position);
                        selectedGroup = group;
                    }
                } else {
                    CategoryGroup group = dataManager.findGroup(index, 0);
                    scrollToCategory(0);
                    selectedGroup = group;
                }
            }
        } else {
            selectedTab = dataManager.getTab(0);
            dataManager.selectTab(0, selectedTab);
            selectedGroup = dataManager.findGroup(0, 0);
            scrollToCategory(0);
        }

        // Only reached with a tab and group found, and then the loader is called without a null
        // check, so it must be non-null in that case. INIT_REFRESH keeps a header refresh from
        // switching groups, and the result takes the default branch of onSpuDataLoaded.
        if (selectedTab != null && selectedGroup != null) {
            dataManager.setSelectedGroup(selectedGroup);
            spuFreshState = SpuFreshState.INIT_REFRESH;
            spuLoader.load(selectedTab.getId(), selectedGroup, 1,
                    categoryFilterView.getCategoryFilterMeta());
        } else {
            spuAdapter.setItems(Collections.<StoreCommenData>emptyList());
        }

        // Each call adds another listener to the selected title view. After a layout pass it
        // records the title's window x, but only while the bar is expanded and either a drag has
        // finished or a tab change is pending.
        if (categoryDtl.getSelectedTabTitleView() != null) {
            categoryDtl.getSelectedTabTitleView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int[] location = new int[2];
                            if (categoryDtl.getSelectedTabTitleView() != null
                                    && tabBarStatus == TAB_BAR_TOP
                                    && (animationFinished || tabLocationPending)) {
                                tabLocationPending = false;
                                categoryDtl.getSelectedTabTitleView()
                                        .getLocationInWindow(location);
                                selectedTabX = location[0];
                            }
                        }
                    });
        }

        // In collapsed mode the tab bar is hidden, so the selected tab's name is pushed to the
        // listener as the title.
        if (searchViewListener != null && tabBarStatus == TAB_BAR_COLLAPSED
                && categoryDtl.getSelectedTabData() != null) {
            searchViewListener.onTitleChange(
                    String.valueOf(categoryDtl.getSelectedTabData().getName()), true);
        }
    }

    /**
     * Takes a loaded page and handles it according to spuFreshState. The refresh and load-more
     * indicators are ended first, so a null page still stops them. ON_ITEM_CLICK and the default
     * branch reset the state to INIT (the default only when the first tab and its first group
     * exist); ON_LAST, ON_NEXT and ON_LOAD_MORE are left as they are after this call.
     */
    public void onSpuDataLoaded(SpuPage page) {
        spuListSpv.onFinishFreshAndLoad();
        spuListErv.finishLoadMore();

        if (page == null) {
            return;
        }

        int index = dataManager.getSelectedGroupIndex();
        switch (spuFreshState) {
            // The clicked group was already selected by the click handler, so the page is cached
            // under it and the group is highlighted.
            case ON_ITEM_CLICK:
                dataManager.setSelectedItem(page);
                dataManager.putItem(dataManager.getSelectedGroup().getId(), page);
                scrollToCategory(index);
                spuFreshState = SpuFreshState.INIT;
                break;
            // onRefresh or onLoadmore already moved the selection, so the index is the new
            // group's, and the page is cached under that group.
            case ON_LAST:
            case ON_NEXT:
                dataManager.setSelectedItem(page);
                CategoryGroup group = dataManager.getGroup(index);
                if (group != null) {
                    dataManager.putItem(group.getId(), page);
                }
                scrollToCategory(index);
                break;
            // The new page is merged into the current one by append; a null result leaves the
            // store unchanged.
            case ON_LOAD_MORE:
                SpuPage selectedItem = dataManager.getSelectedItem();
                SpuPage newItem = selectedItem.append(page);
                if (newItem == null) {
                    break;
                }
                dataManager.setSelectedItem(newItem);
                dataManager.putItem(dataManager.getSelectedGroup().getId(),
                        newItem);
                break;
            // Reached for INIT, INIT_REFRESH and ON_FILTER.
            default:
                dataManager.setSelectedItem(page);
                if (dataManager.getTab(0) != null
                        && dataManager.findGroup(0, 0) != null) {
                    dataManager.putItem(dataManager.getSelectedGroup().getId(), page);
                    spuFreshState = SpuFreshState.INIT;
                }
                break;
        }

        SpuPage item = dataManager.getSelectedItem();

        // A load-more result only appends its own rows; every other result rebuilds the whole list
        // from the selected page and scrolls back to the top.
        if (spuFreshState == SpuFreshState.ON_LOAD_MORE) {
            appendSpuList(page);
        } else {
            showSpuList(item);
        }

        if (spuFreshState == SpuFreshState.ON_LOAD_MORE) {
            boolean hasMore = item == null ? false : item.hasMore();
            // The bottom tip is checked 100 ms later, using the selected group index and whether
            // the merged page has more.
            delayHandler.postDelayed(() -> updateBottomTip(index, hasMore), 100);
        } else if (spuFreshState != SpuFreshState.ON_LOAD_MORE) {
            spuListErv.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Replaces all rows: the page's act row first when present, then one row per spu in page
     * order. A null page leaves the current rows as they are.
     */
    public void showSpuList(SpuPage page) {
        if (page == null) {
            return;
        }

        List<StoreCommenData> list = new ArrayList<>();

        if (page.getDimSkuAct() != null) {
            list.add(new StoreCommenData(page.getDimSkuAct()));
        }

        for (Spu spu : page.getSpus()) {
            list.add(new StoreCommenData(spu));
        }

        spuAdapter.setItems(list);
    }

    /**
     * Adds only spu rows, with no act row. Each registered observer scrolls the list 300 px on
     * the next insert, then removes itself.
     */
    public void appendSpuList(SpuPage page) {
        // Unlike showSpuList, page must not be null.
        List<StoreCommenData> items = new ArrayList<>();

        for (Spu spu : page.getSpus()) {
            items.add(new StoreCommenData(spu));
        }

        spuAdapter.appendItems(items);
        spuListErv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                spuListErv.getAdapter().unregisterAdapterDataObserver(this);
                spuListErv.getRecyclerView()
                        .smoothScrollBy(0, 300, new AccelerateDecelerateInterpolator());
            }
        });
    }

    /**
     * Highlights the category and scrolls the ListView to it, then posts the matching pull tips
     * 100 ms later. With 5 categories, 0 jumps to the top and shows "reach top", 1 to 3
     * smooth-scroll and hide both tips, and 4 (or any larger position) jumps to the last row,
     * smooth-scrolls and shows "reach bottom".
     */
    private void scrollToCategory(int position) {
        categoryAdapter.selectCategory(position);

        if (position == 0) {
            categoryLv.setSelection(0);
            delayHandler.postDelayed(() -> updateTips(position), 100);
        } else if (position < categoryAdapter.getCount() - 1) {
            categoryLv.smoothScrollToPosition(position);
            delayHandler.postDelayed(() -> hideTips(), 100);
        } else {
            categoryLv.setSelection(categoryAdapter.getCount() - 1);
            categoryLv.smoothScrollToPosition(position);
            delayHandler.postDelayed(() -> showBottomTip(), 100);
        }
    }

    /**
     * With a single category, position 0 is both first and last, so the header shows "reach top"
     * and the footer "reach bottom".
     */
    public final void updateTips(int position) {
        if (categoryAdapter.getCount() - 1 == position) {
            footerView.showTip(getContext().getString(R.string.reach_bottom), -1);
        } else {
            footerView.hide();
        }
        headerView.showTip(getContext().getString(R.string.reach_top), -1);
    }

    public final void hideTips() {
        headerView.hide();
        footerView.hide();
    }

    public final void showBottomTip() {
        headerView.hide();
        footerView.showTip(getContext().getString(R.string.reach_bottom), -1);
    }

    private void setPullFreshAndLoadMoreTip(int position) {
        if (position == 0) {
            if (categoryAdapter.getCount() - 1 == position) {
                footerView.showTip(getContext().getString(R.string.reach_bottom), -1);
            } else {
                footerView.hide();
            }
            headerView.showTip(getContext().getString(R.string.reach_top), -1);
        } else if (position < categoryAdapter.getCount() - 1) {
            headerView.hide();
            footerView.hide();
        } else {
            headerView.hide();
            footerView.showTip(getContext().getString(R.string.reach_bottom), -1);
        }
    }

    /**
     * Does nothing if the tab bar view was never bound.
     */
    public void showPopWindow(GridCategorySelectedPopWindow.OnPopWindowListener listener) {
        if (categoryDtl != null) {
            categoryDtl.showPopWindow(listener);
        }
    }

    /**
     * Empties only the page cache; the shown rows and the selected tab and group stay as they are.
     */
    public void clearSelection() {
        if (dataManager != null) {
            dataManager.clearItems();
        }
    }

    // Takes over vertical drags below the tab bar so the tab bar can be collapsed or expanded.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchInterceptEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        Log.d(TAG,
                "tabBarStatus:" + tabBarStatus + ", isAnimationFinish:" + animationFinished
                        + ",selectedTabX:" + lastSelectedTabX);
        // Every call starts from IDLE, clears animationFinished and snapshots selectedTabX, so a
        // new gesture can drag again from the tab position held before it. Once this method
        // returns true, later events of the gesture go to onTouchEvent instead.
        interceptState = STATE_IDLE;
        animationFinished = false;
        lastSelectedTabX = selectedTabX;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // getAction is not masked, so secondary-pointer actions fall to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = x;
                interceptDownY = y;
                lastRawX = x;
                lastRawY = y;
                interceptState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - interceptDownX;
                int deltaY = y - interceptDownY;
                // Moves larger than a third of the toggle's travel are not taken over: with a
                // travel of 300 px, a deltaY beyond 100 px either way stays IDLE.
                if (deltaY > getToggleXToCenter() / 3 || deltaY < -getToggleXToCenter() / 3) {
                    interceptState = STATE_IDLE;
                    break;
                }
                // Touches above the bottom edge of the tab bar are left to the children.
                if (y < categoryDtlLocation[1] + categoryDtl.getHeight()) {
                    interceptState = STATE_IDLE;
                    break;
                }
                Log.d(TAG, "deltaY:" + deltaY + "touchSlop:" + touchSlop);
                // Only vertical-dominant moves count. From TOP, an upward move of at least
                // touchSlop (deltaY -30 with a slop of 24) with the list empty or showing its
                // first row starts a collapse; from COLLAPSED, a downward move of at least
                // touchSlop, with the list at its top and the first group selected, starts an
                // expand.
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    if (tabBarStatus == TAB_BAR_TOP && deltaY <= -touchSlop &&
                            (spuAdapter.getItemCount() == 0
                                    || spuLayoutManager.findFirstVisibleItemPosition() == 0)) {
                        interceptState = STATE_ACTIVE;
                    } else if (tabBarStatus == TAB_BAR_COLLAPSED && deltaY >= touchSlop &&
                            (spuAdapter.getItemCount() == 0
                                    || spuLayoutManager.findFirstVisibleItemPosition() == 0)
                            && dataManager.getSelectedGroupIndex() == 0) {
                        interceptState = STATE_ACTIVE;
                    }
                } else {
                    interceptState = STATE_IDLE;
                }
                break;
            case MotionEvent.ACTION_UP:
                interceptState = STATE_IDLE;
                interceptDownX = 0;
                interceptDownY = 0;
                break;
            default:
                break;
        }
        Log.d(TAG, "intercepted: " + interceptState);
        return interceptState != STATE_IDLE;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Turns each intercepted move into a drag step from the raw-y difference to the previous
     * event; moves beyond a third of the toggle's travel are dropped. On release an unfinished
     * drag is completed by toggleAnimator.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchInterceptEnabled) {
            return super.onTouchEvent(event);
        }

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int deltaY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                deltaY = rawY - lastRawY;
                if (deltaY > getToggleXToCenter() / 3 || deltaY < -getToggleXToCenter() / 3) {
                    break;
                }
                if (animationFinished || interceptState == STATE_IDLE) {
                    break;
                }
                if (tabBarStatus == TAB_BAR_TOP) {
                    dragTabBarHorizontally(deltaY);
                } else if (tabBarStatus == TAB_BAR_COLLAPSED) {
                    dragTabBarVertically(deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (interceptState == STATE_ACTIVE && !animationFinished) {
                    toggleAnimator.start();
                }
                break;
            default:
                break;
        }
        lastRawX = rawX;
        lastRawY = rawY;
        return super.onTouchEvent(event);
    }

    /**
     * Expands a collapsed bar by one step. While the view is still translated up, it slides down
     * by half the delta and the selected title fades back in; once translationY reaches 0, the
     * toggle and tab layout slide back toward their resting x. When they pass it, both snap to 0,
     * the state becomes TAB_BAR_TOP and the drag is finished.
     */
    private void dragTabBarVertically(int deltaY) {
        animationFinished = false;

        Log.d(TAG, "getTranslationY:" + getTranslationY() + ", deltaY:" + deltaY);

        float deltaX = getTabDeltaXToCenter();
        float toggleXToCenter = getToggleXToCenter();

        // Returns without moving if any of the three tab bar parts is missing.
        if (categoryDtl.getSelectedTabTitleView() == null
                || categoryDtl.getToggleView() == null
                || categoryDtl.getTabLayout() == null) {
            return;
        }

        if (getTranslationY() >= 0) {
            if (searchViewListener != null) {
                searchViewListener.onTitleChange("", false);
            }

            setTranslationY(0);
            if (toggleVisible) {
                categoryDtl.getToggleView().setVisibility(View.VISIBLE);
            }
            if (categoryDtl.getSelectedTabTitleView() != null) {
                categoryDtl.getSelectedTabTitleView().setAlpha(1.0F);
            }
            categoryDtl.setAlpha(1.0F);
            categoryDtl.getToggleView()
                    .setColorFilter(getResources().getColor(R.color.text_black_dim));
            categoryDtl.setBackgroundColor(getResources().getColor(R.color.white));

            // Continues only while the toggle and tab layout are still on their collapsed side of
            // 0. A positive deltaY moves the toggle right by deltaY, from -travel back toward 0,
            // and the tab layout by the proportional share, so both reach 0 together.
            if (categoryDtl.getToggleView().getTranslationX() <= 0
                    && deltaX >= 0
                    && categoryDtl.getTabLayout().getTranslationX() >= 0
                    || deltaX < 0 && categoryDtl.getTabLayout().getTranslationX() <= 0) {
                categoryDtl.getTabLayout().setTranslationX(
                        categoryDtl.getTabLayout().getTranslationX()- (deltaX > 0 ? deltaY :-deltaY)
                            * Math.abs(deltaX) / toggleXToCenter);
                categoryDtl.setTabLayoutAlpha(
                        1.0F - categoryDtl.getToggleView().getTranslationX() / toggleXToCenter < 0 ?
                                0.0F : 1.0F + categoryDtl.getToggleView().getTranslationX() /
                                toggleXToCenter);
                categoryDtl.getDividerView().setVisibility(View.VISIBLE);
                categoryDtl.getTabLayout()
                        .setSelectedTabIndicatorColor(getResources().getColor(R.color.color_primary));
                categoryDtl.getToggleView().setTranslationX(categoryDtl.getToggleView().getTranslationX()
                        - (getToggleXToCenter() > 0 ? -deltaY : deltaY));

                if (searchViewListener != null) {
                    searchViewListener.onProgress(
                            Math.abs(categoryDtl.getToggleView().getTranslationX()) /
                                    getToggleXToCenter(), tabBarStatus);
                }
            } else {
                categoryDtl.getTabLayout().setTranslationX(0);
                categoryDtl.setTabLayoutAlpha(1.0F);
                categoryDtl.getToggleView().setTranslationX(0);

                if (searchViewListener != null) {
                    searchViewListener.onProgress(0.0F, tabBarStatus);
                }

                animationFinished = true;
                tabBarStatus = TAB_BAR_TOP;
            }
        } else {
            categoryDtl.setVisibility(View.VISIBLE);
            categoryDtl.setAlpha(1.0F);
            categoryDtl.setBackgroundColor(getResources().getColor(R.color.white));

            // The translation is clamped to the bar's height in either direction, and a clamped
            // step returns without moving further.
            if (getTranslationY() > categoryDtl.getHeight()) {
                setTranslationY(categoryDtl.getHeight());
                return;
            }
            if (getTranslationY() < -categoryDtl.getHeight()) {
                setTranslationY(-categoryDtl.getHeight());
                return;
            }
            if (searchViewListener != null) {
                searchViewListener.onTitleChange("", false);
            }
            categoryDtl.getSelectedTabTitleView().setAlpha(
                    1.0F - Math.abs(getTranslationY()) / categoryDtl.getHeight());
            ((TextView) categoryDtl.getSelectedTabTitleView().findViewById(R.id.tv_title))
                    .setTextColor(getResources().getColor(R.color.color_primary));
            // The view moves by half the finger delta: a 16 px step moves it 8 px.
            setTranslationY(getTranslationY() + deltaY / 2.0F);
        }
    }

    /**
     * Collapses the bar by one step; the delta is the vertical finger movement, negative when
     * moving up. First the toggle slides toward the centre by the delta while the tab layout moves
     * by the proportional share of its own distance, so the selected tab reaches the centre as the
     * toggle does, and the tab layout fades out.
     */
    private void dragTabBarHorizontally(int deltaX) {
        animationFinished = false;

        Log.d(TAG, "tabDeltaXToCenter:" + getTabDeltaXToCenter() + ", getToggleXToCenter:"
                + getToggleXToCenter());

        float tabDeltaXToCenter = getTabDeltaXToCenter();
        float toggleXToCenter = getToggleXToCenter();

        if (categoryDtl.getSelectedTabTitleView() == null) {
            return;
        }

        // With a travel of 300 px, an upward 10 px step moves the toggle to -10; at a toggle x of
        // -150 the tab layout alpha is 1 + (-150/300) = 0.5, and the progress reported is 0.5.
        if (Math.abs(categoryDtl.getToggleView().getTranslationX()) < toggleXToCenter && (
                tabDeltaXToCenter >= 0 && categoryDtl.getTabLayout().getTranslationX() >= 0
                        || tabDeltaXToCenter < 0
                        && categoryDtl.getTabLayout().getTranslationX() <= 0)) {

            if (Math.abs(categoryDtl.getTabLayout().getTranslationX()) < Math
                    .abs(tabDeltaXToCenter)
                    && toggleXToCenter != 0) {
                categoryDtl.getTabLayout().setTranslationX(
                        categoryDtl.getTabLayout().getTranslationX()
                                - (tabDeltaXToCenter > 0 ? deltaX : -deltaX) * Math
                                .abs(tabDeltaXToCenter) / toggleXToCenter);
            }

            if (toggleXToCenter != 0) {
                categoryDtl.setTabLayoutAlpha(
                        1.0f - categoryDtl.getToggleView().getTranslationX() / toggleXToCenter <= 0 ?
                                0.0f : 1.0f + categoryDtl.getToggleView().getTranslationX() /
                                toggleXToCenter);
            }
            categoryDtl.getSelectedTabTitleView().setAlpha(1.0F);
            categoryDtl.getDividerView().setVisibility(View.INVISIBLE);
            categoryDtl.getTabLayout()
                    .setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
            categoryDtl.getToggleView().setTranslationX(
                    categoryDtl.getToggleView().getTranslationX()
                            - (toggleXToCenter > 0 ? -deltaX : deltaX));

            if (searchViewListener != null && toggleXToCenter != 0) {
                searchViewListener.onProgress(
                        Math.abs(categoryDtl.getToggleView().getTranslationX()) / toggleXToCenter,
                        tabBarStatus);
            }
        } else if ((tabDeltaXToCenter >= 0 && categoryDtl.getTabLayout().getTranslationX() >= 0)
                || (tabDeltaXToCenter < 0 && categoryDtl.getTabLayout().getTranslationX() <= 0)) {
            categoryDtl.getTabLayout().setTranslationX(tabDeltaXToCenter);
            categoryDtl.setTabLayoutAlpha(0.0F);
            boolean toggleVisible = this.toggleVisible;
            categoryDtl.getSelectedTabTitleView().setAlpha(
                    1.0F - Math.abs(getTranslationY()) / categoryDtl.getHeight());
            categoryDtl.getToggleView().setTranslationX(-toggleXToCenter);

            if (Math.abs(getTranslationY()) >= categoryDtl.getHeight()) {
                categoryDtl.getSelectedTabTitleView().setAlpha(0.0F);
                categoryDtl.setVisibility(View.INVISIBLE);
                categoryDtl.setAlpha(0.0f);
                categoryDtl.setBackgroundColor(getResources().getColor(R.color.transparent));
                ((TextView) categoryDtl.getSelectedTabTitleView().findViewById(R.id.tv_title))
                        .setTextColor(getResources().getColor(R.color.text_dark_black));
                categoryDtl.getToggleView()
                        .setColorFilter(getResources().getColor(R.color.text_dark_black));
                tabBarStatus = TAB_BAR_COLLAPSED;
                if (searchViewListener != null && categoryDtl.getSelectedTabData() != null) {
                    searchViewListener.onTitleChange(
                            String.valueOf(categoryDtl.getSelectedTabData().getName()), true);
                }
                animationFinished = true;
                return;
            }

            // A positive translation is reset to 0, so this stage never moves the view below its
            // resting place.
            if (getTranslationY() > 0) {
                setTranslationY(0);
            } else {
                setTranslationY(getTranslationY() + deltaX / 2.0F);
            }
        } else {
            categoryDtl.getTabLayout().setTranslationX(0.0F);
            categoryDtl.getToggleView().setTranslationX(0.0F);
        }
    }

    /**
     * Distance from the selected tab's centre to the screen centre, less 5 dp; positive when the
     * tab sits left of centre. On a 1080 px screen at 3x density, a tab at x=100 and 200 px wide
     * gives 540 - 200 - 15 = 325. Without a title view it is half the screen width minus
     * lastSelectedTabX.
     */
    private float getTabDeltaXToCenter() {
        if (categoryDtl.getSelectedTabTitleView() == null) {
            return ViewUtils.getScreenWidth(getContext()) / 2.0F - lastSelectedTabX;
        }

        return ViewUtils.getScreenWidth(getContext()) / 2.0f
            - (lastSelectedTabX + categoryDtl.getSelectedTabTitleView().getWidth() / 2.0F)
            - DensityUtils.dp2px(getContext(), 5.0F);
    }

    /**
     * Horizontal travel of the toggle in a drag: its centre (left is relative to its parent) minus
     * half the screen width and half the selected tab's width. A toggle at left 1000 and 80 px
     * wide, a 1080 px screen and a 200 px tab give 1040 - 540 - 100 = 400. Without both views it
     * falls back to half the screen width.
     */
    private float getToggleXToCenter() {
        if (categoryDtl.getToggleView() == null
            || categoryDtl.getSelectedTabTitleView() == null) {
            return ViewUtils.getScreenWidth(getContext()) / 2.0f;
        }

        return categoryDtl.getToggleView().getLeft() + categoryDtl.getToggleView().getWidth() / 2.0F
                - ViewUtils.getScreenWidth(getContext()) / 2.0F
                - categoryDtl.getSelectedTabTitleView().getWidth() / 2.0F;
    }

    public void smoothScrollCategoryTo(int position) {
        categoryLv.smoothScrollToPosition(position);
    }

    public void scrollTabTo(int position) {
        categoryDtl.scrollToPosition(position);
    }

    public void setFilterVisible(boolean filterVisible) {
        this.filterVisible = filterVisible;
    }

    public void setTouchInterceptEnabled(boolean touchInterceptEnabled) {
        this.touchInterceptEnabled = touchInterceptEnabled;
    }

    /**
     * Read by setDataWithSelection, which only shows the toggle, and by dragTabBarVertically when
     * the bar is restored.
     */
    public void setToggleVisible(boolean toggleVisible) {
        this.toggleVisible = toggleVisible;
    }

    public EMRecyclerView getSpuListErv() {
        return null;
    }

    public void setUseType(int useType) {
        if (spuAdapter != null) {
            spuAdapter.setMode(useType);
        }
    }

    public void resetFilter() {
        if (categoryFilterView != null) {
            categoryFilterView.selectBest();
        }
    }

    public void applyFilter(){
        if (categoryFilterView != null){
            categoryFilterView.resetFiltersSilently();
        }
    }

    /**
     * INIT means no load is pending; INIT_REFRESH is set by setDataWithSelection, ON_FILTER by a
     * filter change, ON_ITEM_CLICK by a category click, ON_LAST and ON_NEXT by pulls to the
     * previous and next group, and ON_LOAD_MORE by reaching the end of the spu list.
     */
    public enum SpuFreshState {
        INIT, INIT_REFRESH, ON_FILTER, ON_ITEM_CLICK, ON_LAST, ON_NEXT, ON_LOAD_MORE
    }

    /**
     * Requests one page (numbered from 1) of spus for a tab and group with the current filter; the
     * result is expected to come back through onSpuDataLoaded.
     */
    public interface SpuLoader {
        void load(
                long tabId,
                CategoryGroup group,
                int page,
                CategoryFilterMeta categoryFilterMeta);
    }

    /**
     * onProgress gets the toggle's share of its travel, from 0 to 1, with the current
     * tabBarStatus; onTitleChange passes the title to show and whether to show it.
     */
    public interface SearchViewListener {
        void onProgress(float progress, int status);

        void onTitleChange(String title, boolean show);
    }
}
