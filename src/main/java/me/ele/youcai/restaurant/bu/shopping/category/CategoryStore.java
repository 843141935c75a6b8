/*
 * Holds the category screen's state: the tab list, the selected tab, group and item, and SpuPage
 * objects cached per tab and spu id. Callers load tabs with setTabs, and selectTab narrows the
 * group list to one tab. Most getters fall back to the first tab or an empty result when nothing
 * is selected. setSelectedItem pushes the new item to the single registered listener, and lookups
 * by position return null or an empty list when out of range.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.annotation.SuppressLint;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.view.dropdown.TabBarData;

/**
 * 商品分类数据管理
 */
public class CategoryStore {

  public List<CategoryTabData> tabs;
  public TabBarData selectedTab;
  public CategoryGroup selectedGroup;
  public SpuPage selectedItem;
  public SelectedItemListener listener;
  /**
   * The outer key is the tab id and the inner key is the spu id; the inner map is created on the
   * first put for that tab.
   */
  public LongSparseArray<Map<Long, SpuPage>> itemMap;

  /**
   * Groups of the tab last chosen by selectTab; this stays null until selectTab is called with an
   * in-range index.
   */
  public List<CategoryGroup> selectedGroups;

  @Inject
  public CategoryStore() {
    itemMap = new LongSparseArray<>();
  }

  public void setListener(SelectedItemListener listener) {
    this.listener = listener;
  }

  public void setTabs(List<CategoryTabData> tabs) {
    this.tabs = tabs;
  }

  public void putItem(long spuId, SpuPage spuPage) {
    // Uses getSelectedTab(), so with no selection the item is filed under the first tab's id.
    putItemForTab(getSelectedTab().getId(), spuId, spuPage);
  }

  @SuppressLint("UseSparseArrays")
  public void putItemForTab(long tabId, long spuId, SpuPage spuPage) {
    Map<Long, SpuPage> pages = itemMap.get(tabId);
    if (pages == null) {
      Map<Long, SpuPage> sparseArray = new HashMap<>();
      sparseArray.put(spuId, spuPage);
      itemMap.put(tabId, sparseArray);
    } else {
      // The first page stored for a spu id wins: putItemForTab(5, 7, a) followed by
      // putItemForTab(5, 7, b) keeps a.
      if (!pages.containsKey(spuId)) {
        pages.put(spuId, spuPage);
      }
    }
  }

  public void clearItems() {
    itemMap.clear();
  }

  /**
   * 获取TabBar数据
   */
  public List<CategoryTabData> getTabs() {
    return tabs == null ? Collections.<CategoryTabData>emptyList() : tabs;
  }

  public void selectTab(int index, TabBarData tab) {
    this.selectedTab = tab;
    // The tab is recorded even when the index is out of range, but the groups then keep their old
    // value. With an empty list, size() - 1 is -1, so every index from 0 up returns here.
    if(tabs == null || index < 0 || index > tabs.size() - 1) {
      return;
    }

    // 设置当前Tab的分类数据
    selectedGroups = tabs.get(index).getCategoryGroups();
  }

  public TabBarData getSelectedTab() {
    return selectedTab == null ? CollectionUtils.isEmpty(tabs) ? null : tabs.get(0).getTabBarData() : selectedTab;
  }

  public void setSelectedGroup(CategoryGroup group) {
    selectedGroup = group;
  }

  public int getSelectedGroupIndex() {
    // Yields 0 when nothing is selected, and -1 when the selected group is not among the current
    // tab's groups.
    return (selectedGroup == null || CollectionUtils.isEmpty(selectedGroups)) ? 0 : selectedGroups.indexOf(selectedGroup);
  }

  public SpuPage getSelectedItem() {
    return selectedItem;
  }

  public void setSelectedItem(SpuPage spuPage) {
    selectedItem = spuPage;
    // The listener is called synchronously, even when the new item is null.
    if (listener != null) {
      listener.onSelectedItemChanged(selectedItem);
    }
  }

  public List<CategoryGroup> getGroups() {
    if (selectedGroups == null) {
      return !CollectionUtils.isEmpty(tabs) ? tabs.get(0).getCategoryGroups() : Collections.<CategoryGroup>emptyList();
    }

    return selectedGroups;
  }

  public boolean hasItems(long tabId) {
    return itemMap.get(tabId) != null;
  }

  public CategoryGroup getSelectedGroup() {
    if (selectedGroup == null) {
      // With no groups at all, a new placeholder group with id -2 is built on every call.
      return !CollectionUtils.isEmpty(selectedGroups) ? selectedGroups.get(0) : new CategoryGroup(-2L);
    }

    return selectedGroup;
  }

  /**
   * 获取当前拉取的商品数据
   */
  public SpuPage getItem(long spuId) {
    // Without any tab, pages are looked up under tab id 0.
    TabBarData tab = getSelectedTab();
    return tab == null ? findItem(0, spuId) : findItem(tab.getId(), spuId);
  }

  public SpuPage findItem(long tabId, long spuId) {
    return hasItems(tabId) ? itemMap.get(tabId).get(spuId) : null;
  }

  /** TAB BAR */

  public List<TabBarData> getTabData() {
    // Builds a new list on each call by walking tabs, which must be non-null here.
    List<TabBarData> tabBarData = new ArrayList<>();
    for (CategoryTabData tabData : tabs) {
      tabBarData.add(tabData.getTabBarData());
    }

    return tabBarData;
  }

  public TabBarData getTab(int position) {
    return CollectionUtils.isEmpty(tabs) || position < 0 || position >= tabs.size() ? null : getTabData().get(position);
  }

  public TabBarData getTabById(long tabId) {
    for (TabBarData data : getTabData()) {
      if (tabId == data.getId()) {
        return data;
      }
    }

    return null;
  }

  /**
   * GROUPS
   */

  public List<CategoryGroup> getGroupsForTab(int tabPosition) {
    return CollectionUtils.isEmpty(tabs) || tabPosition < 0 || tabPosition >= tabs.size() ? Collections.<CategoryGroup>emptyList() : tabs.get(tabPosition).getCategoryGroups();
  }

  public CategoryGroup getGroup(int position) {
    // Uses the field rather than getSelectedTab(), so with no explicit selection it reads tab 0.
    // If selectedTab is not in the tab list, indexOf gives -1 and the result is null.
    return selectedTab == null || CollectionUtils.isEmpty(tabs) ? findGroup(0, position) : findGroup(getTabData().indexOf(selectedTab), position);
  }

  /**
   * 通过groupId获取
   */
  public CategoryGroup getGroupById(long groupId) {
    // An unmatched selectedTab gives index -1, which getGroupsForTab turns into an empty list, so
    // the search returns null.
    List<CategoryGroup> groups = getGroupsForTab(getTabData().indexOf(selectedTab));
    for (CategoryGroup group : groups) {
      if (groupId == group.getId()) {
        return group;
      }
    }

    return null;
  }

  public CategoryGroup findGroup(int tabPosition, int groupPosition) {
    List<CategoryGroup> categoryGroups = getGroupsForTab(tabPosition);
    // A tab with 3 groups gives null for positions -1 and 3, and a group for positions 0 to 2.
    return CollectionUtils.isEmpty(categoryGroups) || groupPosition < 0 || groupPosition >= categoryGroups.size() ? null : categoryGroups.get(groupPosition);
  }

  public interface SelectedItemListener {
    void onSelectedItemChanged(SpuPage spuPage);
  }
}
