/*
 * Implements all three TextWatcher callbacks as empty methods, so a subclass overrides only the
 * callback it needs, such as afterTextChanged.
 */
package me.ele.youcai.restaurant.view;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
                              int before, int count) {

    }
}
