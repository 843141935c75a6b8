/*
 * Wraps one view as a Toggleable. show sets it VISIBLE, and hide sets it GONE so it takes no
 * layout space. The attach and detach hooks do nothing.
 */
package me.ele.yc.recyclerview;

import android.view.View;

public class ToggleableView implements Toggleable{

    private View view;

    public ToggleableView(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void show() {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(YCRecyclerView recyclerView) {

    }

    @Override
    public void onDetach(YCRecyclerView recyclerView) {

    }

}
