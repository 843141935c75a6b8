/*
 * Screen listing the goods a coupon can be used on. start passes the coupon ticket and id as
 * intent extras, onCreate reads them, sets up the list and its listeners, and starts a refresh.
 * Pull-to-refresh and load-more both go through loadPage, which asks ShoppingApi for one page of
 * Spu items and either replaces or appends the adapter contents. Tapping an item routes to its
 * product detail page.
 */
package me.ele.youcai.restaurant.bu.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.router.RouteRequest;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.Spu;

import retrofit2.Response;

public class UseCouponForSkuActivity extends TrackedActivity {

    /**
     * Used both as the request page size and as the LoadMoreHelper page size, so the two stay in
     * step.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    @BindView(R.id.tv_tip)
    public TextView tipTv;

    @BindView(R.id.tv_empty)
    public TextView emptyView;

    /**
     * Created in the instance initializer, so it exists before onCreate runs.
     */
    public ShoppingApi couponApi;

    public UseCouponForSkuAdapter adapter;

    public CouponTicket couponTicket;

    public String couponId;

    {
        couponApi = YcApiService.createService(ShoppingApi.class);
    }

    /**
     * Returns without starting anything when context or couponTicket is null; couponId is passed
     * through even if null.
     */
    public static void start(Context context, CouponTicket couponTicket, String couponId) {
        if (context == null || couponTicket == null) {
            return;
        }
        Intent intent = new Intent(context, UseCouponForSkuActivity.class);
        intent.putExtra("couponTicket", couponTicket);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate relies on this extra being present, since the tip text below dereferences
        // couponTicket; starting through start ensures that.
        couponTicket = (CouponTicket) getIntent().getSerializableExtra("couponTicket");
        couponId = getIntent().getStringExtra("couponId");
        setContentView(R.layout.activity_use_coupon_for_sku);
        setTitle(R.string.can_use_coupon_sku);

        // The tip stays hidden until a loaded page leaves the adapter with at least one item.
        tipTv.setVisibility(View.GONE);
        tipTv.setText(getString(R.string.tips_use_coupon, couponTicket.getThreshold(),
                                couponTicket.getTickMoneyFormatted()));

        adapter = new UseCouponForSkuAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A refresh always requests page 1, which replaces the current list rather than appending
        // to it.
        recyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });

        recyclerView.setOnMoreListener(new LoadMoreHelper(recyclerView, PAGE_SIZE) {
            @Override
            public void loadPage(int pageIndex) {
                // The qualified call targets the activity's private loadPage; an unqualified call
                // would hit this helper's own loadPage and recurse.
                UseCouponForSkuActivity.this.loadPage(pageIndex);
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object item) {
                openProductDetail(itemView, position, (Spu) item);
            }

            public void openProductDetail(View itemView, int position, Spu spu) {
                // The product detail route is opened with the item's ref SKU id boxed as an
                // Integer under "sku_id".
                RouteRequest.create(UseCouponForSkuActivity.this, "youcai://main/productdetail")
                        .putExtra("sku_id", Integer.valueOf(spu.getRefSkuId())).open();
            }
        });
        recyclerView.startRefresh();
        emptyView.setText(R.string.have_no_goods_use_coupon);
        // Only a top drawable is set; the zeros leave the left, right and bottom without images.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0,
                                                          R.drawable.img_coupon_empty,
                                                          0, 0);

    }

    /**
     * Pages are numbered from 1; the callback captures page to decide between replacing and
     * appending.
     */
    private void loadPage(final int page) {
        couponApi.getCouponGoods(couponId, page, PAGE_SIZE, new BaseResponseCallback(this) {

            public void updateList(List<Spu> spuList, Response response, int totalCount, String customRequestId) {
                // the first page replaces the list, later pages are appended
                if (page == 1) {
                    getAdapter(UseCouponForSkuActivity.this).setItems(spuList);
                } else {
                    getAdapter(UseCouponForSkuActivity.this).addAll(spuList);
                }


                // Visibility follows the total item count after merging, so if page 1 gave 10
                // items and page 2 gives none, the count is still 10 and the tip stays visible.
                if (getAdapter(UseCouponForSkuActivity.this).getItemCount() > 0) {
                    tipTv.setVisibility(View.VISIBLE);
                } else {
                    tipTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(Object spuList, Response response, int pageCount, String customRequestId) {
                // The raw result is cast to a List of Spu before being handed to updateList.
                updateList((List) spuList, response, pageCount, customRequestId);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped here because either a refresh or a load-more may
                // have issued this request.
                getAdapter(UseCouponForSkuActivity.this).notifyDataSetChanged();
                recyclerView.finishLoadMore();
                recyclerView.finishRefresh();
            }
        });
    }

    /**
     * Static accessor used by the anonymous callbacks to reach the adapter.
     */
    public static UseCouponForSkuAdapter getAdapter(UseCouponForSkuActivity activity) {
        return activity.adapter;
    }

}
