/*
 * Lists coupon tickets in a RecyclerView and reports taps on them. RecyclerView's create and bind
 * calls are passed to createHolder and bindItem. Each row gets a CouponTicketHolder, which is told
 * the highlighted id before it binds its ticket, and a fresh click handler that reports the ticket
 * to the current OnCouponClickListener. The showAction flag is fixed into holders as they are
 * created, while highlight and listener are read each time a row binds or is clicked.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.CouponTicket;

public class CouponTicketAdapter extends BaseRecyclerAdapter {

    /**
     * This id is passed to every holder on bind; changing it affects only rows bound afterwards.
     */
    public String highlight;
    public OnCouponClickListener listener;

    /**
     * Read in createHolder, so it only shapes holders made after it is set.
     */
    public boolean showAction = false;
    
    /**
     * Static accessor the click handler uses to read the listener field at click time.
     */
    public static OnCouponClickListener clickListenerOf(CouponTicketAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13258);
        if (change != null) {
            return (OnCouponClickListener) change._access$dispatch(13258, adapter);
        }
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13257);
        if (change != null) {
            return (RecyclerView.ViewHolder) change._access$dispatch(13257, this, parent, new Integer(viewType));
        }
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13256);
        if (change != null) {
            change._access$dispatch(13256, this, holder, new Integer(position));
            return;
        }
        // The cast holds because every holder comes from createHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    public CouponTicketAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(2355, 13250);
    }

    public CouponTicketAdapter(Context context, boolean showAction) {
        super(context);
        InstantFixClassMap.get(2355, 13251);
        this.showAction = showAction;
    }

    public BaseViewHolder<CouponTicket> createHolder(ViewGroup parent, int viewType) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13252);
        if (change != null) {
            return (BaseViewHolder) change._access$dispatch(13252, this, parent, new Integer(viewType));
        }
        return new CouponTicketHolder(parent, showAction);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13253);
        if (change != null) {
            change._access$dispatch(13253, this, viewHolder, new Integer(position));
            return;
        }
        // The item is cast, so the adapter's items must be CouponTicket instances.
        final CouponTicket ticket = (CouponTicket) getItem(position);
        CouponTicketHolder holder = (CouponTicketHolder) viewHolder;
        // The selected id is set before bind, so it is already in place when the holder fills in
        // the ticket.
        holder.setSelectedId(highlight);
        viewHolder.bind(ticket);
        // A new handler is made on each bind and captures this row's ticket, so a recycled holder
        // reports its current item.
        holder.setTicketClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(2338, 13186);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange clickChange = InstantFixClassMap.get(2338, 13187);
                if (clickChange != null) {
                    clickChange._access$dispatch(13187, this, v);
                    return;
                }
                // The listener is looked up on each tap, so one set after binding still receives
                // clicks; with no listener or a null ticket the tap is dropped.
                if (ticket != null && clickListenerOf(CouponTicketAdapter.this) != null) {
                    clickListenerOf(CouponTicketAdapter.this).onCouponClick(ticket);
                }
            }
        });
    }

    public void setHighlight(String highlight) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13254);
        if (change != null) {
            change._access$dispatch(13254, this, highlight);
            return;
        }
        // Only stores the id; rows show it the next time they bind.
        this.highlight = highlight;
    }

    public void setItemClickListener(OnCouponClickListener listener) {
        IncrementalChange change = InstantFixClassMap.get(2355, 13255);
        if (change != null) {
            change._access$dispatch(13255, this, listener);
            return;
        }
        this.listener = listener;
    }

    public interface OnCouponClickListener {
        /**
         * Called only with a non-null ticket, which the null check in the click handler ensures.
         */
        void onCouponClick(@NonNull CouponTicket ticket);
    }

}
