/*
 * Called by ConfigManager on each change. It fetches the current queue every time instead of
 * holding one.
 */
package me.ele.gandalf;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;

/**
 * When Gandalf's online config changes (period "ganpe", batch "ganma", mode "ganmo"), the periodic
 * syncs are rescheduled so the new period applies from now on.
 */
class OnConfigChangeListener implements ConfigManager.OnChangedListener {

    @Override
    public void onChanged(OnlineConfig configs) {
        EventQueue queue = Gandalf.getEventQueue();
        // With no queue, nothing is scheduled.
        if (queue != null) {
            PostPolicy.startPeriodicSync(queue);
        }
    }
}
