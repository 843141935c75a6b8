/*
 * Forwards a click on the back-to-top view to the activity's backTop. When InstantFixClassMap.get
 * returns an IncrementalChange, the click is dispatched to it instead and the activity is not
 * called.
 */
package me.ele.youcai.restaurant.business.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class SearchResultActivity_ViewBinding$2 extends DebouncingOnClickListener {
    public final SearchResultActivity_ViewBinding binding;
    public final SearchResultActivity activity;

    public SearchResultActivity_ViewBinding$2(SearchResultActivity_ViewBinding binding, SearchResultActivity activity) {
        InstantFixClassMap.get(2036, 11702);
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The ButterKnife base class calls this only after filtering out rapid repeat clicks, so quick
     * repeated taps scroll only once.
     */
    @Override
    public void doClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2036, 11703);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11703, this, view);
        } else {
            activity.backTop();
        }
    }


}
