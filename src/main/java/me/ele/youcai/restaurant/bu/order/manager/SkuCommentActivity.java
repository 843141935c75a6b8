/*
 * Screen for rating and reviewing one SKU of an order. start() passes the order id and
 * SkuCommentItem as extras, onCreate fills the header from them, and the user picks up to five
 * photos, types text and sets a rating. Submitting first uploads the chosen photos if nothing has
 * been uploaded yet, then posts the comment with the uploaded URLs; on success it returns
 * RESULT_OK with the SKU id. localImagePaths, uploadedImageUrls and commentText are the state
 * these steps share, and the two lists exist only after onCreate accepts its extras.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.photochooser.PhotoChooserDialog;
import me.ele.photochooser.photo.ThemeConfig;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.CommentResult;
import me.ele.youcai.restaurant.model.SkuCommentItem;
import me.ele.youcai.restaurant.utils.ImageUploader;
import me.ele.youcai.restaurant.utils.UILImageLoader;
import me.ele.youcai.restaurant.view.SquareImageView;
import me.ele.yc.views.MaterialDialogWrapper;

import retrofit2.Response;

public class SkuCommentActivity extends TrackedActivity {
    /**
     * Limit on stored comment characters; onCommentTextChanged truncates to this length before
     * saving.
     */
    public static final int MAX_COMMENT_LENGTH = 200;
    /**
     * Total photos allowed per comment; both the chooser's remaining count and the camera icon's
     * visibility derive from it.
     */
    public static final int MAX_IMAGE_COUNT = 5;
    public static final int REQUEST_CODE = 1;
    /**
     * Intent extra keys: the item and order id go in through start(), and the SKU id comes back in
     * the result.
     */
    public static final String SKU_COMMENT_ITEM_EXTRA = "_sku_comment_item";

    public static final String SKU_ID_EXTRA = "_sku_id";

    public static final String ORDER_ID_EXTRA = "_order_id";
    public SkuCommentItem commentItem;
    @BindView(R.id.tv_sku_name)
    public TextView skuNameView;
    @BindView(R.id.tv_sku_description)
    public TextView skuDescriptionView;
    @BindView(R.id.img_container)
    public LinearLayout imageLinearLayout;
    @BindView(R.id.tv_comment_length)
    public TextView commentLengthTextView;
    @BindView(R.id.iv_camera)
    public ImageView cameraView;
    @BindView(R.id.iv_img)
    public ImageView imageView;
    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;
    @Inject
    public UILImageLoader imageLoader;
    /**
     * Paths chosen on the device, kept in the same order as the thumbnails inserted into
     * imageLinearLayout.
     */
    public List<String> localImagePaths;
    /**
     * Server URLs from a completed upload; once this list is non-empty, later submits skip
     * uploading and reuse them.
     */
    public List<String> uploadedImageUrls;
    public String orderId;
    /**
     * Comment text as last seen by onCommentTextChanged, capped at MAX_COMMENT_LENGTH; null until
     * the first text change.
     */
    public String commentText;

    /**
     * Launches the screen for a result and does nothing when activity is null; the caller receives
     * SKU_ID_EXTRA after a successful post.
     */
    public static void start(Activity activity, int requestCode, String orderId, SkuCommentItem commentItem) {
        if (activity != null) {
            Intent intent = new Intent(activity, SkuCommentActivity.class);
            intent.putExtra(ORDER_ID_EXTRA, orderId);
            intent.putExtra(SKU_COMMENT_ITEM_EXTRA, commentItem);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_comment);
        setTitle(R.string.order_goods_comment);

        commentItem = (SkuCommentItem) getIntent().getSerializableExtra(SKU_COMMENT_ITEM_EXTRA);
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        // Without the item or a non-empty order id the screen closes at once, and the two lists
        // stay null.
        if (commentItem == null || StringUtils2.isEmpty(orderId)) {
            finish();
        } else {
            localImagePaths = new ArrayList<>();
            uploadedImageUrls = new ArrayList<>();

            skuNameView.setText(commentItem.getProductName());
            skuDescriptionView.setText(commentItem.getDescription());
            ImageDisplayHelper.init(getApplicationContext()).displaySmallWithPlaceholder(imageView, commentItem.getSkuImg(), R.drawable.icon_vegetable);
            // Shows the counter at zero before any text is typed.
            updateCommentLength(0);
        }
    }

    @OnClick(R.id.iv_camera)
    public void onImageContainerClicked() {
        // Already at the limit, so no chooser opens.
        if (localImagePaths.size() >= MAX_IMAGE_COUNT) {
            return;
        }
        ThemeConfig theme = new ThemeConfig.Builder()
                .textColor(Color.WHITE)
                .primaryColor(getResources().getColor(R.color.color_primary))
                .checkedColor(getResources().getColor(R.color.green))
                .pressedColor(getResources().getColor(R.color.alleria_green))
                .normalColor(getResources().getColor(R.color.green))
                .build();
        // The chooser is limited to the slots left: with 2 photos already added it allows 5 - 2 =
        // 3 more.
        PhotoChooserDialog dialog = PhotoChooserDialog.newInstance(getString(R.string.choose_image))
                .setMaxCount(MAX_IMAGE_COUNT - localImagePaths.size())
                .setTheme(theme)
                .setImageLoader(imageLoader)
                .setCallback(new PhotoChooserDialog.PhotoSelectCallback() {
                    @Override
                    public void onPhotosChosen(ArrayList<String> selected) {
                        if (selected.size() > 0) {
                            for (int i = 0; i < selected.size(); i++) {
                                addImageView(selected.get(i));
                            }
                            // Hides the camera icon once the total reaches MAX_IMAGE_COUNT, so no
                            // more photos can be requested.
                            cameraView.setVisibility(localImagePaths.size() >= MAX_IMAGE_COUNT ? View.GONE : View.VISIBLE);
                        }
                    }
                });
        dialog.show(getSupportFragmentManager(), "SkuCommentActivity");
    }

    private void addImageView(String path) {
        if (path != null) {
            SquareImageView view = new SquareImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageDisplayHelper.init(getApplicationContext()).displayWithPlaceholder(view, path, R.color.white);
            // The insert index is the count of earlier thumbnails, so each new one lands after
            // them and ahead of any children that follow. The path is appended only afterwards,
            // which keeps the index correct for the next call.
            imageLinearLayout.addView(view, localImagePaths.size(),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            localImagePaths.add(path);
        }
    }

    @OnTextChanged(R.id.et_comment)
    public void onCommentTextChanged(CharSequence text) {
        // Only the stored text and the counter are cut. For example, 230 typed characters store
        // the first 200, and the counter shows 200; the edit field itself is not changed here.
        if (text.length() > MAX_COMMENT_LENGTH) {
            text = text.subSequence(0, MAX_COMMENT_LENGTH);
        }
        commentText = text.toString();
        updateCommentLength(text.length());
    }

    private void updateCommentLength(int length) {
        commentLengthTextView.setText(getString(R.string.text_length, length));
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitComment() {
        //检查评分及图片
        if (ratingBar.getRating() == 0) {
            ToastUtils.showShort(R.string.please_score);
            return;
        }
        // If photos are chosen but none uploaded, upload first and post from the upload callback.
        // Otherwise post at once, reusing earlier URLs or sending an empty list.
        if (CollectionUtils.isNotEmpty(localImagePaths) && CollectionUtils.isEmpty(uploadedImageUrls)) {
            uploadImages();
        } else {
            postComment();
        }
    }

    private void uploadImages() {
        // postComment runs only from onComplete, so the comment goes out after the new URLs have
        // been added to uploadedImageUrls.
        new ImageUploader().uploadAll(this, localImagePaths, new ImageUploader.UploadListener() {
            @Override
            public void onComplete(List<String> imageUrls) {
                uploadedImageUrls.addAll(imageUrls);
                postComment();
            }
        });
    }

    private void postComment() {
        // Sends the order id, SKU id, rating, text (null if it was never edited) and
        // uploadedImageUrls; only the success path closes the screen.
        YcApiService.createService(OrderApi.class).commentSku(
                new OrderApi.CommentSkuBody(orderId,
                        commentItem.getSkuId(),
                        ratingBar.getRating(),
                        commentText,
                        uploadedImageUrls),
                new BaseResponseCallback<CommentResult>(this, getString(R.string.posting_comment)) {

                    @Override
                    public void onSuccess(CommentResult result, Response response, int code, String message) {
                        super.onSuccess(result, response, code, message);
                        ToastUtils.showShort(R.string.comment_success);
                        finishWithResult();
                    }
                });
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Returns the SKU id so the caller can tell which item was commented.
        data.putExtra(SKU_ID_EXTRA, commentItem.getSkuId());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        //是否有更改未提交
        if (ratingBar.getRating() != 0 || StringUtils2.isNotEmpty(commentText)) {
            // With a rating or text entered, a dialog asks first, and only its positive button
            // leaves. Chosen photos alone do not trigger the prompt.
            new MaterialDialogWrapper(activity)
                    .setTitle(R.string.hint_leave_comment_page)
                    .setNegativeText(R.string.continue_comment_order)
                    .setPositiveText(R.string.leave_comment)
                    .setCallback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // Calling the superclass directly leaves without reopening this
                            // dialog.
                            SkuCommentActivity.super.onBackPressed();
                        }
                    })
                    .build().show();
        } else {
            super.onBackPressed();
        }
    }
}
