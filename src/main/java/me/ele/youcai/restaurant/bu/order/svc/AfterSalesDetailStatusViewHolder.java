/*
 * Renders one negotiation record of an after-sales document as a node on a vertical timeline. bind
 * fills in the operator, time and reason text only when each value is present. It then draws the
 * timeline connectors from the record's position in the shared docs list. Finally it rebuilds the
 * detail container: showEntries clears it and adds one key/value row per entry, and then
 * showImages appends a single row of thumbnails. showEntries must run before showImages, since it
 * is the only step that clears the container.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import me.ele.wp.common.commonutils.DateUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.AfterSalesDetailModel;
import me.ele.youcai.restaurant.view.SquareImageView;

/**
 * 时间线上的状态节点
 */

public class AfterSalesDetailStatusViewHolder extends BaseViewHolder<AfterSalesDetailModel.CusSvcDocOptDtosBean> {

    @BindView(R.id.iv_indicator)
    ImageView indicatorIcon; //状态指示器

    @BindView(R.id.tv_status_owner)
    TextView statusOwner;   //状态提供者

    @BindView(R.id.tv_create_time)
    TextView orderCreateTime; //下单时间

    @BindView(R.id.tv_status_reason)
    TextView currentStatusReason; //当前状态原因

    @BindView(R.id.layout_order_status_entry)
    LinearLayout statusEntrylayout; //每个状态可以有多个Entry
    @BindView(R.id.after_sales_status_entry)
    LinearLayout statusEntry; //包含Key-Value
    @BindView(R.id.after_sales_status_entry_images)
    LinearLayout statusEntryImages; //每个状态可以有多个凭证图片


    @BindView(R.id.line_top)
    View topLineView;
    @BindView(R.id.line_bottom)
    View bottomLineView;

    List<AfterSalesDetailModel.CusSvcDocOptDtosBean> docs;


    public AfterSalesDetailStatusViewHolder(Context context, List<AfterSalesDetailModel.CusSvcDocOptDtosBean> docs) {
        // Inflated without a parent, so the item root gets no layout params from the list.
        super(LayoutInflater.from(context).inflate(R.layout.item_after_sales_status_list, null));
        ButterKnife.bind(this, itemView);
        // Keeps a reference to the full record list, used only to find this item's index for the
        // timeline ends.
        this.docs = docs;
    }

    private void setIndicatorRes(@DrawableRes int resId) {
        // Any non-positive id clears the indicator image instead of loading a drawable.
        if (resId > 0) {
            indicatorIcon.setImageDrawable(getResources().getDrawable(resId));
        } else {
            indicatorIcon.setImageDrawable(null);
        }
    }

    @Override
    public void bind(AfterSalesDetailModel.CusSvcDocOptDtosBean item) {
        if (item == null) {
            return;
        }
        updateTimeline(item);
        // Text is only set when a value is present; otherwise the view keeps whatever it already
        // shows.
        if (!StringUtils2.isEmpty(item.getOpertor())) { //内容显示兼容
            statusOwner.setText(item.getOpertor());
        }
        // A createAt of 0 counts as no time and leaves the field unchanged; other values are read
        // as epoch milliseconds by java.util.Date.
        if (item.getCreateAt() != 0) {
            orderCreateTime.setText(DateUtils.formatDate(new Date(item.getCreateAt())));
        }
        if (!StringUtils2.isEmpty(item.getReason())) { //内容显示兼容
            currentStatusReason.setText(item.getReason());
        }
        showEntries(item.getCusSvcDocOptItems());
        showImages(item.getCusSvcDocOptImages());
    }

