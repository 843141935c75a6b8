/*
 * Base for the view a plugin shows in its list row. Its refresh asks the owning plugin to redraw
 * the assistant list.
 */
package me.ele.assistant.internal;

import android.view.View;
import android.view.ViewGroup;

import me.ele.assistant.AssistantPlugin;

public abstract class PanelProvider {
    private AssistantPlugin module;

    PanelProvider(AssistantPlugin module) {
        this.module = module;
    }

    protected void refresh() {
        module.refreshView();
    }

    abstract View createView(ViewGroup parent);
}
