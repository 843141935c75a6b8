/*
 * Base for a plugin that fills one row of the assistant list, typed by the panel it supplies. The
 * manager calls attach once at install, which opens a preferences file shared by all plugins and
 * builds the panel through createData. setContext is called on each resume. Changing the
 * identifier or name redraws the list through the installed manager.
 */
package me.ele.assistant;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import me.ele.assistant.internal.PanelProvider;

public abstract class AssistantPlugin<T extends PanelProvider> {
    /**
     * Every plugin uses this one preferences file, so their keys must not collide.
     */
    private static final String PREFS_NAME = "me.ele.assistant";

    private SharedPreferences prefs;

    private String identifier;

    private String name;

    private WeakReference<Context> context;

    private T data;

    void attach(Application application) {
        // Preferences are opened before refresh so createData can read stored values.
        initPrefs(application);
        refresh();
    }

    protected void initPrefs(Application application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    protected void refresh() {
        data = createData();
    }

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * The field is null until the first setContext, and the referent can be collected later, so
     * callers must expect null.
     */
    public Context getContext() {
        return context.get();
    }

    protected SharedPreferences getPrefs() {
        return prefs;
    }

    protected SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
        // Requires AssistantManager.init to have run, since refreshView goes through getInstance.
        refreshView();
    }

    public void setName(String name) {
        this.name = name;
        refreshView();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }

    public void refreshView() {
        AssistantManager.getInstance().refreshView();
    }

    public T createData() {
        // Returning null means the row has no action view and a tap does nothing.
        return null;
    }

    public boolean isClickConsumed() {
        // When false, a tap on the whole row is forwarded to the action view as a click.
        return false;
    }

    public boolean isVisible() {
        return true;
    }
}
