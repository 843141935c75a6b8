// Stand-in for the napos merchant app's side of the napos OAuth login (the person approving in the napos app): maps an OAuth state to the approving account.
package server;

import static server.AppRoutes.mobile;
import static server.AppRoutes.s;
import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;

import com.google.gson.JsonObject;

/**
 * Operator route (the napos app approves a login the youcai app started):
 * POST /standin/napos/authorize {state, mobile}: the state from GET /sso/naposcontrol/getnapostoken is approved for the
 * account with that mobile; the napos app then redirects to youcai://oauth.from.napos?code=..&state=.., and
 * GET /sso/naposcontrol/login/napos/openapi logs that account in (once per state).
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register() {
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
