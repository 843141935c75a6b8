/*
 * Click listener tied to one SkuItem and one SkuFormatListView, both fixed at construction; each
 * click asks that list view to open the item's detail and passes the clicked view along.
 */
package me.ele.youcai.restaurant.bu.base;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.model.SkuItem;

public final class SkuFormatClickListener implements View.OnClickListener {
  private final SkuItem item;

  private final SkuFormatListView listView;

  public SkuFormatClickListener(SkuFormatListView listView, SkuItem item) {
      InstantFixClassMap.get(1900, 11035);
      this.listView = listView;
      this.item = item;
  }

  @Override
  public void onClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(1900, 11036);
      if (change != null) {
          change._access$dispatch(11036, this, view);
          return;
      } else {
          listView.openSkuDetail(item, view);
      }
  }
}
