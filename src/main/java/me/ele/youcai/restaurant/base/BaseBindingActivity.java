/*
 * Base activity that pairs a data-binding layout with a lifecycle-aware view model and exposes the
 * activity lifecycle as an RxJava stream. onCreate first creates the view model (from the
 * getSpmCnt hook or else the subclass's second type argument), inflates the binding and links the
 * two, then subscribes to the view model's navigation, finish and back events before the subclass
 * init hooks run. Each lifecycle callback pushes an ActivityEvent into a BehaviorSubject that
 * RxLifecycle transformers use to end subscriptions.
 */
package me.ele.youcai.restaurant.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import anet.channel.util.StringUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import me.ele.youcai.restaurant.base.callback.PageCallbacks;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;

public class BaseBindingActivity<V extends ViewDataBinding, VM extends me.ele.youcai.restaurant.base.BaseViewModel>
        extends me.ele.youcai.base.ui.BaseActivity implements LifecycleProvider, PageCallbacks, AnalyticsUtils.SpmPage {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so late binders still see
     * the current lifecycle state.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    public V binding;
    public VM viewModel;
    public Map<String, String> extraProperties = new HashMap<>();
    public String pageName = "";
    public String referrerName = "";

    @Override
    @Nonnull
    public LifecycleTransformer bindUntilEvent(@Nonnull Object event) {
        return lifecycleTransformer((ActivityEvent) event);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView(savedInstanceState);
        initViews();
        observeViewModel();
        initData();
        initListeners();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        viewModel.onEnter();
        this.referrerName = AnalyticsUtils.generateUuid();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A fresh start commits normally; when restoring from saved state it uses
     * commitAllowingStateLoss so the commit does not throw if state was already saved.
     */
    public void replaceFragment(Bundle savedInstanceState, int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment);
        if (savedInstanceState == null) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        pageName = AnalyticsUtils.generateUuid();
    }

    @CallSuper
    @Override
    public void onPause() {
        // Teardown events (PAUSE, STOP, DESTROY) are emitted before super so bound streams end
        // while the activity is still valid.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // The observer is removed and onLeave called before viewModel is cleared, since both need
        // the reference; then the binding is unbound and the activity popped from ActivityStack.
        getLifecycle().removeObserver(viewModel);
        viewModel.onLeave();
        viewModel = null;
        binding.unbind();
        ActivityStack.getInstance().popActivity(this);
        super.onDestroy();
    }

    @Override
    @Nonnull
    public Observable<ActivityEvent> lifecycle() {
        // hide() gives a read-only view so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Nonnull
    public <T> LifecycleTransformer<T> lifecycleTransformer(@Nonnull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @Nonnull
    public LifecycleTransformer bindToLifecycle() {
        // Ends the stream at the event opposite the current one: subscribed after CREATE it
        // completes on DESTROY, after RESUME on PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    private void bindView(Bundle savedInstanceState) {
        // getSpmCnt returns null unless overridden, so the reflective fallback is the default
        // path.
        viewModel = getSpmCnt();
        if (viewModel == null) {
            // Fall back to the view model class given as the second type argument of the subclass.
            Type superType = this.getClass().getGenericSuperclass();
            // For FooActivity extends BaseBindingActivity<FooBinding, FooViewModel>, index 1 gives
            // FooViewModel; if the direct superclass is not parameterized, BaseViewModel itself is
            // used.
            Class<VM> modelClass = superType instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) superType).getActualTypeArguments()[1]
                    : (Class) BaseViewModel.class;
            viewModel = provideViewModel(this, modelClass);
        }
        // getLayoutId and getVariableId return -1 unless a subclass overrides them.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        binding.setVariable(getVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
        viewModel.setLifecycleProvider(this);
    }

    private void observeViewModel() {
        // Observing with this activity as owner means LiveData delivers only while it is at least
        // started and drops the observer on destroy. The map carries the target class under
        // CLASS_KEY and an optional Bundle under BUNDLE_KEY.
        viewModel.getHolder().ensureMapData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleArguments((Map<String, Object>) o);
            }

            public void handleArguments(@Nullable Map<String, Object> args) {
                Class<?> page = (Class<?>) args.get(BaseViewModel.ViewModelKeys.CLASS_KEY);
                Bundle bundle = (Bundle) args.get(BaseViewModel.ViewModelKeys.BUNDLE_KEY);
                startPage(page, bundle);
            }

        });

        // The emitted Boolean is ignored; any emission finishes the activity, and likewise any
        // back event below calls onBackPressed.
        viewModel.getHolder().getFinishEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleFinish((Boolean) o);
            }

            public void handleFinish(@Nullable Boolean finish) {
                BaseBindingActivity.this.finish();
            }
        });

        viewModel.getHolder().getBackPressedEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleBack((Boolean) o);
            }

            public void handleBack(@Nullable Boolean back) {
                BaseBindingActivity.this.onBackPressed();
            }
        });
    }

    /**
     * A null bundle starts the page without extras.
     */
    public void startPage(Class<?> toPage, Bundle bundle) {
        Intent intent = new Intent(this, toPage);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public VM getSpmCnt() {
        return null;
    }

    public int getLayoutId(Bundle savedInstanceState) {
        return -1;
    }

    /**
     * ViewModelProviders keeps one instance per class for this activity, so a recreated activity
     * gets the same view model back.
     */
    public <T extends ViewModel> T provideViewModel(FragmentActivity fragmentActivity, Class<T> modelClass) {
        return ViewModelProviders.of(fragmentActivity).get(modelClass);
    }

    public int getVariableId() {
        return -1;
    }


    @Override
    public String getReferer() {
        return "";
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void setPageProperties(Map<String, String> pageProperties) {
        AnalyticsUtils.getDefaultTracker().getPageProperties(this).putAll(pageProperties);
    }

    @Override
    public boolean isSkipPage() {
        return true;
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    /**
     * Blank names are ignored; others go into extraProperties, which getNextPageProperties
     * returns.
     */
    @Override
    public void setPageName(String pageName) {
        if (StringUtils.isNotBlank(pageName)) {
            extraProperties.put("", pageName);
        }
    }

    @Override
    public Map<String, String> getPageProperties() {
        return AnalyticsUtils.getDefaultTracker().getPageProperties(this);
    }

    @Override
    public Map<String, String> getNextPageProperties() {
        return extraProperties;
    }

    /**
     * pageName is regenerated on every onResume, so each return to the page gets a new key, while
     * referrerName for getPageId is set once per onCreate.
     */
    @Override
    public String getPageKey() {
        return pageName;
    }

    @Override
    public String getPageId() {
        return referrerName;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }
}
