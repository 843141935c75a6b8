/*
 * Lets the user pick a coupon ticket for an order. startForResult packs the cart, the current
 * ticket id and the supplier id into an Intent. onCreate hands those extras to two
 * AvailableTicketsFragment pages, shown in a ViewPager with tabs. The page built with type 1 comes
 * first and the page with type 0 second. A chosen ticket goes back to the caller through the
 * activity result that the fragment sets.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.FragmentTabAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;

public class AvailableTicketActivity extends TrackedActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public AvailableTicketActivity() {
        InstantFixClassMap.get(2310, 13055);
    }

    public static void startForResult(Activity activity, int requestCode, OrderCart orderCart, int supplierId, String ticketId) {
        // Each method first asks InstantFixClassMap for a replacement. When one is returned, the
        // call goes to it and the body below is skipped.
        IncrementalChange change = InstantFixClassMap.get(2310, 13056);
        if (change != null) {
            change._access$dispatch(13056, activity, new Integer(requestCode), orderCart, new Integer(supplierId), ticketId);
            return;
        }
        // A null activity makes this a no-op, so no result will arrive for requestCode.
        if (activity != null) {
            Intent intent = new Intent(activity, AvailableTicketActivity.class);
            intent.putExtra("cart", orderCart);
            intent.putExtra("tick_id", ticketId);
            intent.putExtra("supplier_id", supplierId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2310, 13057);
        if (change != null) {
            change._access$dispatch(13057, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coupon_tickets);
        this.setTitle(this.getString(R.string.choose_ticket));
        AvailableTicketsFragment[] fragments = new AvailableTicketsFragment[]{AvailableTicketsFragment.newInstance(this.getIntent().getExtras(), 1), AvailableTicketsFragment.newInstance(this.getIntent().getExtras(), 0)};
        FragmentTabAdapter adapter = new FragmentTabAdapter(this.getSupportFragmentManager(), fragments, this.getResources().getStringArray(R.array.choose_ticket_segment));
        this.viewPager.setAdapter(adapter);
        // The limit equals the page count, here 2, so both pages stay alive while the user
        // switches tabs and neither reloads its tickets.
        this.viewPager.setOffscreenPageLimit(adapter.getCount());
        this.tabLayout.setupWithViewPager(this.viewPager);
    }
}
