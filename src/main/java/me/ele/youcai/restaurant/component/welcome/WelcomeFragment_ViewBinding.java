/*
 * Binds WelcomeFragment's enter button and image view, and routes clicks on the button to
 * onEnterApp through a debouncing listener. On unbind it clears both fields and detaches that
 * listener. It keeps its own reference to the button so the listener can still be removed after
 * the fragment's field is cleared.
 */
package me.ele.youcai.restaurant.component.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class WelcomeFragment_ViewBinding
        implements Unbinder {
    public WelcomeFragment target;
    public View enterAppView;

    @UiThread
    public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
        InstantFixClassMap.get(42, 128);
        this.target = target;
        // findRequiredView fails when tv_enter_app is missing. The message names both the field
        // and the method that depend on that view.
        View view = Utils.findRequiredView(source, R.id.tv_enter_app, "field 'enterAppView' and method 'onEnterApp'");
        target.enterAppView = view;
        this.enterAppView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
        // onEnterApp twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(41, 126);
            }

            @Override
            public void doClick(View clickedView) {
                IncrementalChange change = InstantFixClassMap.get(41, 127);
                if (change != null) {
                    change._access$dispatch(127, new Object[]{this, clickedView});
                    return;
                }
                // target is the constructor parameter captured here, so it still points at the
                // bound fragment after this.target is cleared.
                target.onEnterApp();
            }
        });
        target.welcomeImageView = ((ImageView) Utils.findRequiredViewAsType(source, R.id.welcome_image, "field 'welcomeImageView'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(42, 129);
        if (change != null) {
            change._access$dispatch(129, new Object[]{this});
            return;
        }
        WelcomeFragment fragment = this.target;
        if (fragment == null) {
            // A second unbind throws, because target was already set to null by the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.enterAppView = null;
        fragment.welcomeImageView = null;
        // The listener is removed through the binding's own copy, because fragment.enterAppView
        // was set to null just above.
        this.enterAppView.setOnClickListener(null);
        this.enterAppView = null;
    }
}
