/*
 * A popup with two segmented choice groups, delivery price and delivery time, whose confirmed
 * options are kept in selectedIds. The constructor selects the first option of each group and
 * builds the filter params from their tags. OK copies the checked ids into selectedIds, rebuilds
 * the params and posts the built SupplierParams on the event bus. Clear only re-checks the first
 * options and posts nothing. getContentView re-checks the saved ids each time, so choices not
 * confirmed with OK are dropped on the next showing.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;
import me.ele.youcai.restaurant.view.SegmentedGroup;

/**
 * Filter view
 */

public class FilterViewWrapper extends BasePopupViewWrapper {

    /**
     * The length of selectedIds: one slot per group.
     */
    private static final int PRICE_GROUP_COUNT = 2;

    @BindView(R.id.group_deliver_price)
    SegmentedGroup deliverPriceGroup;

    @BindView(R.id.group_deliver_time)
    SegmentedGroup deliverTimeGroup;

    /**
     * Slot 0 holds the price option's view id and slot 1 the time option's; these are the last
     * confirmed choices.
     */
    private int[] selectedIds = new int[PRICE_GROUP_COUNT];

    /**
     * The same builder is kept and updated on every OK before each build.
     */
    private SupplierParams.Builder filterParams = new SupplierParams.Builder();

    public FilterViewWrapper(Context context) {
        super(context, R.layout.filter_supplier);
        // resetDefaults reads both groups, so they must already be bound when the super
        // constructor returns.
        resetDefaults();
        updateFilterParams();
    }

    @Override
    public View getContentView() {
        IncrementalChange change = InstantFixClassMap.get(1493, 9193);
        if (change != null) {
            return (View) change._access$dispatch(9193, this);
        }
        // Restores the last confirmed selection, discarding any unconfirmed clicks, before the
        // view is handed out.
        checkSelected();
        return super.getContentView();
    }

    private void resetDefaults() {
        IncrementalChange change = InstantFixClassMap.get(1493, 9188);
        if (change != null) {
            change._access$dispatch(9188, this);
            return;
        }
        // The first child of each group serves as the default option.
        selectedIds[0] = deliverPriceGroup.getChildAt(0).getId();
        selectedIds[1] = deliverTimeGroup.getChildAt(0).getId();

        checkSelected();
    }

    private void checkSelected() {
        IncrementalChange change = InstantFixClassMap.get(1493, 9189);
        if (change != null) {
            change._access$dispatch(9189, this);
            return;
        }
        deliverPriceGroup.check(selectedIds[0]);
        deliverTimeGroup.check(selectedIds[1]);
    }

    private void updateFilterParams() {
        IncrementalChange change = InstantFixClassMap.get(1493, 9190);
        if (change != null) {
            change._access$dispatch(9190, this);
            return;
        }
        // Each option's tag must be a String, and that string is sent as the value under "_price"
        // or "_time".
        filterParams.put("_price", (String) deliverPriceGroup.findViewById(selectedIds[0]).getTag());
        filterParams.put("_time", (String) deliverTimeGroup.findViewById(selectedIds[1]).getTag());
    }

    @OnClick(R.id.tv_filter_clear)
    void onClearAllClick() {
        IncrementalChange change = InstantFixClassMap.get(1493, 9191);
        if (change != null) {
            change._access$dispatch(9191, this);
            return;
        }
        // Only the groups and selectedIds are reset; the params and the event bus are left
        // untouched until OK.
        resetDefaults();
    }

    @OnClick(R.id.tv_filter_ok)
    void onOkClick() {
        IncrementalChange change = InstantFixClassMap.get(1493, 9192);
        if (change != null) {
            change._access$dispatch(9192, this);
            return;
        }
        // The current checked options become the confirmed ones.
        selectedIds[0] = deliverPriceGroup.getCheckedRadioButtonId();
        selectedIds[1] = deliverTimeGroup.getCheckedRadioButtonId();

        updateFilterParams();

        // Posted on every OK, even when nothing changed.
        EventBusUtils.post(filterParams.build());
    }
}
