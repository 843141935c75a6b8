package me.ele.mt.taco.opush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.coloros.mcssdk.PushManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The OPPO push channel: turning push on or off once the device has registered reaches the vendor SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OPushChannelTest {

    @Test
    public void turningPushOffAfterRegistrationPausesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OPushChannel channel = new OPushChannel();
        channel.attach(context, null); // the SDK answers the registration at once
        channel.turnOn(context);
        assertFalse(paused());

        channel.turnOff(context);
        assertTrue("push stays on after the user turned it off", paused());
    }

    private static boolean paused() throws Exception {
        Field paused = PushManager.class.getDeclaredField("paused");
        paused.setAccessible(true);
        return paused.getBoolean(PushManager.getInstance());
    }
}
