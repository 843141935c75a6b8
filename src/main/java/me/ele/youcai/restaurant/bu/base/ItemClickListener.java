/*
 * Click listener that forwards row clicks to the holder's final onItemClick.
 */
package me.ele.youcai.restaurant.bu.base;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Holds a strong reference to the holder for as long as the view keeps this listener.
     */
    public final AbstractSkuHolder holder;

    public ItemClickListener(AbstractSkuHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v);
    }
}
