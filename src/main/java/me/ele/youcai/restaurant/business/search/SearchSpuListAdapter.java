/*
 * Shows search results as a RecyclerView list of Spu items, choosing either a search-more tip row
 * or a SKU row for each position. It also records an exposure analytics event when a SKU row is
 * bound on the search result screen. RecyclerView calls getItemViewType, then onCreateViewHolder
 * (routed to createItemViewHolder), then onBindViewHolder (routed to bindItem). The view type
 * decides the holder class, and bindItem reads the keyword and trace id from the activity at the
 * top of ActivityStack.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.special.SpecialSkuViewHolder;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

public class SearchSpuListAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2088, 11962);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11962, this, holder, new Integer(position));
        } else {
            this.bindItem((BaseViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2088, 11963);
        return localIncrementalChange != null ? (RecyclerView.ViewHolder) localIncrementalChange._access$dispatch(11963, this, parent, new Integer(viewType)) : this.createItemViewHolder(parent, viewType);
    }

    public SearchSpuListAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(2088, 11958);
    }

    /**
     * Type -2 gives the tip holder. Every other type, both -1 and the per-position types of
     * multi-format items, gives a SpecialSkuViewHolder. For example, position 4 holding a
     * multi-format Spu yields type 4 and a SpecialSkuViewHolder.
     */
    public BaseViewHolder<Spu> createItemViewHolder(ViewGroup parent, int viewType) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2088, 11959);
        if (localIncrementalChange != null) {
            return (BaseViewHolder) localIncrementalChange._access$dispatch(11959, this, parent, new Integer(viewType));
        } else if (viewType == -2) {
            return new SearchMoreTipViewHolder(parent);
        } else {
            return new SpecialSkuViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2088, 11960);
        if (localIncrementalChange != null) {
            return ((Number) localIncrementalChange._access$dispatch(11960, this, new Integer(position))).intValue();
        } else if (((Spu) this.getItem(position)).isShowSearchMore()) {
            return -2;
        } else {
            // multi-format items use their position as view type
            return ((Spu) this.getItem(position)).isMultiFormat() ? position : -1;
        }
    }

    @Override
    public void bindItem(BaseViewHolder itemHolder, int position) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2088, 11961);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11961, new Object[]{this, itemHolder, new Integer(position)});
        } else {
            // The base binding always runs. Tracking below only applies when the top activity is
            // the search result screen and the holder is a SKU row.
            super.bindItem(itemHolder, position);
            Activity peek = ActivityStack.getActivityStack().peek();
            if (peek instanceof SearchSkuListResultActivity) {
                if (!(itemHolder instanceof SpecialSkuViewHolder)) {
                    return;
                }

                // Casts the same activity to AnalyticsUtils.SpmPage to read its page properties.
                // The trace_id property wins, falling back to the activity's page key, and a null
                // result is sent as an empty string.
                AnalyticsUtils.SpmPage spmPage = (AnalyticsUtils.SpmPage) peek;
                String traceId;
                if (spmPage.getPageProperties().get("trace_id") == null) {
                    traceId = ((SearchSkuListResultActivity) peek).getPageKey();
                } else {
                    traceId = spmPage.getPageProperties().get("trace_id");
                }

                Map params;
                SpecialSkuViewHolder skuHolder = (SpecialSkuViewHolder) itemHolder;
                // An expanded Spu reports all its SKU ids, e.g. "[101, 102]"; otherwise only the
                // selected SKU is reported, e.g. "[101]".
                if (skuHolder.getSpu().isExpand()) {
                    ArrayList skuIds = new ArrayList();
                    Iterator iterator = skuHolder.getSpu().getSkuList().iterator();

                    while (iterator.hasNext()) {
                        SkuItem skuItem = (SkuItem) iterator.next();
                        skuIds.add(Long.valueOf(skuItem.getSkuId()));
                    }

                    try {
                        // position_id is formatted as "(0,N)", so position 3 gives "(0,3)".
                        // ImmutableMap.of throws on a null value such as a null keyword; the catch
                        // then prints the trace and skips the event for this bind.
                        params = ImmutableMap.of("position_id", String.format("(0,%s)", new Object[]{String.valueOf(position)}), "track_id", traceId == null ? "" : traceId, "keywords", ((SearchSkuListResultActivity) peek).getKeyword(), "skuid_list", Arrays.toString(skuIds.toArray()), "product_id", String.valueOf(((SpecialSkuViewHolder) itemHolder).getSpu().getId()));
                        AnalyticsUtils.trackExposure(itemHolder.itemView, SpmConfig.SPM_ITEM_SKU_SHOW_271, position, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Same fields as the expanded case, with skuid_list built from the
                        // selected SKU alone. A null selected SKU ends in the same catch.
                        params = ImmutableMap.of("position_id", String.format("(0,%s)", new Object[]{String.valueOf(position)}), "keywords", ((SearchSkuListResultActivity) peek).getKeyword(), "track_id", traceId == null ? "" : traceId, "skuid_list", Arrays.toString(Collections.singleton(Long.valueOf(((SpecialSkuViewHolder) itemHolder).getSpu().getSelectSku().getSkuId())).toArray()), "product_id", String.valueOf(((SpecialSkuViewHolder) itemHolder).getSpu().getId()));
                        AnalyticsUtils.trackExposure(itemHolder.itemView, SpmConfig.SPM_ITEM_SKU_SHOW_271, position, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
