package me.ele.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /** A3: a youcai:// link goes through Router, the registry table and its handler. */
    @Test
    public void externalLinkOpensThroughRegisteredHandler() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Router.open(activity, "youcai://external?url=" + Uri.encode("https://shop.example/p?id=7"));

        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("route was not handled", started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://shop.example/p?id=7", started.getDataString());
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
        assertEquals(-1, request.getInt("supplier", -1));
    }

    @Route(patterns = {":l{jumpSkuId}", ":i[]{ids}+"})
    static class Patterned {
    }

    @Test
    public void routePatternsGiveTypeArrayAndOptionality() throws Exception {
        List<Finder.ParamSpec> specs = Finder.parseParams(Patterned.class);

        assertEquals("jumpSkuId", specs.get(0).name);
        assertEquals(PrimitiveType.LONG, PrimitiveType.parse(specs.get(0).type));
        assertTrue(specs.get(0).optional);
        assertEquals("ids", specs.get(1).name);
        assertTrue(specs.get(1).isArray);
        assertEquals(false, specs.get(1).optional);
    }
}
