/*
 * Butter Knife binding that, in its constructor, finds the tv_category TextView in the source view
 * and stores it in the holder's categoryView. unbind later clears that field and the held holder
 * reference.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class SearchSuggestAdapter$SearchSuggestViewHolder_ViewBinding implements Unbinder {
  public SearchSuggestAdapter.SearchSuggestViewHolder target;

  @UiThread
  public SearchSuggestAdapter$SearchSuggestViewHolder_ViewBinding(SearchSuggestAdapter.SearchSuggestViewHolder target,
      View source) {
    InstantFixClassMap.get(1992, 11474);
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TextView, and names the
    // field in its message.
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'categoryView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1992, 11475);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11475, this);
      return;
    }
    SearchSuggestAdapter.SearchSuggestViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    
    this.target = null;

    target.categoryView = null;
  }
}
