package me.ele.foundation;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /** E9: the device id is a UUID, stable across calls and kept in the foundation preferences. */
    @Test
    public void appUuidIsStableAndStored() {
        String id = Device.getAppUUID();

        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, Device.getAppUUID());
        // read where the foundation keeps it: the context it was handed or found at start
        String stored = Application.getApplicationContext()
                .getSharedPreferences("me.ele.foundation", Context.MODE_PRIVATE)
                .getString("me.ele.foundation.device_id", null);
        assertEquals(id, stored);
    }
}
