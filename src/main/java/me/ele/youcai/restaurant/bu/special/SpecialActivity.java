/*
 * Shows the special-offer page for one category: a pull-to-refresh two-column SKU grid with an
 * image header, a "more" footer linking to a web page, and a cart bar. onCreate reads categoryId,
 * applies the starting gradient, builds the list and starts a refresh. Each refresh asks
 * SpecialBiz for the supplier, SKUs and page data, fills the adapter and header, and derives the
 * scrolled colors. A scroll listener switches the gradient behind containerLl's parent between
 * normal and scrolled colors once the header has mostly scrolled away. It records that state in
 * isScrolled, which the pull-refresh scroll listener then reuses.
 */
package me.ele.youcai.restaurant.bu.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;
import me.ele.youcai.restaurant.bu.shopping.vegetable.CartStateBarView;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.SpecialData;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.utils.SafeStrings;
import me.ele.youcai.restaurant.view.GridSpacingItemDecoration;
import me.ele.youcai.restaurant.web.UrlFactory;

public class SpecialActivity extends BaseActivity {

    @BindView(R.id.placeholder_ll_container)
    View containerLl;

    @BindView(R.id.special_recyclerview)
    EMRecyclerView specialRecyclerView;

    @BindView(R.id.special_fl_cartView)
    CartStateBarView cartView;

    @Inject
    SpecialBiz specialBiz;

    private SpecialAdapter adapter;

    private GridLayoutManager layoutManager;

    private int categoryId;

    private boolean isScrolled;

    private SpecialHeaderView headerView;

    private View moreView;

    /**
     * Shared by the header image and the scroll threshold, so both are based on a header whose
     * height is the screen width divided by 1.63.
     */
    private final float aspectRatio = 1.63f;

    /**
     * normalColors is set in onCreate from resources. scrolledColors stays at 0 until loaded data
     * supplies a background color. currentColors holds the last applied pair, so applyGradient can
     * skip repeated calls.
     */
    private int[] normalColors = new int[2];

    private int[] scrolledColors = new int[2];

    private int[] currentColors = new int[2];

    private GradientDrawable backgroundDrawable;

    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields category 0.
        categoryId = this.getIntent().getIntExtra("categoryId", 0);

        setContentView(R.layout.activity_special);

        setActionBarColor(Color.WHITE);

        SafeStrings.fitStatusBar(getContext(), containerLl);
        containerLl.setVisibility(View.INVISIBLE);
        normalColors[0] = getResources().getColor(R.color.color_gradient_start);
        normalColors[1] = getResources().getColor(R.color.color_gradient_end);
        // currentColors starts at 0, 0, so this first call builds the drawable unless both
        // resource colors are 0.
        applyGradient(normalColors[0], normalColors[1]);

