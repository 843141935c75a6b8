/*
 * Base fragment that creates a CommonPopupWindow for the hosting activity once its view exists.
 * popupWindow stays null until onViewCreated has run, so subclasses can use it only from then on.
 */
package me.ele.youcai.restaurant.business.search;

import android.os.Bundle;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.view.CommonPopupWindow;

public class PopupWindowFragment extends TrackedFragment {
    public CommonPopupWindow popupWindow;

    public PopupWindowFragment() {
        InstantFixClassMap.get(2055, 11787);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2055, 11788);
        if (change != null) {
            change._access$dispatch(11788, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.popupWindow = new CommonPopupWindow(getActivity());
    }
}