    /**
     * 更新时间线
     */
    private void updateTimeline(AfterSalesDetailModel.CusSvcDocOptDtosBean item) {
        // indexOf matches by equals, and an item that is not found gives -1 and is drawn like a
        // middle node. Example with three records: index 0 hides the top line and uses the "on"
        // icon, index 2 hides the bottom line, and index 1 shows both lines with a gray dot. A
        // single record takes the index 0 branch, so its bottom line stays visible.
        int index = docs.indexOf(item);
        if (index == 0) {
            topLineView.setVisibility(View.INVISIBLE);
            setIndicatorRes(R.drawable.icon_after_sales_status_on);
            bottomLineView.setVisibility(View.VISIBLE);
        } else if (index == docs.size() - 1) {
            topLineView.setVisibility(View.VISIBLE);
            bottomLineView.setVisibility(View.INVISIBLE);
            setIndicatorRes(R.drawable.shape_dot_gray);
        } else {
            topLineView.setVisibility(View.VISIBLE);
            bottomLineView.setVisibility(View.VISIBLE);
            setIndicatorRes(R.drawable.shape_dot_gray);
        }
    }

    /**
     * 动态展示每个状态对应的详情
     * 每个详情项可以有多行
     */
    private void showEntries(List<AfterSalesDetailModel.CusSvcDocOptDtosBean.CusSvcDocOptItemsBean> openSvcEntries) {
        if (openSvcEntries != null && openSvcEntries.size() > 0) {
            statusEntrylayout.setVisibility(View.VISIBLE);
            // Removes the rows from a previous bind before adding the new ones.
            statusEntrylayout.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < openSvcEntries.size(); i++) {
                AfterSalesDetailModel.CusSvcDocOptDtosBean.CusSvcDocOptItemsBean entry = openSvcEntries.get(i);
                // Each row is inflated without a parent; its size comes from lp when it is added.
                LinearLayout entryView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_after_sales_status_entry, null);
                TextView keyView = (TextView) entryView.findViewById(R.id.tv_reason_key);
                TextView valueView = (TextView) entryView.findViewById(R.id.tv_reason_value);
                // Null entries are skipped and add no row.
                if (entry != null) {
                    String key = entry.getKey();
                    if (!StringUtils2.isEmpty(key)) { //内容显示兼容
                        // A full-width colon is appended to the key as the separator before the
                        // value.
                        keyView.setText(key + "：");
                    }
                    String value = entry.getValue();
                    if (!StringUtils2.isEmpty(value)) { //内容显示兼容
                        valueView.setText(value);
                    }
                    // Padding rules: the first row gets 10dp on top, the last row 10dp on top and
                    // bottom, and the others 8dp on top. With a single entry only the first-row
                    // rule applies, so there is no bottom padding.
                    if (i == 0) {
                        entryView.setPadding(0, ViewUtils.dp2px(getContext(), 10f), 0, 0);
                    } else if (i == openSvcEntries.size() - 1) {
                        entryView.setPadding(0, ViewUtils.dp2px(getContext(), 10f), 0, ViewUtils.dp2px(getContext(), 10f));
                    } else {
                        entryView.setPadding(0, ViewUtils.dp2px(getContext(), 8f), 0, 0);
                    }
                    statusEntrylayout.addView(entryView, lp);
                }
            }
        } else {
            // With no entries the container is emptied and hidden, but showImages can still make
            // it visible again.
            statusEntrylayout.removeAllViews();
            statusEntrylayout.setVisibility(View.GONE);
        }
    }

    private void showImages(List<String> urls) {
        if (urls != null && urls.size() > 0) {
            // The container is passed only to supply layout params; the row is attached later by
            // addView.
            LinearLayout entryView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_after_sales_status_entry_images, statusEntrylayout, false);
            // Cleared so the row holds only the thumbnails added below.
            entryView.removeAllViews();
            int height = ViewUtils.dp2px(getContext(), 50f);
            for (String url : urls) {
                // Each thumbnail is a fixed square of 50dp converted to pixels, matching the 50
                // passed to the image loader.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height, height);
                SquareImageView imageView = new SquareImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageDisplayHelper.init(getContext()).displayWithDp(imageView, url, 50, R.drawable.icon_vegetable);
                entryView.addView(imageView, lp);
            }
            // The image row goes into the same container as the entries, so that container is
            // shown whenever there are images.
            statusEntrylayout.setVisibility(View.VISIBLE);
            statusEntrylayout.addView(entryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
