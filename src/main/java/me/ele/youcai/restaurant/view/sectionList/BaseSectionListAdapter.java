/*
 * A list adapter base that also takes section selection calls, so SimpleSectionListView can tell
 * it which section was chosen.
 */
package me.ele.youcai.restaurant.view.sectionList;

import android.content.Context;

import me.ele.youcai.restaurant.base.BaseListAdapter;

public abstract class BaseSectionListAdapter<T> extends BaseListAdapter<T> implements SectionListListener{

    public BaseSectionListAdapter(Context context) {
        super(context);
    }

}
