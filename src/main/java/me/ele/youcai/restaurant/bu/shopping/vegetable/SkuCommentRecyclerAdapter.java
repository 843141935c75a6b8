/*
 * RecyclerView adapter over SkuComment items that creates a single kind of row holder.
 * onCreateViewHolder hands off to createCommentViewHolder, which returns a new SkuCommentVH built
 * with the given parent. Both methods run the usual InstantFixClassMap check first and delegate to
 * a returned IncrementalChange when there is one.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.SkuComment;

public class SkuCommentRecyclerAdapter extends BaseRecyclerAdapter<SkuComment> {

    public SkuCommentRecyclerAdapter(Context context) {
        super(context);
		InstantFixClassMap.get(1712, 10279);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1712, 10281);
		if (localIncrementalChange != null) {
			return (RecyclerView.ViewHolder) localIncrementalChange._access$dispatch(10281, new Object[] { this, viewGroup, new Integer(viewType) });
		}
		return createCommentViewHolder(viewGroup, viewType);
    }

    /**
     * viewType is accepted but not read, so a view type of 0, 1 or any other value yields the same
     * SkuCommentVH, and every row shares one holder type.
     */
    public BaseViewHolder<SkuComment> createCommentViewHolder(ViewGroup parent, int viewType) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1712, 10280);
		if (localIncrementalChange != null) {
			return (BaseViewHolder) localIncrementalChange._access$dispatch(10280, new Object[] { this, parent, new Integer(viewType) });
		}
		return new SkuCommentVH(parent);
    }
}
