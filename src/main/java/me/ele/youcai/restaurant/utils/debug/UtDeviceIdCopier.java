/*
 * Debug panel plugin that shows the device identifier from the imported UTDevice library as its
 * name and, on click, copies that identifier to the clipboard and confirms with a short toast.
 */
package me.ele.youcai.restaurant.utils.debug;

import android.app.Application;
import android.widget.Toast;

import com.ut.device.UTDevice;

import me.ele.assistant.AssistantPlugin;
import me.ele.wp.common.backdoor.util.ClipboardUtil;

public class UtDeviceIdCopier extends AssistantPlugin {

    public Application application;

    public UtDeviceIdCopier() {
    }

    @Override
    public void initPrefs(Application application) {
        super.initPrefs(application);
        // The Application is kept so the click handler can ask for the identifier again. The
        // displayed name is fixed here, while each copy reads the identifier fresh.
        this.application = application;
        setIdentifier("copy UTDeviceId");
        setName("UTDeviceID:" + UTDevice.getUtdid(application));
    }

    @Override
    public boolean isClickConsumed() {
        ClipboardUtil.copy(getContext(), UTDevice.getUtdid(application));
        Toast.makeText(getContext(), "ut device id copied", Toast.LENGTH_SHORT).show();

        return true;
    }
}
