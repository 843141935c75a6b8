/*
 * Forwards a click on the show-cart view to the activity's showCart. When InstantFixClassMap.get
 * returns an IncrementalChange, the click is dispatched to it instead and the activity is not
 * called.
 */
package me.ele.youcai.restaurant.business.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SearchResultActivity_ViewBinding$3 extends DebouncingOnClickListener {
    public final SearchResultActivity_ViewBinding binding;
    public final SearchResultActivity activity;

    public SearchResultActivity_ViewBinding$3(SearchResultActivity_ViewBinding binding, SearchResultActivity activity) {
        InstantFixClassMap.get(2031, 11684);
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class calls this only after filtering out rapid repeat clicks, so the
     * cart is not opened twice by one double tap.
     */
    @Override
    public void doClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2031, 11685);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11685, this, view);
        } else {
            activity.showCart();
        }
    }


}
