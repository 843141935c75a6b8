/*
 * Shows every SKU of an SPU as a vertical stack of SingleFormatViewHolder rows separated by
 * one-pixel gray lines. openSkuDetail either opens a SKU's detail page or shows an invalid-goods
 * toast. Holders are kept in formatViewHolders across bindSpu calls and reused by index, so
 * rebinding with the same or fewer SKUs creates no new rows. setOnSkuOperationListener should be
 * called before the first bindSpu, because the listener is handed only to newly created holders.
 */
package me.ele.youcai.restaurant.bu.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.DimensionUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

public class SkuFormatListView extends LinearLayout {
    public BaseSkuOperationView.OnSkuOperationListener skuOperationListener;
    /**
     * This list never shrinks. Holders beyond the current SKU count stay in it while detached from
     * the layout, and getFormatViewHolderList returns this same list, so it can hold more entries
     * than the rows shown.
     */
    public List<SingleFormatViewHolder> formatViewHolders;
    public SingleFormatViewHolder holder;
    public View divider;
    public LayoutParams dividerLayoutParams;
    public LayoutParams layoutParams;

    public SkuFormatListView(Context context) {
        super(context);
        InstantFixClassMap.get(1902, 11039);
        initView();
    }

    public SkuFormatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InstantFixClassMap.get(1902, 11040);
        initView();
    }

    public SkuFormatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(1902, 11041);
        initView();
    }

    private void initView() {
        // When InstantFixClassMap.get returns an IncrementalChange, the call goes to its
        // _access$dispatch with this method's id and arguments, and the body below is skipped. The
        // other methods follow the same pattern.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1902, 11042);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11042, this);
            return;
        }
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_orange_expand));
        // Created here so that bindSpu can index into it from its first call; all three
        // constructors run initView.
        formatViewHolders = new ArrayList<>();
    }


    public void setOnSkuOperationListener(BaseSkuOperationView.OnSkuOperationListener listener) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1902, 11043);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11043, this, listener);
            return;
        }
        skuOperationListener = listener;
    }


    public List<SingleFormatViewHolder> getFormatViewHolderList() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1902, 11044);
        if (incrementalChange != null) {
            return (List<SingleFormatViewHolder>) incrementalChange._access$dispatch(11044, this);
        }
        return formatViewHolders;
    }

    public void bindSpu(Spu spu) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1902, 11045);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11045, this, spu);
            return;
        }
        // A null SPU or an empty SKU list returns before removeAllViews, so the previous SPU's
        // rows stay on screen.
        if (spu == null || CollectionUtils.isEmpty(spu.getSkuList())) {
            return;
        }
        removeAllViews();

        for (int i = 0; i < spu.getSkuList().size(); i++) {
            final SkuItem skuItem = spu.getSkuList().get(i);

            // Reuse is by position. With 3 stored holders and a 5-SKU SPU, indexes 0 to 2 are
            // reused, and 3 and 4 get new holders appended to the end of the list.
            if (formatViewHolders.size() > i && formatViewHolders.get(i) != null) {
                holder = formatViewHolders.get(i);
            } else {
                holder = new SingleFormatViewHolder(getContext());
                if (skuOperationListener != null) {
                    holder.setOnSkuOperationListener(skuOperationListener);
                }
                formatViewHolders.add(holder);
            }
            // reused holders must open the sku they now show
            holder.setOnClickListener(new SkuFormatClickListener(this, skuItem));
            holder.bindItem(skuItem, spu.getSpuUnit());
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DimensionUtils.dpToPx(getContext(), 88.0F);
            layoutParams.rightMargin = DimensionUtils.dpToPx(getContext(), 16.0F);
            addView(holder, layoutParams);


            // No line follows the last row, so n SKUs give n rows and n - 1 lines.
            if (i != spu.getSkuList().size() - 1) {//add devider
                divider = new View(getContext());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_line));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the line copies the row's params, margins included. Older
                    // versions set the same 88 dp and 16 dp margins by hand. Either way, the
                    // height is then forced to 1 px.
                    dividerLayoutParams = new LayoutParams(layoutParams);
                } else {
                    dividerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    dividerLayoutParams.leftMargin = DimensionUtils.dpToPx(getContext(), 88.0F);
                    dividerLayoutParams.rightMargin = DimensionUtils.dpToPx(getContext(), 16.0F);
                }
                dividerLayoutParams.height = 1;
                addView(divider, dividerLayoutParams);
            }
        }

    }

    /**
     * 打开规格详情页
     */
    public final void openSkuDetail(SkuItem item, View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1902, 11046);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11046, this, item, view);
            return;
        }
        // item must not be null. Invalid SKUs only get a toast; others open the product detail
        // route with the SKU id boxed as a Long extra.
        if (item.isInvalid()) {
            ToastUtils.showShort(R.string.this_good_is_invalid);
        } else {
            RouteRequest.from(getContext(), "youcai://main/productdetail").putExtra("sku_id", Long.valueOf(item.getSkuId())).open();
        }
    }
}
