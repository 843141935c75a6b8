package me.ele.youcai.restaurant.view;

import me.ele.components.recyclerview.EMRecyclerView;

/**
 * Equal gaps between the cells of a grid list whose header rows get none (the rules of
 * {@link GridRecyclerDecoration}).
 */
public class GridSpacingItemDecoration extends GridRecyclerDecoration {

    public GridSpacingItemDecoration(EMRecyclerView recyclerView, int spanCount, int spacing) {
        super(recyclerView, spanCount, spacing);
    }
}