        initRecyclerView();
        specialRecyclerView.autoRefresh();
    }

    /**
     * Called on every scroll event. The early return stops a new GradientDrawable from being built
     * when the colors have not changed.
     */
    private void applyGradient(@ColorInt int start, @ColorInt int end) {

        if (start == currentColors[0] && end == currentColors[1]) {
            return;
        }

        currentColors[0] = start;
        currentColors[1] = end;

        // The gradient is set on the parent of containerLl, not on containerLl itself, which stays
        // invisible.
        View parent = (View) containerLl.getParent();

        backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{currentColors[0], currentColors[1]});
        parent.setBackgroundDrawable(backgroundDrawable);

    }

    private void setRecyclerBackground(@ColorInt int color) {
        specialRecyclerView.getRecyclerView().setBackgroundColor(color);
    }

    private void initRecyclerView() {
        setupActionBar();

        layoutManager = new GridLayoutManager(this, 2);
        // Only SKU rows take one of the two columns, while the header and footer span both. With
        // one header and 4 items, positions 1 to 4 take span 1, and positions 0 and 5 take span 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return (position >= specialRecyclerView.getHeaderViewsCount() && position < specialRecyclerView.getHeaderViewsCount() + specialRecyclerView.getAdapter().getWrappedItemCount()) ? 1 : 2;
            }
        });
        specialRecyclerView.setLayoutManager(layoutManager);

        adapter = new SpecialAdapter(this);

        specialRecyclerView.setAdapter(adapter);
        specialRecyclerView.setEnableLoadMore(false);
        specialRecyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                specialBiz.load(SpecialActivity.this, categoryId, new SpecialBiz.SpecialBizCallback() {
                    @Override
                    public void onDataLoaded(Supplier supplier, List<Sku> skus, SpecialData data) {
                        // Without a supplier the page closes instead of showing an empty list.
                        if (supplier == null) {

                            finish();
                            return;
                        }

                        cartView.setSupplier(supplier);
                        adapter.setItems(skus);
                        // The footer stays hidden until a load succeeds.
                        moreView.setVisibility(View.VISIBLE);

                        // This default is used when the data gives no color or a string that
                        // Color.parseColor rejects. Parse errors are caught, so the default is
                        // kept.
                        int scrolledColor = Color.parseColor("#eeeeec");
                        try {
                            if (StringUtils.isNotEmpty(data.getBackgroundColor())) {
                                scrolledColor = Color.parseColor(data.getBackgroundColor());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        headerView.setImage(data.getImageUrl(), aspectRatio);
                        headerView.setColor(data.getDescription(), scrolledColor);

                        // When the color string is empty, scrolledColors keeps its previous values
                        // (0 before any such load). When the string is non-empty but invalid, the
                        // default color is used. The second gradient stop is the same color with
                        // alpha 168 of 255.
                        if (StringUtils.isNotEmpty(data.getBackgroundColor())) {
                            scrolledColors[0] = scrolledColor;
                            scrolledColors[1] = ColorUtils.setAlphaComponent(scrolledColors[0], 168);
                            setRecyclerBackground(scrolledColors[0]);
                        }
                    }

                    @Override
                    public void onLoadComplete() {
                        specialRecyclerView.finishRefresh();
                    }
                });
            }
        });
        specialRecyclerView.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(specialRecyclerView, 2, DisplayUtils.dp2px(getContext(), 10.0F)));
        specialRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Computed once. For a 1080px screen, 1080 / 1.63 = 662.57 truncates to 662, and with
            // a 75px status bar the threshold is 587.
            int scrollThreshold = (int) (DisplayUtils.getScreenWidth(getContext()) / aspectRatio) - SafeStrings.getStatusBarHeight(getContext());

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With no children there is no top offset to measure.
                if (recyclerView.getChildCount() == 0) {
                    return;
                }

                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int h = Math.abs(recyclerView.getChildAt(0).getTop());

                // The scrolled colors apply once the first visible item is past position 0, or
                // once its top has moved up by at least the threshold.
                if (firstItem > 0 || h >= scrollThreshold) {
                    applyGradient(scrolledColors[0], scrolledColors[1]);
                    isScrolled = true;
                } else {
                    applyGradient(normalColors[0], normalColors[1]);
                    isScrolled = false;
                }
            }
        });
        specialRecyclerView.getPullRefreshLayout().setRefreshScrollListener(new PullRefreshLayout.OnRefreshScrollListener() {
            @Override
            public void onRefreshScroll(int scrollType, int scrollY) {
                // A positive scrollType is ignored while the list is unscrolled. Every other case
                // reapplies the gradient that matches isScrolled.
                if (scrollType > 0 && !isScrolled) {
                    return;
                }

                if (isScrolled) {
                    applyGradient(scrolledColors[0], scrolledColors[1]);
                } else {
                    applyGradient(normalColors[0], normalColors[1]);
                }
            }
        });

        headerView = new SpecialHeaderView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        // The header is the list's single header view, so the span lookup treats position 0 as
        // full width.
        specialRecyclerView.addHeaderView(headerView);

        moreView = LayoutInflater.from(this).inflate(R.layout.item_special_more, null);
        specialRecyclerView.addFooterView(moreView);
        moreView.setVisibility(View.GONE);

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a web page whose URL is built from this activity's categoryId.
                YcWebActivity.start(getContext(), UrlFactory.getSpecialMoreUrl(categoryId));
            }
        });

    }

    /**
     * Called from initRecyclerView, so the custom action bar is in place before the list is set
     * up.
     */
    public void setupActionBar() {
        View actionBarView = LayoutInflater.from(getContext()).inflate(R.layout.actionbar_special, null);
        setActionCustomView(actionBarView);
    }
}
