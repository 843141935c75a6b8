/*
 * Shows a paged product list for one brand card, which openDetail passes in through the fragment
 * arguments. onCreate reads the card and builds the adapter. onViewCreated wires the toolbar, cart
 * badge, list, footer, pull-to-refresh and load-more. The first page is requested only once the
 * enter animation ends. Every request goes through loadPageOf, whose success callback clears the
 * shared spus list on page 1 or appends to it otherwise, then rebinds the adapter. pageNum,
 * showLoading and totalCount are shared by refresh, load-more and that callback.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.router.RouteRequest;
import me.ele.router.Router;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.brand.BrandRepository;
import me.ele.youcai.restaurant.business.search.SearchSpuPage;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.brand.BrandSkuViewModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.IndexImageView;

import retrofit2.Response;

public class BrandDetailFragment extends TrackedFragment {
    public static final String TAG = "BrandDetailFragment";
    /**
     * The same value is given to LoadMoreHelper and sent as the page size of every request.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.ctb_toolbar)
    CustomToolBar mToolBar;
    @BindView(R.id.erv_sku_list)
    EMRecyclerView mSkuListEMRecyclerView;
    @BindView(R.id.iiv_cart_count)
    IndexImageView mCartCountImageView;
    @Inject
    BrandRepository brandService;
    @Inject
    CartManager cartService;
    private BrandSkuAdapter skuAdapter;
    /**
     * Starts at 1, so the load after the enter animation asks for page 1 and the callback clears
     * the list first.
     */
    private int pageNum = 1;
    /**
     * True for the first load and for refresh, false for load-more; it decides whether the request
     * callback gets the loading text or an empty string.
     */
    private boolean showLoading = true;
    /**
     * Holds getNextPage() from the last successful response. Load-more treats a negative value as
     * the end and makes no request; the initial 0 lets the first load-more go through.
     */
    private int totalCount;
    private ArrayList<Spu> spus;
    private CardDisplayModel cardModel;
    private LinearLayoutManager layoutManager;
    private View footerView;

    /**
     * The card is serialized into the arguments under "CardDisplayModel", the key onCreate reads
     * back, and the new fragment replaces the one in fl_brand.
     */
    public static void openDetail(Fragment fragment, CardDisplayModel cardModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CardDisplayModel", cardModel);
        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.fl_brand, fragment, new BrandDetailFragment(), bundle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand_detail, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spus = new ArrayList<>();
        // Assumes the fragment was created with arguments as openDetail does; without them
        // getArguments() is null and this line throws.
        cardModel = (CardDisplayModel) getArguments().getSerializable("CardDisplayModel");
        skuAdapter = new BrandSkuAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolBar.setTitleText(cardModel.getCardName());
        mToolBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.goBack(getActivity());
            }
        });
        mCartCountImageView.setCount(cartService.getBadgeText());

        // The adapter is bound to the same spus list that the success callback later clears and
        // fills; it is empty at this point.
        skuAdapter.setData(cardModel, spus);
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.selected_list_footer, mSkuListEMRecyclerView, false);
        footerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The footer stays hidden until load-more reaches the end or the helper finishes a load.
        footerView.setVisibility(View.GONE);
        mSkuListEMRecyclerView.setLayoutManager(layoutManager);
        mSkuListEMRecyclerView.setAdapter(skuAdapter);
        mSkuListEMRecyclerView.addFooterView(footerView);
        skuAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BrandSkuViewModel>() {
            @Override
            public void onItemClick(View view, int position, BrandSkuViewModel data) {
                // Rows without an Spu have no product to open, so clicks on them do nothing.
                if (data.getSpu() == null) {
                    return;
                }
                // Opens product detail with the Spu's reference sku id, converted to an int under
                // "sku_id".
                RouteRequest.of(getContext(), "youcai://main/productdetail")
                        .getInt("sku_id", Integer.valueOf(data.getSpu().getRefSkuId()))
                        .open();
            }
        });
        mSkuListEMRecyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 with the loading text, so the callback replaces
                // the list instead of appending to it.
                showLoading = true;
                pageNum = 1;
                loadPageOf(pageNum);
            }
        });
        mSkuListEMRecyclerView.setOnMoreListener(new LoadMoreHelper(mSkuListEMRecyclerView, PAGE_SIZE, 0, 1) {
            @Override
            public void loadPage(int pageNum) {
                // A negative next-page value from the last response means no more pages: show the
                // footer and stop the load-more indicator without a request.
                if (totalCount < 0) {
                    footerView.setVisibility(View.VISIBLE);
                    mSkuListEMRecyclerView.finishLoadMore();
                } else {
                    footerView.setVisibility(View.GONE);
                    // The helper's page is stored in the field before loading, because the success
                    // callback reads the field, not its argument, to decide whether to clear.
                    BrandDetailFragment.this.pageNum = pageNum;
                    showLoading = false;
                    loadPageOf(BrandDetailFragment.this.pageNum);
                }
            }

            @Override
            public void finishLoad() {
                super.finishLoad();
                // The footer is also shown whenever the helper finishes a load.
                footerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Animation animation) {
        // Loading waits for the enter animation to end and uses the current pageNum, which is 1 on
        // first entry.
        loadPageOf(pageNum);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    private void loadPageOf(int pageNum) {
        // The loading text is passed only when showLoading is set; otherwise an empty string goes
        // to the callback.
        brandService.searchBrands(cardModel.getId(), pageNum, PAGE_SIZE, new BaseResponseCallback<SearchSpuPage>(getActivity(), showLoading ? getString(R.string.loading) : "") {
            @Override
            public void onSuccess(SearchSpuPage data, Response response, int code, String message) {
                super.onSuccess(data, response, code, message);
                // Both indicators are stopped because the request may have come from either
                // refresh or load-more.
                mSkuListEMRecyclerView.finishLoadMore();
                mSkuListEMRecyclerView.finishRefresh();
                // Kept for the negative check in load-more.
                totalCount = data.getNextPage();
                // Example: a refresh sets pageNum to 1, so 10 items replace the list; a load-more
                // of page 2 keeps those 10 and appends, giving 20.
                if (BrandDetailFragment.this.pageNum == 1) {
                    spus.clear();
                }
                spus.addAll(data.getSpuList());
                skuAdapter.setData(cardModel, spus);
            }

            @Override
            public void onFailureHttpError(Response response, int code, String message) {
                super.onFailureHttpError(response, code, message);
                // On an HTTP error the indicators stop and the server message is shown as a toast;
                // spus and pageNum are left as they are.
                mSkuListEMRecyclerView.finishLoadMore();
                mSkuListEMRecyclerView.finishRefresh();
                ToastUtils.showShort(message);
            }
        });
    }

    @OnClick(R.id.iiv_cart_count)
    public void onCartClick() {
        Router.open(getActivity(), "youcai://main/cart");
    }

    /**
     * Refreshes the badge from the cart manager whenever a cart-changed event is delivered to this
     * method.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        mCartCountImageView.setCount(cartService.getBadgeText());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page as shown for analytics; onPause reports it as gone, so the two calls stay
        // paired.
        AnalyticsUtils.getDefaultTracker().pageAppearDonotSkip(getActivity(), SpmConfig.getPageName(SpmConfig.PAGE_BRAND_DETAIL));
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.getDefaultTracker().pageDisAppear(getActivity());
    }
}
