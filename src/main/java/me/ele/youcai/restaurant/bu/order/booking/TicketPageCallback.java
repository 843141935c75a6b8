/*
 * Handles one tickets page response for MyTicketsFragment. The page number given at construction
 * decides whether onSuccess replaces or appends the adapter's items. onSuccess then records
 * hasMore from the page's size, and onFinish stops the list's indicators. Both overrides first
 * defer to a replacement registered in InstantFixClassMap and skip their own body when one exists.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.CouponTicket;

import retrofit2.Response;

/**
 * Applies one page of coupons to the owner's adapter and records whether more may follow.
 */
public class TicketPageCallback
  extends BaseResponseCallback<List<CouponTicket>>
{
  public final MyTicketsFragment owner;
  /**
   * The zero-based page this request asked for; 0 marks a fresh first load.
   */
  public final int page;
  
  public TicketPageCallback(MyTicketsFragment fragment, Fragment hostFragment, int page)
  {
    // The host fragment goes to the base class; owner is kept for its list, adapter and paging
    // flag.
    super(hostFragment);
    InstantFixClassMap.get(2305, 13006);
    this.owner = fragment;
    this.page = page;
  }
  
  @Override
  public void onFinish()
  {
    IncrementalChange change = InstantFixClassMap.get(2305, 13008);
    if (change != null)
    {
      change._access$dispatch(13008, this);
      return;
    }
    // Ends both the load-more and refresh indicators, since either may have started this request.
    this.owner.recyclerView.finishLoadMore();
    this.owner.recyclerView.finishProgress();
  }
  
  @Override
  public void onSuccess(List<CouponTicket> coupons, Response response, int statusCode, String msg)
  {
    IncrementalChange change = InstantFixClassMap.get(2305, 13007);
    if (change != null)
    {
      // statusCode is boxed because the dispatch takes its arguments as objects.
      change._access$dispatch(13007, this, coupons, response, new Integer(statusCode), msg);
      return;
    }
    // Page 0 replaces the list, dropping appended pages, while later pages append.
    if (this.page == 0)
    {
      MyTicketsFragment.adapterOf(this.owner).setItems(coupons);
    }
    else
    {
      MyTicketsFragment.adapterOf(this.owner).addAll(coupons);
    }
    // A short page ends paging. With PAGE_SIZE 10, 7 items sets hasMore false and 10 keeps it
    // true.
    MyTicketsFragment.setHasMore(this.owner, coupons.size() >= MyTicketsFragment.PAGE_SIZE);
  }
}
