/*
 * Changes the restaurant's mobile through ModifyMobileActivity and checks the new number in three
 * places: the activity result, the local session, and the server's restaurant query. The countdown
 * click asks for a code first, and only then is smsCode read for that number and typed in before
 * submitting.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;

/** The restaurant's mobile is changed to a new number confirmed by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMobileActivityTest extends ShopJob {

    static final String NEW_MOBILE = "13700000001";

    @Test
    public void changesMobileWithSmsCode() throws Exception {
        // The token is taken before the change, so the server query at the end uses the same
        // session.
        String token = session().getToken();
        final ModifyMobileActivity screen = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        screen.phoneNumber.setText(NEW_MOBILE);
        screen.phoneNumber.countDownTextView.performClick();
        screen.verifyCode.setText(smsCode(NEW_MOBILE));
        screen.submitView.performClick();

        // The screen finishes itself after a successful submit, so waiting for that means the
        // server has answered.
        idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new number is handed back to the caller in the mobile extra.
        assertEquals(NEW_MOBILE, shadowOf(screen).getResultIntent().getStringExtra("mobile"));
        assertEquals(NEW_MOBILE, session().getRestaurantMobile());
        assertEquals(NEW_MOBILE, get("/restaurant/query", token).getAsJsonObject("data").get("mobile").getAsString());
    }
}
