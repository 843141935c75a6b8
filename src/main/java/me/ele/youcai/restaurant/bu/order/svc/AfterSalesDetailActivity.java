/*
 * Shows the after-sales detail screen. onCreate reads a document id and a SKU id from the
 * launching intent, builds a recycler list with a header view, and requests the detail from
 * OrderApi. On success the full list of negotiation records is kept in docs, and the header is
 * bound to the whole model. The list first shows only the first record. When there is more than
 * one record, a footer is added that switches between the first record alone and all records,
 * using the expanded flag that renderModel and the footer's click handler share. start packs the
 * two ids into the intent that opens this screen.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.AfterSalesDetailModel;
import me.ele.youcai.restaurant.model.ConfirmExchangeEvent;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

public class AfterSalesDetailActivity extends TrackedActivity {

    /**
     * Intent extra keys written by start and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_ID = "_id";
    private static final String EXTRA_SKU_ID = "_skuId";


    @BindView(R.id.recycle_view)
    EMRecyclerView recyclerView;

    private OrderApi apiService = YcApiService.createService(OrderApi.class);
    private AfterSalesDetailAdapter adapter;
    private AfterSalesDetailHeadView headerView;

    private String docId;
    private long skuId;
    /**
     * Holds every record from the last successful response; the adapter is only ever given
     * sub-ranges of this list.
     */
    private List<AfterSalesDetailModel.CusSvcDocOptDtosBean> docs = new ArrayList<>();
    /**
     * True while only the first record is shown and a footer click will append the rest; false
     * once all records are listed.
     */
    private boolean expanded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_view);
        docId = getIntent().getStringExtra(EXTRA_ID);
        // Falls back to 0 when the extra is absent, which loadDetail then sends as the string "0".
        skuId = getIntent().getLongExtra(EXTRA_SKU_ID, 0);
        setTitle(R.string.after_sales_detail);
        // initViews must run before loadDetail, because the response callback binds into
        // headerView and adapter.
        initViews();
        loadDetail();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AfterSalesDetailAdapter(this);
        headerView = new AfterSalesDetailHeadView(this);
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    private void loadDetail() {
        apiService.getAfterSalesDetail(docId, String.valueOf(skuId), new BaseResponseCallback<AfterSalesDetailModel>(this) {
            @Override
            public void onSuccess(AfterSalesDetailModel data, Response response, int innerCode, String msg) {
                if (data != null) {
                    // Clearing before adding keeps a repeated load from duplicating records; a
                    // null record list leaves docs empty, and renderModel then binds only the
                    // header.
                    docs.clear();
                    if (data.getCusSvcDocOptDtos() != null) {
                        docs.addAll(data.getCusSvcDocOptDtos());
                    }
                    renderModel(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both list indicators are stopped here rather than in onSuccess, so they also
                // stop when the response body is null.
                recyclerView.finishLoadMore();
                recyclerView.finishRefresh();
            }
        });
    }

    private void renderModel(me.ele.youcai.restaurant.model.AfterSalesDetailModel data) {
        headerView.bindModel(data);
        // Example: with three records the list starts with record 0, expanded becomes true and a
        // footer is added; with one record expanded becomes false and no footer is added.
        if (data.getCusSvcDocOptDtos() != null && data.getCusSvcDocOptDtos().size() > 0) {
            adapter.setItems(docs.subList(0, 1));
            updateExpanded();
            if (docs.size() > 1) {
                addMoreFooter();
            }
        }
    }

    private void updateExpanded() {
        // docs is never null here, so this reduces to whether more than one record exists.
        expanded = docs != null && docs.size() > 1;
    }

    private void addMoreFooter() {
        // Inflated with the list as parent but not attached, so layout params fit the list while
        // addFooterView does the attaching.
        View moreView = LayoutInflater.from(this).inflate(R.layout.after_sales_detail_footer, recyclerView, false);
        TextView v = ButterKnife.findById(moreView, R.id.tv_moredown);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable icon;
                // Expanding appends records 1 to the end after the record already shown; with
                // three records the adapter then holds 0, 1 and 2.
                if (expanded) {
                    adapter.appendItems(docs.subList(1, docs.size()));
                    icon = getResources().getDrawable(R.drawable.icon_drop_up);
                    v.setText("\u6536\u8d77\u66f4\u591a\u534f\u5546\u8bb0\u5f55");
                    expanded = false;
                } else {
                    // Collapsing empties the adapter and shows only record 0 again, so the next
                    // click can append the rest without duplicates.
                    adapter.clear();
                    adapter.setItems(docs.subList(0, 1));
                    icon = getResources().getDrawable(R.drawable.icon_dropdown);
                    v.setText("\u67e5\u770b\u66f4\u591a\u534f\u5546\u8bb0\u5f55");
                    expanded = true;
                }
                // The icon goes at the end of the label; the null arguments leave the other three
                // sides without a drawable.
                v.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            }
        });
        recyclerView.addFooterView(moreView);
    }

    /**
     * Closes this screen whenever a ConfirmExchangeEvent reaches this method.
     */
    public void onEvent(ConfirmExchangeEvent event) {
        finish();
    }

    public static void start(Context context, String docId, long skuId) {
        // With any other kind of context nothing is started.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, AfterSalesDetailActivity.class);
            intent.putExtra(EXTRA_ID, docId);
            intent.putExtra(EXTRA_SKU_ID, skuId);
            context.startActivity(intent);
        }
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_DETAIL_AFTER_SALE;
    }
}
