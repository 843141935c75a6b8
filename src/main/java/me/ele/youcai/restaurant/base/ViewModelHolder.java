package me.ele.youcai.restaurant.base;

import android.support.annotation.NonNull;

/**
 * Wraps one view model in a public, reassignable field; the constructor is annotated to expect a
 * non-null one.
 */
public class ViewModelHolder<VM extends BaseViewModel> {
    public VM viewModel;
    public ViewModelHolder(@NonNull VM viewModel){
        this.viewModel = viewModel;
    }
}
