/*
 * Keeps a process-wide stack of open pages, oldest at the bottom, and closes pages for navigation
 * requests. Pages push and remove themselves; NebulaActivity does so in onCreate, closePage2 and
 * onDestroy. The pop methods only call closePage2 and rely on that self-removal. Pages are matched
 * by app id plus page id, not by reference. pushPage, removePage, popPage and popPages synchronize
 * on the singleton, and startApp, exitApp and popTo change the stack only through them.
 */
package me.ele.nebula.adapter;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class PageManager {

    /**
     * Given to pages pushed without an app id, and returned when the stack is empty.
     */
    public static final String DEFAULT_APP_ID = "20000067";
    private static final String TAG = "d";

    private static volatile PageManager INSTANCE;

    static {
        // Built when the class loads, so getInstance never returns null.
        INSTANCE = new PageManager();
    }

    private Stack<NebulaPage> pageStack = new Stack<>();
    private AppLauncher launcher;

    private PageManager() {
    }

    public static PageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pushPage(NebulaPage page) {
        if (page != null) {
            if (TextUtils.isEmpty(page.getAppId())) {
                // Needed because the matching in indexOfPage ignores pages with an empty app id.
                page.setAppId(DEFAULT_APP_ID);
            }
            pageStack.push(page);
        }

        Log.d(TAG, "onPageCreate: " + pageStack);
    }

    public synchronized boolean removePage(NebulaPage page) {
        Log.d(TAG, "onPageDestroy: page " + page);
        if (page != null) {
            // Takes the first match from the bottom; a page with an empty id gives -1 and stays in
            // the stack.
            int index = indexOfPage(page);
            if (index >= 0) {
                NebulaPage removedPage = pageStack.remove(index);
                if (removedPage != null) {
                    Log.d(TAG, "onPageDestroy: " + pageStack + " index: " + index);
                    return true;
                }
            }
        }

        return false;
    }

    public synchronized String getCurrentAppId() {
        if (getPageCount() > 0) {
            NebulaPage top = pageStack.get(getPageCount() - 1);
            if (top != null) {
                return top.getAppId();
            }
        }

        return DEFAULT_APP_ID;
    }

    public synchronized boolean popPage(boolean pop) {
        if (getPageCount() > 0) {
            NebulaPage page = pageStack.peek();
            if (page != null) {
                // Only asks the top page to close; any removePage it calls re-enters this lock on
                // the same thread. Returns true whenever the stack was non-empty.
                page.closePage2(pop);
            }
            Log.d(TAG, "popPage: " + pageStack);
            return true;
        }
        return false;
    }

    public synchronized boolean popPages(String appId, boolean pop) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        // Works on a separate list, so pages removing themselves during closePage2 don't shift the
        // stack being walked. True is returned even when no page matches.
        List<NebulaPage> pages2Close = findPages(appId);

        if (pages2Close != null) {
            for (NebulaPage page : pages2Close) {
                if (page != null) {
                    page.closePage2(pop);
                }
            }
        }
        Log.d(TAG, "popPages appId: " + appId + " ,stack: " + pageStack);
        return true;
    }

    private List<NebulaPage> findPages(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        List<NebulaPage> pages2Close = new ArrayList<>();
        for (int i = 0; i < getPageCount(); i++) {
            NebulaPage page = pageStack.get(i);
            if (page != null && appId.equals(page.getAppId())) {
                pages2Close.add(page);
            }
        }

        return pages2Close;
    }

    private int indexOfPage(NebulaPage page) {
        if (page == null || TextUtils.isEmpty(page.getAppId()) || TextUtils.isEmpty(page.getPageId())) {
            return -1;
        }

        for (int i = 0; i < getPageCount(); i++) {
            NebulaPage target = pageStack.get(i);
            if (isSamePage(target, page)) {
                return i;
            }
        }

        return -1;
    }

    private boolean isSamePage(NebulaPage page1, NebulaPage page2) {
        if (page1 == null || page2 == null) {
            return false;
        }

        if (TextUtils.isEmpty(page1.getAppId())
                || TextUtils.isEmpty(page1.getPageId())
                || TextUtils.isEmpty(page2.getAppId())
                || TextUtils.isEmpty(page2.getPageId())) {
            return false;
        }

        return TextUtils.equals(page1.getAppId(), page2.getAppId()) && TextUtils.equals(page1.getPageId(), page2.getPageId());
    }

    public int getPageCount() {
        return pageStack.size();
    }

    public void startApp(NebulaPage page, String mAppId, Map<String, Object> params, boolean closeCurrentApp, boolean closeCurrentWindow) {
        Log.d(TAG, "startApp appId: " + mAppId + " ,params: " + params + " ,closeCurrentApp: " + closeCurrentApp + " closeSelfWindow: " + closeCurrentWindow);

        // A null caller gives a null app id, which popPages rejects. closeCurrentWindow pops the
        // top page first, then closeCurrentApp closes every page of the caller's app.
        String appId = page != null ? page.getAppId() : null;
        if (closeCurrentWindow) {
            popPage(true);
        }

        if (closeCurrentApp) {
            popPages(appId, true);
        }

        // With no launcher set, pages may close but nothing starts.
        if (launcher != null) {
            launcher.launch(mAppId, params);
        }
    }

    public void exitApp(NebulaPage page, String exitType, boolean containAllApp) {
        Log.d(TAG, "exitApp  closeActionType: " + exitType);
        // Case-insensitive, so "EXITSELF" closes all of the caller's app pages. Anything else,
        // null included, closes only the top page. containAllApp becomes the pop flag.
        if ("exitSelf".equalsIgnoreCase(exitType)) {
            if (page != null) {
                popPages(page.getAppId(), containAllApp);
            }
        } else {
            popPage(containAllApp);
        }
    }

    public void popTo(NebulaPage page, int index, String mAppId) {
        Log.d(TAG, "popTo index " + index);
        // index is zero or negative: -2 pops twice (i = 0, -1), 0 pops nothing, and positive
        // values do nothing. Each pop reaches the next page only if the page just closed removed
        // itself.
        if (index <= 0) {
            for (int i = 0; i > index; i--) {
                Log.d(TAG, "popTo: i " + i);
                popPage(true);
            }
        }
    }

    public void setLauncher(AppLauncher launcher) {
        this.launcher = launcher;
    }

    public interface AppLauncher {
        boolean launch(String appId, Map<String, Object> params);
    }
}
