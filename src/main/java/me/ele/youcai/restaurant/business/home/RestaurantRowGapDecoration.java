/*
 * Spaces RecyclerView rows 8 dp apart by giving every row after the first a top offset; the left,
 * right and bottom offsets are left unchanged.
 */
package me.ele.youcai.restaurant.business.home;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.taobao.windvane.util.DPUtil;
import android.view.View;

public class RestaurantRowGapDecoration extends RecyclerView.ItemDecoration {
    public final HomeChooseRestaurantActivity activity;

    public RestaurantRowGapDecoration(HomeChooseRestaurantActivity outer) {
        this.activity = outer;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no offset, so there is no gap above the first row.
        if (parent.getChildAdapterPosition(view) != 0) {
            // The 8 dp gap is converted to pixels by DPUtil.dip2px before it is set.
            outRect.top = DPUtil.dip2px(8.0f);
        }
    }
}
