/*
 * Fills SimpleSectionListView's two view fields by id and clears them again on unbind. The
 * one-argument constructor searches the target view itself for the ids. unbind works once; a
 * second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.view.sectionList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SimpleSectionListView_ViewBinding implements Unbinder {
  public SimpleSectionListView target;

  @UiThread
  public SimpleSectionListView_ViewBinding(SimpleSectionListView target) {
    this(target, target);
  }

  @UiThread
  public SimpleSectionListView_ViewBinding(SimpleSectionListView target, View source) {
    this.target = target;

    // ButterKnife throws if no view has this id or it is of another type, naming the quoted field
    // in the message.
    target.sectionLv = Utils.findRequiredViewAsType(source, R.id.lv_section, "field 'sectionLv'", ListView.class);
    target.contentErv = Utils.findRequiredViewAsType(source, R.id.erv_content, "field 'contentErv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleSectionListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails the null check above.
    this.target = null;

    target.sectionLv = null;
    target.contentErv = null;
  }
}
