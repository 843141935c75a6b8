/*
 * Gives each test a fresh backend: before starts and resets the server, then exports its url as a
 * system property; after removes the property first and then stops the server.
 */
package server;

import org.junit.rules.ExternalResource;

/** The backend stand-in for one test: started with its seed, the host setting pointing the app at it; stopped after. */
public final class BackendRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        BackendServer.start(0);
        // reset runs for every test, so data seeded by an earlier test is gone.
        BackendServer.reset();
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
    }

    @Override
    protected void after() {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        BackendServer.stop();
    }
}
