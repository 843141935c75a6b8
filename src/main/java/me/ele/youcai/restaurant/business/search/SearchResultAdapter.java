/*
 * Recycler adapter for search results that picks a row holder for each Spu and, on every bind
 * while a SearchResultActivity is on top of ActivityStack, reports an exposure event for SKU rows.
 * The view type from getItemViewType decides which holder onCreateViewHolder builds. The
 * activity's keyword, together with its trace id or page key, feeds the tracking parameters.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

public class SearchResultAdapter extends BaseRecyclerAdapter<Spu> {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<Spu> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only -2, the search-more tip, gets its own holder. Type -1 and every position-based type
        // for multi-format items fall through to SearchSkuAdapter. For example, a multi-format
        // item at position 5 reports type 5 and still gets a SearchSkuAdapter.
        if (viewType == -2) {
            return new SearchMoreTipViewHolder(parent);
        }
        return new SearchSkuAdapter(parent);
    }

    // Multi-format items use their position as view type
    @Override
    public int getItemViewType(int position) {
        return getItem(position).isShowSearchMore() ? -2
                : ((getItem(position).isMultiFormat() ? position : -1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding is delegated to the base class first, so the row is filled before its exposure
        // is reported.
        super.onBindViewHolder(viewHolder, position);
        Activity activity = ActivityStack.getActivityStack().peek();
        if (activity instanceof SearchResultActivity) {
            // Search-more tip rows and any other holder types are not tracked.
            if (!(viewHolder instanceof SearchSkuAdapter )){
                return;
            }
            // This cast relies on SearchResultActivity implementing AnalyticsUtils.SpmPage, and it
            // sits outside the try blocks.
            AnalyticsUtils.SpmPage trackablePage = (AnalyticsUtils.SpmPage) activity;
            String trackId;
            // The trace_id page property takes priority. Without it, the activity's page key is
            // used as the track id.
            if (trackablePage.getPageProperties().get("trace_id") == null) {
                trackId = ((SearchResultActivity) activity).getPageKey();
            } else {
                trackId = trackablePage.getPageProperties().get("trace_id");
            }
            // An expanded Spu reports every SKU id in its list, while a collapsed one reports only
            // its selected SKU. For example, an expanded Spu at position 3 with SKUs 11 and 12
            // sends position_id "(0,3)" and skuid_list "[11, 12]".
            if(((SearchSkuAdapter) viewHolder).getSpu().isExpand()){
                List<Long> skuList = new ArrayList<>();
                for (SkuItem item : ((SearchSkuAdapter) viewHolder).getSpu().getSkuList()) {
                    skuList.add(item.getSkuId());
                }
                try {
                    // ImmutableMap.of rejects null values, hence the empty-string fallbacks for
                    // keyword and track id. Any exception from building the map or tracking is
                    // printed, and the bind still completes.
                    AnalyticsUtils.trackExposure(viewHolder.itemView,
                            SpmConfig.SPM_ITEM_SKU_SHOW_271, position, ImmutableMap.of("position_id",
                                    String.format("(0,%s)", String.valueOf(position)), "keywords",
                                    ((SearchResultActivity) activity).getKeyword() == null ? "" : ((SearchResultActivity) activity)
                                            .getKeyword(), "track_id", trackId == null ? "" : trackId, "skuid_list",
                                    Arrays.toString(skuList.toArray()), "product_id", String.valueOf(((SearchSkuAdapter) viewHolder).getSpu().getId())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    AnalyticsUtils.trackExposure(viewHolder.itemView,
                            SpmConfig.SPM_ITEM_SKU_SHOW_271, position, ImmutableMap.of("position_id",
                                    String.format("(0,%s)", String.valueOf(position)), "keywords",
                                    ((SearchResultActivity) activity).getKeyword() == null ? "" : ((SearchResultActivity) activity)
                                            .getKeyword(), "track_id", trackId == null ? "" : trackId, "skuid_list",
                                    Arrays.toString(Collections.singletonList(((SearchSkuAdapter) viewHolder).getSpu().getSelectSku().getSkuId()).toArray()), "product_id", String.valueOf(((SearchSkuAdapter) viewHolder).getSpu().getId())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }
}
