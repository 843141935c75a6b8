/*
 * A search view that reuses YcSearchView with its own layout and turns the keyboard's search
 * action into a query submission. The constructor shows the clear control, detaches the go
 * button's click handler, enables submit and registers itself as the editor-action listener. Typed
 * queries therefore reach mOnQueryChangeListener through onEditorAction.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.YcSearchView;

public class NewSearchView extends YcSearchView implements TextView.OnEditorActionListener {
    public NewSearchView(Context context) {
        this(context, null);
        InstantFixClassMap.get(2064, 11820);
    }

    public NewSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InstantFixClassMap.get(2064, 11821);
        clearView.setVisibility(VISIBLE);
        mGoButton.setOnClickListener(null);
        setSubmitButtonEnabled(true);
        queryEdit.setOnEditorActionListener(this);
    }

    @Override
    public int layoutRes() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2064, 11823);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(11823, this)).intValue();
        }

        return R.layout.search_new;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2064, 11822);
        if (incrementalChange != null) {
            return (boolean) incrementalChange._access$dispatch(11822, this, v, new Integer(actionId), event);
        }

        // Only the IME search action submits, and only while a query listener is set; the text is
        // read at the moment the action fires.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && mOnQueryChangeListener != null) {
            mOnQueryChangeListener.onQueryTextSubmit(queryEdit.getText().toString());
        }
        // Returning false leaves the action unconsumed, so the editor's default handling of it
        // still runs.
        return false;
    }
}
