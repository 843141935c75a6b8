/*
 * Network callback base for coupon lookups. onSuccess casts the body to CouponTicketResult and
 * hands it to handleResult, which scans the tickets and reports one through the abstract
 * onCouponSelected. Subclasses implement only onCouponSelected, and handleResult is final, so the
 * selection rule can't be overridden.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.CouponTicketResult;

import retrofit2.Response;

public abstract class CouponTicketCallback extends BaseResponseCallback {
    public CouponTicketCallback(Activity activity) {
        super(activity);
        InstantFixClassMap.get(2335, 13172);
    }

    /** Picks the usable ticket with the highest money value, or null if none is usable. */
    public final void handleResult(CouponTicketResult result, Response response, int rc, String um) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2335, 13173);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13173, this, result, response, new Integer(rc), um);
            return;
        }
        // Stays null when the list is empty or every ticket is unusable, and that null is passed
        // to onCouponSelected unchanged.
        CouponTicket usableTicketMaxMoney = null;
        for (CouponTicket ticket : result.getMyTickets()) {
            if (!ticket.isUsable()) {
                continue;
            }
            // The strict less-than keeps the earlier ticket on a tie: with usable tickets of 10,
            // 20 and 20, the first 20 is chosen.
            if (usableTicketMaxMoney == null || usableTicketMaxMoney.getTicketMoney() < ticket.getTicketMoney()) {
                usableTicketMaxMoney = ticket;
            }
        }
        onCouponSelected(usableTicketMaxMoney);
    }

    @Override
    public void onSuccess(Object result, Response response, int rc, String um) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2335, 13175);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13175, this, result, response, new Integer(rc), um);
        } else {
            // The cast throws ClassCastException if the response body is not a CouponTicketResult.
            handleResult((CouponTicketResult) result, response, rc, um);
        }
    }

    public abstract void onCouponSelected(@Nullable CouponTicket ticket);
}
