/*
 * Answers requests for an instance of a given type by calling static factory methods from the
 * config and JS-API handler helpers. Only two requested types are served, ConfigProvider and
 * JsApiHandler, and each only when the caller passes no extra arguments; the class object must
 * equal one of them exactly, so a subtype or supertype never matches. interception returns a
 * single object, or null when nothing fits, while intercepts gathers every matching object into a
 * new list. Both methods test the same conditions in the same order and differ only in returning
 * one object or all of them.
 */
package a;

import java.util.ArrayList;
import java.util.List;

import me.ele.napos.ironbank.InstanceCreator;
import me.ele.napos.ironbank.InstanceInterceptor;
import me.ele.nebula.adapter.config.ConfigProvider;
import me.ele.nebula.adapter.config.ConfigProviders;
import me.ele.nebula.adapter.dispatch.JsApiHandler;
import me.ele.nebula.adapter.dispatch.TitleBarHandlers;
import me.ele.nebula.adapter.jsbridge.handlers.GetConfigHandlers;
import me.ele.nebula.adapter.jsbridge.handlers.OpenInBrowserHandlers;
import me.ele.nebula.adapter.jsbridge.handlers.StorageHandlers;

public class NebulaAdapterCreator implements InstanceInterceptor, InstanceCreator {

    /**
     * Walks an if-else chain top to bottom and returns the result of the first branch whose test
     * holds, so at most one factory method runs per call. The casts to T are unchecked because of
     * erasure, so a wrong type would only show up where the caller uses the result.
     */
    @Override
    public <T> T interception(Class<T> clazz, Object... params) {
        // A ConfigProvider request with any argument present, for example one params value, fails
        // this test and every later one and ends at the null return. Passing a null array in place
        // of the varargs would throw NullPointerException on params.length.
        if (ConfigProvider.class.equals(clazz) && params.length == 0) {
            return (T) ConfigProviders.createDefaultProvider();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) OpenInBrowserHandlers.createOpenInBrowserHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) GetConfigHandlers.createGetConfigHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) StorageHandlers.createSetAPDataStorageHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) StorageHandlers.createGetAPDataStorageHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) StorageHandlers.createGetSharedDataHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) StorageHandlers.createSetSharedDataHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createSetTitleHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createSetTitleColorHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createHideBackButtonHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createShowBackButtonHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createSetBarBottomLineColorHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createSetTransparentTitleHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createActionSheetHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createDatePickerHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createSetOptionMenuHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createShowOptionMenuHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createHideOptionMenuHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createStartAppHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createExitAppHandler();
        } else if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            return (T) TitleBarHandlers.createPopToHandler();
        }
        // Reached for any other requested class or any non-empty argument list; callers get null
        // rather than an exception.
        return null;
    }

    /**
     * Returns a freshly allocated list on every call, never null: empty when nothing matches, one
     * default provider for ConfigProvider, and for JsApiHandler every handler below in the order
     * the checks appear.
     */
    @Override
    public <T> List<T> intercepts(Class<T> clazz, Object... params) {
        List<T> interceptions = new ArrayList<>();
        // Each test is a separate if rather than else-if, so every matching block adds to the list
        // instead of stopping at the first.
        if (ConfigProvider.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) ConfigProviders.createDefaultProvider());
        }
        // For a no-argument JsApiHandler request every block from here to the end matches, giving
        // twenty handlers: open-in-browser, get-config, four from StorageHandlers, then fourteen
        // from TitleBarHandlers, starting with set-title and ending with pop-to.
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) OpenInBrowserHandlers.createOpenInBrowserHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) GetConfigHandlers.createGetConfigHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) StorageHandlers.createSetAPDataStorageHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) StorageHandlers.createGetAPDataStorageHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) StorageHandlers.createGetSharedDataHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) StorageHandlers.createSetSharedDataHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createSetTitleHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createSetTitleColorHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createHideBackButtonHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createShowBackButtonHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createSetBarBottomLineColorHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createSetTransparentTitleHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createActionSheetHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createDatePickerHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createSetOptionMenuHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createShowOptionMenuHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createHideOptionMenuHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createStartAppHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createExitAppHandler());
        }
        if (JsApiHandler.class.equals(clazz) && params.length == 0) {
            interceptions.add((T) TitleBarHandlers.createPopToHandler());
        }
        // The factories run again on every call, so each list holds whatever those methods return
        // at that moment; nothing is cached in this class.
        return interceptions;
    }
}
