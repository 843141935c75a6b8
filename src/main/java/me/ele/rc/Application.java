package me.ele.rc;

import android.content.Context;

/**
 * The application context RegistryCentral reads its asset through.
 */
final class Application {

    private Application() {
    }

    static Context getApplicationContext() {
        return me.ele.foundation.Application.getApplicationContext();
    }
}
