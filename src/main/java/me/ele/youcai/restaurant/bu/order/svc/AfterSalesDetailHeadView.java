/*
 * Renders the header of an after-sales detail screen from an AfterSalesDetailModel: a row of phase
 * images, a status icon with a message and a tip, and an optional button that confirms receipt.
 * Each constructor inflates the layout and caches its child views, so bindModel can be called any
 * number of times afterwards. bindModel rebuilds the image row and then hands off to bindStatus.
 * Confirming receipt goes through the order API, and a success broadcasts a ConfirmExchangeEvent
 * on the default EventBus for subscribers to react to.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.AfterSalesDetailModel;
import me.ele.youcai.restaurant.model.ConfirmExchangeEvent;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.SquareImageView;

import retrofit2.Response;

public class AfterSalesDetailHeadView extends FrameLayout {

    public LinearLayout phaseImagesLayout;

    public RelativeLayout currentStatusLayout;

    public SquareImageView currentStatusIcon;

    public TextView statusMessageView;

    public TextView statusTipView;

    public TextView actionPositiveView;

    /**
     * Each header view creates its own OrderApi service when it is constructed, and uses it only
     * to confirm receipt.
     */
    public OrderApi api = YcApiService.createService(OrderApi.class);

    public AfterSalesDetailHeadView(Context context) {
        super(context);
        initViews();
    }

    public AfterSalesDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AfterSalesDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     * Like the other constructors, it must call initViews after super.
     */
    @TargetApi(21)
    public AfterSalesDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates after_sales_detail_head directly into this FrameLayout as its parent, then caches
     * the child views that the bind methods update.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.after_sales_detail_head, this);
        phaseImagesLayout = ButterKnife.findById(this, R.id.layout_after_sales_status_images);
        currentStatusLayout = ButterKnife.findById(this, R.id.after_sales_current_status_layout);
        currentStatusIcon = ButterKnife.findById(this, R.id.after_sales_current_status_icon);
        statusMessageView = ButterKnife.findById(this, R.id.tv_after_sales_status_msg);
        statusTipView = ButterKnife.findById(this, R.id.tv_after_sales_status_tips);
        actionPositiveView = ButterKnife.findById(this, R.id.tv_action_positive);
    }

    public void bindModel(AfterSalesDetailModel model) {
        // Clearing first stops a rebind from adding a second set of images to the row.
        phaseImagesLayout.removeAllViews();
        if (model.getPhaseImages() != null && model.getPhaseImages().size() > 0) {
            phaseImagesLayout.setVisibility(View.VISIBLE);
            List<String> phaseImages = model.getPhaseImages();
            // Every image is 50dp high. With width 0 and weight 1 the images split the row's width
            // equally, so four URLs each get a quarter of it.
            int imageHeight = ViewUtils.dp2px(getContext(), 50);
            for (String imageUrl : phaseImages) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, imageHeight);
                params.weight = 1;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                phaseImagesLayout.addView(imageView);
                ImageDisplayHelper.init(getContext()).displayFullWidth(imageView, imageUrl, R.color.white);
            }
        } else {
            // A null or empty image list hides the row entirely.
            phaseImagesLayout.setVisibility(View.GONE);
        }
        bindStatus(model);
    }

    private void bindStatus(final AfterSalesDetailModel model) {
        currentStatusLayout.setVisibility(View.VISIBLE);
        ImageDisplayHelper.init(getContext()).displayFullWidth(
                currentStatusIcon, model.getDocStatusImgUrl(), R.drawable.icon_vegetable);
        // The text is set only when the remark is non-empty. An empty remark leaves whatever the
        // view already shows, either the layout's text or the text from a previous bind.
        if (!StringUtils2.isEmpty(model.getDocStatusRemark())) {
            statusMessageView.setText(model.getDocStatusRemark());
        }
        if (!StringUtils2.isEmpty(model.getDocStatusSubRemark())) {
            statusTipView.setText(model.getDocStatusSubRemark());
        }
        // The positive action is shown only when the model reports that receipt can be confirmed.
        // Otherwise the button is hidden.
        if (model.isAfterSalesReceive()) {
            actionPositiveView.setVisibility(View.VISIBLE);
            actionPositiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the document id to the server. The event is posted only from
                    // onSuccessButNull, after the base callback's own handling has run. Failures
                    // and other callback paths post nothing.
                    api.confirmAfterSalesReceived(model.getDocId(), new BaseResponseCallback<Void>(BaseApplication.instance) {
                        @Override
                        public void onSuccessButNull(Response response, int code, String msg) {
                            super.onSuccessButNull(response, code, msg);
                            EventBus.getDefault().post(new ConfirmExchangeEvent());
                        }
                    });
                }
            });
        } else {
            actionPositiveView.setVisibility(View.GONE);
        }

        // Only a docStatus of 90 makes the status area dial the service phone. For any other
        // status this method sets no listener.
        if (model.getDocStatus() == 90) {
            currentStatusLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UiUtils.dialServicePhone(getContext());
                }
            });
        }
    }
}
