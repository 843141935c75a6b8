/*
 * Panel that shows an on/off switch mirroring a stored checked flag. createView inflates a themed
 * SwitchCompat, makes this its listener and restores the flag with callbacks suppressed. A posted
 * runnable turns callbacks back on. Later user toggles update the flag and notify the listener.
 */
package me.ele.assistant.internal;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import me.ele.assistant.AssistantPlugin;
import me.ele.assistant.R;

public class SwitchProvider extends PanelProvider implements CompoundButton.OnCheckedChangeListener {

    public interface SwitchCheckedListener {
        void onSwitchChanged(boolean checked);
    }

    private boolean checked;
    private SwitchCheckedListener listener;
    private boolean suppressCallbacks;

    public SwitchProvider(AssistantPlugin module) {
        super(module);
    }

    public void setChecked(boolean checked) {
        // Redraws the list so a new switch shows this state; the listener is not notified.
        this.checked = checked;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setListener(SwitchCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = new ContextThemeWrapper(parent.getContext(), R.style.Assistant_Base);
        LayoutInflater inflater = LayoutInflater.from(context);
        SwitchCompat switchView = (SwitchCompat) inflater.inflate(R.layout.assistant_view_switch, null);
        switchView.setOnCheckedChangeListener(this);
        // Queued before the flag is set, but the runnable runs on a later pass of the main loop,
        // so it still clears the flag after the restore below.
        switchView.post(new Runnable() {
            @Override
            public void run() {
                suppressCallbacks = false;
            }
        });
        // ignore the change callback caused by restoring the stored state
        suppressCallbacks = true;
        switchView.setChecked(checked);
        return switchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (suppressCallbacks) return;
        // The field is updated before the listener runs, so isChecked inside the callback returns
        // the new state.
        checked = isChecked;
        if (listener != null) {
            listener.onSwitchChanged(checked);
        }
    }
}
