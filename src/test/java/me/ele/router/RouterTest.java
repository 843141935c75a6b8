package me.ele.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /** A youcai:// link goes through Router and the registry table to its screen, parameters typed. */
    @Test
    public void linkOpensItsScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Router.open(activity, "youcai://main/productdetail?sku_id=7");

        Intent started = null;
        // Up to 200 passes with a 10 ms sleep give the route roughly two seconds to be handled
        // before the assertion fails.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("route was not handled", started);
        assertEquals("me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity", started.getComponent().getClassName());
        // sku_id=7 arrives as text in the query and must come out as a long extra.
        assertEquals(7L, started.getLongExtra("sku_id", 0L));
    }

    @Test
    public void requestParametersFollowTheBuilderRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RouteRequest request = RouteRequest.create(activity, "youcai://main/vegetablelist")
                .putLong("supplier_id", 12L)
                .withParam("ids", Arrays.asList(3, 4))
                .putParam("n", 1)
                .putParam("n", 2);

        // the key leaves out the query, so the registry finds the route whatever the parameters
        assertEquals("youcai://main/vegetablelist", request.getKey());
        assertEquals(12L, request.getLong("supplier_id", -1L));
        assertEquals(Arrays.asList(3, 4), request.getIntList("ids"));
        // a key given twice is an error for the single-value getters, which fall back to the default
        assertEquals(-1, request.getInt("n", -1));
        // A key that was never set also yields the default.
        assertEquals(-1, request.getInt("supplier", -1));
    }

    /**
     * Each pattern names one parameter behind a type prefix; the assertions below expect B to give
     * a boolean, l a long and i[] an integer list.
     */
    @Route(patterns = {":B{isLoginChoose}", ":l{sku_id}", ":i[]{ids}"})
    static class Patterned extends Activity {
    }

    @Test
    public void routePatternsTypeTheIntentExtras() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // getBoolean with a default sits in the builder chain and returns the request, and the
        // assertion below expects isLoginChoose to come out true in the intent.
        RouteRequest request = RouteRequest.create(activity, "youcai://main/x")
                .getBoolean("isLoginChoose", Boolean.TRUE)
                .putLong("sku_id", 42L)
                .withParam("ids", Arrays.asList(1, 2))
                .put("other", "x");

        // toIntent reads Patterned's @Route patterns to decide which parameters become extras and
        // with what type.
        Intent intent = request.toIntent(Patterned.class);

        assertTrue(intent.getBooleanExtra("isLoginChoose", false));
        assertEquals(42L, intent.getLongExtra("sku_id", 0L));
        assertEquals(Arrays.asList(1, 2), intent.getIntegerArrayListExtra("ids"));
        // only the parameters the target declares become extras
        assertFalse(intent.hasExtra("other"));
    }
}
