/*
 * Installs one process-wide manager that wraps each resumed activity's content in the assistant
 * layout and keeps its plugins pointed at the current activity. Builder collects plugin lists per
 * category in insertion order. init stores the first instance it is given, attaches every plugin
 * to the application, and then registers an activity lifecycle callback. On each resume of an
 * activity that its manifest meta-data does not switch off, the callback keeps the activity weakly
 * and injects the layout once or refreshes the existing panel. It then hands the activity to every
 * plugin as its context. Plugins call back through getInstance to ask for a redraw.
 */
package me.ele.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.ele.assistant.internal.ActivityLifecycleCallbacksAdapter;
import me.ele.assistant.internal.AssistantView;

@SuppressWarnings("unchecked")
public class AssistantManager {

    private final Application application;

    private final Map<String, List<AssistantPlugin>> modules;

    private static AssistantManager instance;

    /**
     * Held weakly so the manager does not keep a finished activity alive. It starts empty, so a
     * redraw requested before any resume finds no panel and does nothing.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /**
     * Activity meta-data key; when it is absent, or the activity has no meta-data, the assistant
     * is enabled.
     */
    private static final String ENABLE_KEY = "me.ele.assistant.enable";

    private AssistantManager(Application application, Map<String, List<AssistantPlugin>> modules) {
        this.application = application;
        this.modules = modules;
    }

    /**
     * Plugins are attached before the callback is registered, so their preferences and panel data
     * exist before the first resume hands them a context.
     */
    private void registerCallbacks() {
        for (AssistantPlugin module : getAllModules()) {
            module.attach(application);
        }

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {

            @Override
            public void onActivityResumed(Activity activity) {
                if (isEnabledFor(activity)) {
                    currentActivity = new WeakReference<>(activity);

                    // The check keeps a repeat resume of the same activity from wrapping its
                    // content a second time.
                    if (!hasAssistantView(activity)) {
                        injectAssistant(activity);
                    } else {
                        refreshView();
                    }
                    // Runs on every enabled resume, so each plugin's context is the most recently
                    // resumed activity.
                    attachContext(activity);
                }
            }
        });
    }

    /**
     * Package-private entry point used by AssistantPlugin.refreshView; it reaches only the panel
     * in the current activity.
     */
    void refreshView() {
        AssistantView view = AssistantView.findIn(currentActivity.get());
        if (view != null) {
            view.refresh();
        }
    }

    private void attachContext(Context context) {
        for (AssistantPlugin module : getAllModules()) {
            module.setContext(context);
        }
    }

    /**
     * Double-checked: only the first call installs its argument, and later calls ignore theirs and
     * return the installed manager.
     */
    public static AssistantManager init(AssistantManager instance) {
        if (AssistantManager.instance == null) {
            synchronized (AssistantManager.class) {
                if (AssistantManager.instance == null) {
                    install(instance);
                }
            }
        }

        return AssistantManager.instance;
    }

    private static void install(AssistantManager instance) {
        // The field is assigned before callbacks are registered, so getInstance already works
        // while plugins run attach.
        AssistantManager.instance = instance;
        AssistantManager.instance.registerCallbacks();
    }

    public Map<String, List<AssistantPlugin>> getModules() {
        return modules;
    }

    /**
     * Flattens the lists in map order. A plugin listed under two categories appears twice, so it
     * is attached and given a context twice.
     */
    private List<AssistantPlugin> getAllModules() {
        List<AssistantPlugin> allModules = new ArrayList<>();
        for (Map.Entry<String, List<AssistantPlugin>> entry : modules.entrySet()) {
            allModules.addAll(entry.getValue());
        }
        return allModules;
    }

    /**
     * Moves the app's first content child into the inner container of the inflated assistant
     * layout. If the content has no child yet, nothing changes and a later resume tries again,
     * because no panel is found.
     */
    private void injectAssistant(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View appRoot = contentView.getChildAt(0);
        if (appRoot == null) {
            return; // nothing to wrap
        }

        // The app root must be detached first because a view can have only one parent. Any
        // children after index 0 are dropped as well.
        contentView.removeAllViews();
        ViewGroup newContent = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.assistant_root, contentView, true)
                .findViewById(R.id.content);
        newContent.addView(appRoot);
    }

    private boolean hasAssistantView(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return contentView.findViewById(R.id.assistant_view) != null;
    }

    /**
     * Returns false only when the activity's meta-data exists and sets the key to false. A lookup
     * failure is printed and treated as enabled.
     */
    private boolean isEnabledFor(Activity activity) {
        try {
            ActivityInfo info = activity.getApplicationContext()
                    .getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getBoolean(ENABLE_KEY, true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Returns null until init has run.
     */
    public static AssistantManager getInstance() {
        return instance;
    }

    public static class Builder {
        private final Application application;

        private Map<String, List<AssistantPlugin>> modules;

        public Builder(Application application) {
            if (application == null) {
                throw new IllegalArgumentException("Application must not be null.");
            }

            this.application = application;
            this.modules = new LinkedHashMap<>();
        }

        /**
         * A second call with the same category replaces the earlier list. An empty category name
         * is allowed, and the list then shows those plugins without a heading.
         */
        public Builder addModules(String category, AssistantPlugin... modules) {
            this.modules.put(category, Arrays.asList(modules));
            return this;
        }

        /**
         * Building does not install the manager; the result must be passed to init.
         */
        public AssistantManager build() {
            return new AssistantManager(application, modules);
        }
    }
}
