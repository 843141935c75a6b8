/*
 * Flattens sectioned data into one list in which each section is a header row followed by its
 * items, and maps flat positions back to a section and a position within it for the ListView
 * calls. Subclasses give the section count and per-section item counts, and build the views.
 * Section count, per-section counts, total count and position lookups are all cached. Both notify
 * methods clear every cache, so any change to the data must be followed by one of them. Example:
 * sections of 2 and 3 items give a header at 0, items at 1-2, a header at 3, items at 4-6, and a
 * count of 7.
 */
package me.ele.yc.views;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分片Adapter封装, 如要使用可悬停的SectionHeaderView需使用此Adapter
 */
public abstract class SectionAdapter extends BaseAdapter implements
		PinnedHeaderListView.PinnedHeaderAdapter {
	private SparseArray<Integer> sectionIndexCache = new SparseArray<Integer>();
	private SparseArray<Integer> positionCache = new SparseArray<Integer>();
	private SparseArray<Integer> sectionItemCountCache = new SparseArray<Integer>();
	/**
	 * -1 marks the count as not yet computed.
	 */
	private int cachedCount = -1;
	private int cachedSectionCount = -1;
	private static final int sectionViewType = 0;
	private static final int itemViewType = 0;

	@Override
	public void notifyDataSetChanged() {
		// Caches are cleared before super, so observers notified by super already read fresh
		// values.
		sectionIndexCache.clear();
		positionCache.clear();
		sectionItemCountCache.clear();
		cachedCount = -1;
		cachedSectionCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		sectionIndexCache.clear();
		positionCache.clear();
		sectionItemCountCache.clear();
		cachedCount = -1;
		cachedSectionCount = -1;
		super.notifyDataSetInvalidated();
	}

	/**
	 * 获取data中列表项总个数, 包括数目列表
	 */
	@Override
	public final int getCount() {
		if (cachedCount >= 0) {
			return cachedCount;
		}

		int count = 0;
		for (int sectionIndex = 0; sectionIndex < getSectionCount(); sectionIndex++) {
			// Plus one for the section's header row.
			count += getSectionItemCount(sectionIndex) + 1;
		}

		cachedCount = count;
		return count;
	}

	@Override
	public final Object getItem(int position) {
		int sectionIndex = this.getSectionForPosition(position);
		int positionInSection = this.getPositionInSection(position);
		return getSectionItem(sectionIndex, positionInSection);
	}

	@Override
	public final long getItemId(int position) {
		int sectionIndex = this.getSectionForPosition(position);
		int positionInSection = this.getPositionInSection(position);
		return getSectionItemId(sectionIndex, positionInSection);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
		} else {
			return getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
		}
	}

	@Override
	public final int getItemViewType(int position) {
		if (isSectionHeader(position)) {
			// Header types come after the item types. With the defaults, items are type 0 and
			// headers type 1, out of a count of 2.
			return getSectionViewTypeCount() + getSectionHeaderViewType(getSectionForPosition(position));
		} else {
			return getItemViewTypeInSection(getSectionForPosition(position), getPositionInSection(position));
		}
	}

	@Override
	public final int getViewTypeCount() {
		return getSectionViewTypeCount() + getItemViewTypeCount();
	}

	public int getSectionViewTypeCount() {
		return 1;
	}

	/**
	 * 返回元素所在section
	 */
	@Override
	public final int getSectionForPosition(int position) {
		Integer cached = sectionIndexCache.get(position);
		if (cached != null) {
			return cached;
		}

		int offset = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int size = getSectionItemCount(section) + 1;
			// The position falls inside this section's block of header plus items.
			if (position >= offset && position < offset + size) {
				sectionIndexCache.put(position, section);
				return section;
			}
			offset += size;
		}

		// Positions past the end fall back to section 0 and are not cached.
		return 0;
	}

	/**
	 * 返回元素所在section, 不使用缓存
	 */
	public final int findSection(int position) {
		// Same walk as getSectionForPosition, but it neither reads nor fills the position cache.
		int offset = 0; // 偏差值
		for (int section = 0; section < getSectionCount(); section++) {
			int size = getSectionItemCount(section) + 1;
			if (position >= offset && position < offset + size) {
				return section;
			}
			offset += size;
		}

		return 0;
	}

	public final int getPositionForSection(int section) {
		// Starts at section to count one header row for each earlier section, then adds their
		// items. In the example, section 1 gives 1 + 2 = 3, its header position.
		int position = section;
		for (int s = 0; s < section; s++) {
			position += getSectionItemCount(s);
		}
		return position;
	}

	public int getPositionInSection(int position) {
		Integer cached = positionCache.get(position);
		if (cached != null) {
			return cached;
		}
		int offset = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int size = getSectionItemCount(section) + 1;
			if (position >= offset && position < offset + size) {
				// Minus one for the header, so the header row itself gives -1 and the first item
				// gives 0.
				int positionInSection = position - offset - 1;
				positionCache.put(position, positionInSection);
				return positionInSection;
			}
			offset += size;
		}
		// Out-of-range positions return 0, uncached.
		return 0;
	}

	@Override
	public int getSectionHeaderViewType(int position) {
		return 0;
	}

	@Override
	public final boolean isSectionHeader(int position) {
		// Not cached; walks the section blocks until it reaches or passes the position.
		int offset = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			if (position == offset) {
				return true;
			}
			if (position < offset) {
				return false;
			}
			offset += getSectionItemCount(section) + 1;
		}
		return false;
	}

	private int getSectionItemCount(int section) {
		Integer cached = sectionItemCountCache.get(section);
		if (cached != null) {
			return cached;
		}

		// Each section's count is asked of the subclass once until the caches are cleared.
		int size = getItemCountInSection(section);
		sectionItemCountCache.put(section, size);
		return size;
	}

	public int getItemViewTypeInSection(int section, int positionInSection) {
		return 0;
	}

	public int getItemViewTypeCount() {
		return 1;
	}

	/**
	 * 获取列表中section数目, 带缓存
	 */
	private int getSectionCount() {
		if (cachedSectionCount >= 0) {
			return cachedSectionCount;
		}

		// Called once per cache lifetime here, while PinnedHeaderListView calls
		// computeSectionCount directly, uncached.
		cachedSectionCount = computeSectionCount();
		return cachedSectionCount;
	}

	/**
	 * 获取各个section中值的个数
	 */
	public abstract int getItemCountInSection(int section);

	public abstract int computeSectionCount(); // 抽象

	public abstract Object getSectionItem(int section, int positionInSection);

	public abstract long getSectionItemId(int section, int positionInSection);

	@Override
	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public abstract View getItemView(int section, int positionInSection, View convertView, ViewGroup parent);
}
