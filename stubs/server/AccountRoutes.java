// Stand-in for the operators around the accounts (stubs/server): the napos merchant app approving a napos OAuth login, an operator changing a restaurant account status.
package server;

import static server.AppRoutes.mobile;
import static server.AppRoutes.s;
import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;

import com.google.gson.JsonObject;

/**
 * Operator route (an operator freezes or reopens a restaurant account): POST /standin/restaurant/{rid}/status {status}
 * (1 normal; other values are abnormal states the app warns about, e.g. 3 closed); GET /restaurant/query then answers it.
 * Operator route (the napos app approves a login the youcai app started):
 * POST /standin/napos/authorize {state, mobile}: the state from GET /sso/naposcontrol/getnapostoken is approved for the
 * account with that mobile; the napos app then redirects to youcai://oauth.from.napos?code=..&state=.., and
 * GET /sso/naposcontrol/login/napos/openapi logs that account in (once per state).
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
        open("POST", "/standin/restaurant/{rid}/status", r -> {
            Store.Restaurant rest = s().restaurants.get(Integer.parseInt(r.p("rid")));
            if (rest == null) {
                throw BackendServer.notFound("restaurant " + r.p("rid"));
            }
            JsonObject b = r.obj();
            if (!b.has("status")) {
                throw fail("status missing");
            }
            rest.status = b.get("status").getAsInt();
            BackendServer.print("restaurant " + rest.id + " status " + rest.status);
            return null;
        });
        open("POST", "/standin/napos/authorize", r -> {
            JsonObject b = r.obj();
            String state = text(b, "state");
            String mobile = mobile(text(b, "mobile"));
            if (state == null || state.isEmpty()) {
                throw fail("state missing");
            }
            if (!s().accountsByMobile.containsKey(mobile)) {
                throw fail("该手机号未注册");
            }
            s().tickets.put("napos:" + state, mobile);
            BackendServer.print("napos app approved login " + state + " for " + mobile);
            JsonObject o = new JsonObject();
            o.addProperty("code", "napos-" + state);
            o.addProperty("state", state);
            return o;
        });
    }
}
