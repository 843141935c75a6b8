/*
 * Binds SearchActivity's history, hot-word and result views from a source view and wires the
 * clear-history click to clearHistory. The one-argument constructor uses the activity window's
 * decor view as the source, so it must run after the content view is set. unbind clears all seven
 * view fields on the activity and detaches the click handler, and it may run only once.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.TagGroup;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public View clearHistoryButton;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(2109, 12081);
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        InstantFixClassMap.get(2109, 12082);
        this.target = target;

        target.historyView = Utils.findRequiredView(source, R.id.history_view, "field 'historyView'");
        // One view serves as both the clearHistoryView field and the click target, so it is looked
        // up once and then cast.
        View clearView = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistoryView' and method 'clearHistory'");
        // castView throws if clear_history is not an ImageView; the description string names the
        // field in that error.
        target.clearHistoryView = Utils.castView(clearView, R.id.clear_history, "field 'clearHistoryView'", ImageView.class);
        // Kept here because unbind needs the view to detach the listener after the activity's
        // field has been nulled.
        clearHistoryButton = clearView;
        clearView.setOnClickListener(new SearchActivity_ViewBinding$1(this, target));

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
        target.historyTagGroup = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'historyTagGroup'", TagGroup.class);
        target.historyLl = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'historyLl'", LinearLayout.class);
        target.hotWordTagGroup = Utils.findRequiredViewAsType(source, R.id.tag_hot_word, "field 'hotWordTagGroup'", TagGroup.class);
        target.hotWordLl = Utils.findRequiredViewAsType(source, R.id.ll_hot_word, "field 'hotWordLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2109, 12083);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12083, this);
            return;
        }

        SearchActivity target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyView = null;
        target.clearHistoryView = null;
        target.recyclerView = null;
        target.historyTagGroup = null;
        target.historyLl = null;
        target.hotWordTagGroup = null;
        target.hotWordLl = null;

        clearHistoryButton.setOnClickListener(null);
        clearHistoryButton = null;
    }
}
