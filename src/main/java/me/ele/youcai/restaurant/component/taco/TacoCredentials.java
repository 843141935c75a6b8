/*
 * Three shared credential sets, one per environment, built once when the class loads.
 * TacoInitializer picks one of them from the current API environment.
 */
package me.ele.youcai.restaurant.component.taco;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class TacoCredentials {
    /**
     * Of these values, TacoInitializer reads only the app id and app secret.
     */
    public static final TacoCredential ALPHA_CREDENTIALS = new TacoCredential("YOUR_ALPHA_APP_KEY", "YOUR_ALPHA_APP_ID", "YOUR_ALPHA_APP_SECRET");
    public static final TacoCredential BETA_CREDENTIALS = new TacoCredential("YOUR_BETA_APP_KEY", "YOUR_BETA_APP_ID", "YOUR_BETA_APP_SECRET");
    public static final TacoCredential RELEASE_CREDENTIALS = new TacoCredential("YOUR_RELEASE_APP_KEY", "YOUR_RELEASE_APP_ID", "YOUR_RELEASE_APP_SECRET");

    public TacoCredentials() {
        InstantFixClassMap.get(10, 31);
    }
}
