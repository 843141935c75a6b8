/*
 * Subclasses LoadMoreHelper for the tickets list. loadPage overrides the base class's hook with a
 * page number; it asks MyTicketsFragment for its hasMore flag and loads through the fragment's
 * static accessors, unless a registered replacement takes the call.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.yc.views.LoadMoreHelper;

/**
 * This load-more trigger fetches only while the last response held a full page.
 */
public class TicketLoadMoreHelper
  extends LoadMoreHelper
{
  public final MyTicketsFragment owner;
  
  /**
   * The list and page size go to LoadMoreHelper; the fragment is kept for its paging state and
   * loader.
   */
  public TicketLoadMoreHelper(MyTicketsFragment fragment, EMRecyclerView recyclerView, int pageSize)
  {
    super(recyclerView, pageSize);
    InstantFixClassMap.get(2292, 12947);
    this.owner = fragment;
  }
  
  @Override
  public void loadPage(int nextPage)
  {
    IncrementalChange change = InstantFixClassMap.get(2292, 12948);
    // When a replacement is registered it handles the call, and the body below is skipped.
    if (change != null)
    {
      change._access$dispatch(12948, this, new Integer(nextPage));
      return;
    }
    // TicketPageCallback sets hasMore after each response, so once a short page has arrived no
    // further page is fetched here.
    if (MyTicketsFragment.hasMoreOf(this.owner)) {
      // loadPage takes a zero-based page, so nextPage 2 fetches page 1 at offset 10.
      MyTicketsFragment.loadPageOf(this.owner, nextPage - 1);
    }
  }
}
