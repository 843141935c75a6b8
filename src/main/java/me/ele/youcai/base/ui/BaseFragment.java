/*
 * Base fragment that matches BaseActivity. onCreate injects dependencies, and the EventBus
 * registration is tied to the fragment's view. The created view is bound with ButterKnife, and
 * onDestroyView releases the ProviderScope. createWithArguments builds an instance whose arguments
 * carry one string and one int, and onCreate copies them into public fields. Title and custom-view
 * calls go to the host only when it is a BaseActivity.
 */
package me.ele.youcai.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import me.ele.omniknight.ComponentInjector;
import me.ele.omniknight.ProviderScope;

@SuppressWarnings("unused")
public class BaseFragment extends Fragment {

    private Intent launchIntent;
    public String stringArgument;
    public int intArgument;
    protected Activity hostActivity;

    /**
     * Creates ft through its public no-argument constructor and adds the two values to the given
     * bundle, or to a new one when bundle is null. Any exception is printed, and the result is
     * null when instantiation failed.
     */
    public static <T> T createWithArguments(Class<T> ft, String strParam, int intParam, Bundle bundle) {
        T fragment = null;
        try {
            fragment = ft.newInstance();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // These keys must match the ones onCreate reads.
            bundle.putString("strArgument", strParam);
            bundle.putInt("intArgument", intParam);
            ((Fragment) fragment).setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInjector.inject(this);
        // Set here, so hostActivity stays null until onCreate, and the host helpers below do
        // nothing before then.
        hostActivity = getActivity();
        // Checked first because onViewCreated may already have registered this fragment, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments both fields keep their defaults, null and 0; a bundle that lacks a key
        // gives null from getString and 0 from getInt.
        if (getArguments() != null) {
            stringArgument = getArguments().getString("strArgument");
            intArgument = getArguments().getInt("intArgument");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        // Lets the fragment add items to the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the view; onViewCreated registers again when the view is recreated.
        EventBus.getDefault().unregister(this);
        ProviderScope.release(this);
    }

    public void setHostTitle(CharSequence title) {
        // Hosts that are not a BaseActivity ignore the call.
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setTitle(title);
        }
    }

    public void setActionView(View view) {
        setActionViewWithParams(view, null);
    }

    public void setActionViewWithParams(View view, ActionBar.LayoutParams layoutParams) {
        if (hostActivity instanceof BaseActivity) {
            ((BaseActivity) hostActivity).setActionBarCustomView(view, layoutParams);
        }
    }


    public void startActivityOf(Class<? extends Activity> activity) {
        startActivity(new Intent(hostActivity, activity));
    }

    @Override
    public void startActivity(Intent intent) {
        // Tags the intent with the fragment's own class name, not the host activity's.
        intent.putExtra("EVENTBUS_REQUEST_CLASSNAME", getClass().getName());
        super.startActivity(intent);
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    /**
     * Default no-op handler for string events.
     */
    public void onEvent(String event) {

    }
}
