/*
 * Connects load-more on the list's EMRecyclerView to MyFavouriteBaseFragment. loadPage checks
 * whether a footer is present and otherwise asks the fragment to load the requested page with its
 * activity.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.yc.views.LoadMoreHelper;

/**
 * Load-more hook for the list. Once a footer is shown all data is loaded, so the request is
 * skipped and only the loading state ends.
 */
public class FavouriteLoadMoreHelper extends LoadMoreHelper {

    public final MyFavouriteBaseFragment fragment;

    public FavouriteLoadMoreHelper(MyFavouriteBaseFragment baseFragment, EMRecyclerView recyclerView, int pageSize) {
        // pageSize is handed to LoadMoreHelper, which decides when loadPage is called.
        super(recyclerView, pageSize);
        this.fragment = baseFragment;
    }

    @Override
    public void loadPage(int page) {
        if (fragment.recyclerView.getFooterViewsCount() > 0) {
            fragment.recyclerView.finishLoadMore();
            return;
        }
        // getActivity() may be null if the fragment has been detached when this runs.
        fragment.loadPage(fragment.getActivity(), page);
    }

}
