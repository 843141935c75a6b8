/*
 * Forwards a click on the tips view to the activity's onCartTipsClick. When InstantFixClassMap.get
 * returns an IncrementalChange, the click is dispatched to it instead and the activity is not
 * called.
 */
package me.ele.youcai.restaurant.business.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SearchResultActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public final SearchResultActivity_ViewBinding binding;
    public final SearchResultActivity activity;

    public SearchResultActivity_ViewBinding$1(SearchResultActivity_ViewBinding binding, SearchResultActivity activity) {
        InstantFixClassMap.get(1985, 11449);
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class calls this only after filtering out rapid repeat clicks, so the
     * handler does not run twice for a double tap.
     */
    @Override
    public void doClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1985, 11450);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11450, this, view);
        } else {
            activity.onCartTipsClick();
        }
    }
}
