/*
 * One welcome page. newInstance stores a page index in the arguments, and onViewCreated reads it
 * back to choose an image from IMAGES and to show the enter button only on the last page. Clicking
 * the enter button starts the main or login screen through LauncherActivity and finishes the
 * hosting activity. WelcomeFragment_ViewBinding binds the views and the click.
 */
package me.ele.youcai.restaurant.component.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.component.LauncherActivity;

public class WelcomeFragment
        extends TrackedFragment {
    /**
     * newInstance and onViewCreated both write the literal "_page", which equals this value, so
     * renaming the key here means updating both of them.
     */
    public static final String PAGE_ARG = "_page";
    public static final int[] IMAGES = {R.drawable.img_welcome_0, R.drawable.img_welcome_1};
    /**
     * Derived from IMAGES, so adding an image adds a page to the pager and moves which page counts
     * as last.
     */
    public static final int PAGE_COUNT = IMAGES.length;
    @BindView(R.id.tv_enter_app)
    public View enterAppView;
    @BindView(R.id.welcome_image)
    public ImageView welcomeImageView;

    public WelcomeFragment() {
        InstantFixClassMap.get(43, 130);
    }

    public static WelcomeFragment newInstance(int page) {
        IncrementalChange change = InstantFixClassMap.get(43, 131);
        if (change != null) {
            return (WelcomeFragment) change._access$dispatch(131, new Object[]{new Integer(page)});
        }
        Bundle arguments = new Bundle();
        arguments.putInt("_page", page);
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(43, 133);
        if (change != null) {
            return (View) change._access$dispatch(133, new Object[]{this, inflater, container, savedInstanceState});
        }
        return inflater.inflate(R.layout.welcome_fragment, container, false);
    }

    /**
     * Click handler for the enter button; WelcomeFragment_ViewBinding wires it to tv_enter_app.
     */
    @OnClick({2131821900})
    public void onEnterApp() {
        IncrementalChange change = InstantFixClassMap.get(43, 134);
        if (change != null) {
            change._access$dispatch(134, new Object[]{this});
            return;
        }
        LauncherActivity.startMainOrLogin(getActivity());
        // Both calls use getActivity, so the fragment must be attached when this runs.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(43, 132);
        if (change != null) {
            change._access$dispatch(132, new Object[]{this, view, savedInstanceState});
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        int page;
        // Missing arguments fall back to page 0, and so does a missing key.
        if (getArguments() == null) {
            page = 0;
        } else {
            page = getArguments().getInt("_page", 0);
        }
        // page must lie in 0 to PAGE_COUNT-1, otherwise the array lookup throws.
        this.welcomeImageView.setImageResource(IMAGES[page]);
        // The enter button is only shown on the last page
        boolean isLastPage = page == PAGE_COUNT - 1;
        // With two images, page 1 shows the button and page 0 hides it.
        this.enterAppView.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
    }
}
