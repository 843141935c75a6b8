package me.ele.foundation;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /** E9: the device id is a UUID, and stable across calls. */
    @Test
    public void appUuidIsStableAndStored() {
        String id = Device.getAppUUID();

        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, Device.getAppUUID());
    }
}
