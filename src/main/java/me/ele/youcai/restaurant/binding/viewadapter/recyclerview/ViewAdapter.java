/*
 * Static binding setters that wire an EMRecyclerView to its view model. setLayoutManager and
 * setAdapter fill the list, and setFooter adds a hidden end footer that setOnLoadMoreCommand later
 * reveals. The refresh and load-more commands run on the user's gestures, while setLoadingState
 * and setViewState stop the indicators as data arrives. END_FOOTERS is the only state shared
 * between calls, so setFooter must have run for a list before paging ends if its footer is to
 * appear.
 */
package me.ele.youcai.restaurant.binding.viewadapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.OnLoadMoreListener;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.youcai.restaurant.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding setters that connect an {@link EMRecyclerView} to a view model: items and their
 * layouts, pull to refresh and paging commands, and the loading states.
 */
public final class ViewAdapter {

    /**
     * The "no more" footer of each list, shown once paging has reached the end.
     */
    private static final Map<EMRecyclerView, WeakReference<View>> END_FOOTERS = new WeakHashMap<>();

    private ViewAdapter() {
    }

    public static void setLayoutManager(EMRecyclerView view, LayoutManagers.LayoutManagerFactory factory) {
        // The factory builds the manager for the inner RecyclerView that EMRecyclerView holds, not
        // for the wrapper itself.
        view.setLayoutManager(factory.create(view.getRecyclerView()));
    }

    /**
     * Adds the layout as the list's end footer, hidden until there is nothing more to load.
     */
    public static void setFooter(EMRecyclerView view, int layoutRes, Integer... unused) {
        // A list gets one end footer only; later bindings on the same view keep the first one,
        // even with another layout.
        if (END_FOOTERS.containsKey(view)) {
            return;
        }
        // Inflating with the inner RecyclerView as parent and attachToRoot false gives the footer
        // that parent's layout params without attaching it there.
        View footer = LayoutInflater.from(view.getContext()).inflate(layoutRes, view.getRecyclerView(), false);
        footer.setVisibility(View.GONE);
        view.addFooterView(footer);
        // Weak keys plus a weak value mean this static map keeps neither the list nor its footer
        // alive once the page drops them.
        END_FOOTERS.put(view, new WeakReference<>(footer));
    }

    public static <T> void setAdapter(EMRecyclerView view, ItemBinding<T> itemBinding, List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // Without a binding or an adapter nothing changes, and the list keeps whatever adapter it
        // already had.
        if (itemBinding == null || adapter == null) {
            return;
        }
        adapter.setItemBinding(itemBinding);
        adapter.setItems(items);
        if (itemIds != null) {
            adapter.setItemIds(itemIds);
        }
        if (viewHolderFactory != null) {
            adapter.setViewHolderFactory(viewHolderFactory);
        }
        // EMRecyclerView wraps the adapter it is given, so comparing against the wrapped one
        // avoids resetting the same adapter on every binding change.
        if (view.getAdapter().getWrappedAdapter() != adapter) {
            view.setAdapter(adapter);
        }
    }

    /**
     * Pull to refresh runs the command.
     */
    public static void setOnRefreshCommand(EMRecyclerView view, final BindingCommand command) {
        if (command == null) {
            // A null command clears any earlier refresh listener instead of leaving a stale one.
            view.setRefreshListener(null);
            return;
        }
        view.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                command.execute();
            }
        });
    }

    /**
     * Paging: at the list's end the command gets -1 (loading starts) and then the 1-based number
     * of the next page; a short last page, or all totalCount rows loaded, ends paging and shows
     * the end footer instead.
     */
    public static void setOnLoadMoreCommand(final EMRecyclerView view, final int pageSize, final int totalCount,
                                            final BindingCommand<Integer> command) {
        // A pageSize of 0 would divide by zero in the page count below, so it clears paging just
        // as a missing command does.
        if (command == null || pageSize <= 0) {
            view.setOnMoreListener(null);
            return;
        }
        view.setOnMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int itemCount, int lastIndex, int firstIndex) {
                // The wrapped adapter's item count drives both the end test and the next page
                // number.
                int loaded = view.getAdapter().getWrappedItemCount();
                // With pageSize 10 and totalCount 0, a loaded count of 30 asks for page 4, while
                // 25 is a short page and ends paging. With totalCount 30, a count of 30 ends
                // paging as well. An empty list (0 % 10 == 0) asks for page 1.
                if ((totalCount > 0 && loaded >= totalCount) || loaded % pageSize != 0) {
                    view.finishLoadMore();
                    WeakReference<View> footerRef = END_FOOTERS.get(view);
                    View footer = footerRef != null ? footerRef.get() : null;
                    if (footer != null) {
                        footer.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Both calls reach the same consumer in this order, so it must tell -1 apart from
                // a real page number.
                command.execute(-1);
                command.execute(loaded / pageSize + 1);
            }
        });
    }

    /**
     * Once a response has arrived (loaded) the refresh ends, and the load-more too unless a
     * load-more is still running.
     */
    public static void setLoadingState(EMRecyclerView view, boolean loadingMore, boolean loaded) {
        if (!loaded) {
            return;
        }
        // Any finished response ends the pull-to-refresh, whatever the paging state.
        view.finishRefresh();
        if (!loadingMore) {
            view.finishLoadMore();
        }
    }

    /**
     * Progress over the list until the first data has arrived; an empty layout, when given, is
     * what the empty list shows.
     */
    public static void setViewState(EMRecyclerView view, Integer emptyLayout, boolean dataLoaded) {
        // The empty layout is inflated only into an empty container, so repeated bindings never
        // add it twice.
        if (emptyLayout != null && view.getEmptyView() instanceof ViewGroup
                && ((ViewGroup) view.getEmptyView()).getChildCount() == 0) {
            LayoutInflater.from(view.getContext()).inflate(emptyLayout, (ViewGroup) view.getEmptyView(), true);
        }
        // Until dataLoaded turns true, every binding call restarts the progress indicator.
        if (dataLoaded) {
            view.finishProgress();
        } else {
            view.startProgress();
        }
    }
}
