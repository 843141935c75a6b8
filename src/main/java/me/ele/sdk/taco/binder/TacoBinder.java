package me.ele.sdk.taco.binder;

import android.os.Binder;

/**
 * Binder of TacoService: binding keeps the service (and its socket) alive; it offers no calls.
 */
public class TacoBinder extends Binder {
}
