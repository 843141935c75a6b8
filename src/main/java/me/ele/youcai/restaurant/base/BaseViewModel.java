/*
 * AndroidViewModel base that talks to its screen through lazily created SingleLiveEvent channels
 * held in a LiveDataHolder. navigateTo posts a map naming the target class, plus an optional
 * Bundle, to the holder's mapData. showLoading and hideLoading call clear on secondData and
 * thirdData, and finish and back-pressed events have channels of their own. The lifecycle methods
 * from IBaseViewModel contain only the dispatch check, so they do nothing unless overridden. All
 * methods except getFinishEvent and getBackPressedEvent first ask InstantFixClassMap for an
 * IncrementalChange and forward the call to it when one exists.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

import me.ele.youcai.restaurant.base.callback.IBaseViewModel;
import me.ele.youcai.restaurant.livedata.SingleLiveEvent;

public class BaseViewModel extends AndroidViewModel implements IBaseViewModel {

    /**
     * Null until setLifecycleProvider is called; getLifecycleProvider returns it as is.
     */
    public LifecycleProvider lifecycleProvider;

    /**
     * Created on the first getHolder call. Read it through getHolder rather than directly, since
     * the field may still be null.
     */
    public LiveDataHolder holder;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        InstantFixClassMap.get(445, 2855);
    }

    public void setLifecycleProvider(LifecycleProvider lifecycleProvider) {
        IncrementalChange change = InstantFixClassMap.get(445, 2856);
        if (change != null) {
            change._access$dispatch(2856, new Object[]{this, lifecycleProvider});
            return;
        }
        this.lifecycleProvider = lifecycleProvider;
    }

    public LifecycleProvider getLifecycleProvider() {
        IncrementalChange change = InstantFixClassMap.get(445, 2857);
        if (change != null) {
            return (LifecycleProvider) change._access$dispatch(2857, new Object[]{this});
        }
        return lifecycleProvider;
    }

    public LiveDataHolder getHolder() {
        IncrementalChange change = InstantFixClassMap.get(445, 2858);
        if (change != null) {
            return (LiveDataHolder) change._access$dispatch(2858, new Object[]{this});
        }
        // Lazy creation: the first caller builds the holder, and later calls return that same
        // instance.
        if (holder == null) {
            holder = new LiveDataHolder();
        }
        return holder;
    }

    public void navigateTo(Class<?> klass) {
        IncrementalChange change = InstantFixClassMap.get(445, 2859);
        if (change != null) {
            change._access$dispatch(2859, new Object[]{this, klass});
            return;
        }
        // A null Bundle means the posted map holds only the class entry.
        navigateTo(klass, null);
    }

    public void navigateTo(Class<?> klass, Bundle bundle) {
        IncrementalChange change = InstantFixClassMap.get(445, 2860);
        if (change != null) {
            change._access$dispatch(2860, new Object[]{this, klass, bundle});
            return;
        }
        // Example: navigateTo(Target.class, b) posts {"CLASS": Target.class, "BUNDLE": b}. With a
        // null bundle the "BUNDLE" key is absent rather than mapped to null, so readers get null
        // from get.
        Map<String, Object> map = new HashMap<>();
        map.put(ViewModelKeys.CLASS_KEY, klass);
        if (bundle != null) {
            map.put(ViewModelKeys.BUNDLE_KEY, bundle);
        }
        // The holder and its mapData are created here through getHolder() and ensureMapData()
        // when missing. postValue may be called
        // off the main thread; if several values are posted before delivery, only the last one
        // reaches observers.
        getHolder().ensureMapData().postValue(map);
    }

    /**
     * Acts on secondData only, while hideLoading uses thirdData; the two never share a channel.
     */
    public void showLoading() {
        IncrementalChange change = InstantFixClassMap.get(445, 2861);
        if (change != null) {
            change._access$dispatch(2861, new Object[]{this});
            return;
        }
        // The holder and its secondData are created when missing, as in navigateTo.
        getHolder().ensureSecondData().clear();
    }

    public void hideLoading() {
        IncrementalChange change = InstantFixClassMap.get(445, 2862);
        if (change != null) {
            change._access$dispatch(2862, new Object[]{this});
            return;
        }
        // The holder and its thirdData are created when missing, as in navigateTo.
        getHolder().ensureThirdData().clear();
    }

    /**
     * This and the following lifecycle methods hold only the dispatch check. Unlike the other
     * methods they don't return after dispatching, but with empty bodies the outcome is the same.
     */
    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
        IncrementalChange change = InstantFixClassMap.get(445, 2863);
        if (change != null) {
            change._access$dispatch(2863, new Object[]{this, owner, event});
        }
    }

    @Override
    public void onCreate() {
        IncrementalChange change = InstantFixClassMap.get(445, 2864);
        if (change != null) {
            change._access$dispatch(2864, new Object[]{this});
        }
    }

    @Override
    public void onDestroy() {
        IncrementalChange change = InstantFixClassMap.get(445, 2865);
        if (change != null) {
            change._access$dispatch(2865, new Object[]{this});
        }
    }

    @Override
    public void onStart() {
        IncrementalChange change = InstantFixClassMap.get(445, 2866);
        if (change != null) {
            change._access$dispatch(2866, new Object[]{this});
        }
    }

    @Override
    public void onStop() {
        IncrementalChange change = InstantFixClassMap.get(445, 2867);
        if (change != null) {
            change._access$dispatch(2867, new Object[]{this});
        }
    }

    @Override
    public void onResume() {
        IncrementalChange change = InstantFixClassMap.get(445, 2868);
        if (change != null) {
            change._access$dispatch(2868, new Object[]{this});
        }
    }

    @Override
    public void onPause() {
        IncrementalChange change = InstantFixClassMap.get(445, 2869);
        if (change != null) {
            change._access$dispatch(2869, new Object[]{this});
        }
    }

    @Override
    public void onEnter() {
        IncrementalChange change = InstantFixClassMap.get(445, 2870);
        if (change != null) {
            change._access$dispatch(2870, new Object[]{this});
        }
    }

    @Override
    public void onLeave() {
        IncrementalChange change = InstantFixClassMap.get(445, 2871);
        if (change != null) {
            change._access$dispatch(2871, new Object[]{this});
        }
    }

    /**
     * Keys of the map that navigateTo posts: CLASS_KEY maps to the target Class, and BUNDLE_KEY
     * maps to the Bundle when one is given.
     */
    public static class ViewModelKeys {

        public static String CLASS_KEY = "CLASS";
        public static String CANONICAL_NAME_KEY = "CANONICAL_NAME";
        public static String BUNDLE_KEY = "BUNDLE";

        public ViewModelKeys() {
            InstantFixClassMap.get(431, 2761);
        }
    }

    /**
     * A holder that is itself a SingleLiveEvent and also carries five separate events. The ensure
     * methods and the finish and back-pressed getters create each event on first use and store it,
     * so later calls get the same instance. The static getters read the fields as they are and
     * return null before the matching ensure call.
     */
    public static class LiveDataHolder extends SingleLiveEvent {

        public SingleLiveEvent<Map<String, Object>> mapData;

        public SingleLiveEvent secondData;

        public SingleLiveEvent thirdData;

        public SingleLiveEvent finishEvent;

        public SingleLiveEvent backPressedEvent;

        public LiveDataHolder() {
            super();
            InstantFixClassMap.get(513, 3193);
        }

        /**
         * Returns mapData, the event that navigateTo posts to, without creating it; the result is
         * null until ensureMapData runs.
         */
        public static SingleLiveEvent getPending(LiveDataHolder holder) {
            IncrementalChange change = InstantFixClassMap.get(513, 3199);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3199, new Object[]{holder});
            }
            return holder.mapData;
        }

        public static SingleLiveEvent getSecondData(LiveDataHolder holder) {
            IncrementalChange change = InstantFixClassMap.get(513, 3200);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3200, new Object[]{holder});
            }
            return holder.secondData;
        }

        public static SingleLiveEvent getThirdData(LiveDataHolder holder) {
            IncrementalChange change = InstantFixClassMap.get(513, 3201);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3201, new Object[]{holder});
            }
            return holder.thirdData;
        }

        public SingleLiveEvent<Map<String, Object>> ensureMapData() {
            IncrementalChange change = InstantFixClassMap.get(513, 3194);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3194, new Object[]{this});
            }
            return mapData = ensureNonNull(mapData);
        }

        public SingleLiveEvent ensureSecondData() {
            IncrementalChange change = InstantFixClassMap.get(513, 3195);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3195, new Object[]{this});
            }
            return secondData = ensureNonNull(secondData);
        }

        public SingleLiveEvent ensureThirdData() {
            IncrementalChange change = InstantFixClassMap.get(513, 3196);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3196, new Object[]{this});
            }
            return thirdData = ensureNonNull(thirdData);
        }

        /**
         * No dispatch check here or in getBackPressedEvent. Both create the event on the first
         * call and return the stored one after that.
         */
        public SingleLiveEvent getFinishEvent() {
            return finishEvent = ensureNonNull(finishEvent);
        }

        public SingleLiveEvent getBackPressedEvent() {
            return backPressedEvent = ensureNonNull(backPressedEvent);
        }

        /**
         * Returns the argument if it is non-null, otherwise a new event. Each caller stores the
         * result back into its field, and that is what makes creation happen only once.
         */
        private SingleLiveEvent ensureNonNull(SingleLiveEvent liveEvent) {
            IncrementalChange change = InstantFixClassMap.get(513, 3197);
            if (change != null) {
                return (SingleLiveEvent) change._access$dispatch(3197, new Object[]{this, liveEvent});
            }
            return liveEvent == null ? new SingleLiveEvent() : liveEvent;
        }

        /**
         * Only adds the dispatch check; the observation itself is left to the parent.
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer) {
            IncrementalChange change = InstantFixClassMap.get(513, 3198);
            if (change != null) {
                change._access$dispatch(3198, new Object[]{this, owner, observer});
                return;
            }
            super.observe(owner, observer);
        }
    }
}
