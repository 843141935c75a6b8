/*
 * Contract for a view a YCRecyclerView can show or hide, with attach and detach notifications.
 */
package me.ele.yc.recyclerview;

import android.view.View;

/**
 * A view a YCRecyclerView can show and hide, told when it is attached to or detached from the list.
 */
public interface Toggleable {

    View getView();

    void show();

    void hide();

    void onAttach(YCRecyclerView recyclerView);

    void onDetach(YCRecyclerView recyclerView);
}
