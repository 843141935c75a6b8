package me.ele.youcai.restaurant.bu.order.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.ele.photochooser.ImageResult;
import me.ele.photochooser.PhotoChooserDialog;
import me.ele.photochooser.PhotoIntents;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.user.login.LoginManager;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import server.BackendServer;

/** The order paths OrderActivityTest (cart) leaves out: refund request and its progress, item review with a photo, after-sales. Logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends ShopJob {

    public OrderJobsTest() {
        super(false);
    }

    Activity host;

    @Before
    public void logInThroughTheApp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager loginManager = new LoginManager();
        loginManager.userManager = BaseApplication.userSession;
        loginManager.login(host, false, "13800000000", "yc123456", null);
        nextStarted(host);
    }

    /** Screens the test opened; closed after it, so none of them hears the next test's events. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** The delivering order's "request cancel": pick a reason, confirm the warning; the order waits for the supplier, and its refund progress shows the reason. */
    @Test
    public void requestCancelThenRefundProgress() throws Exception {
        OrderDetailActivity.start(host, "900001");
        OrderDetailActivity detail = showDetail(host);
        assertEquals(detail.getString(R.string.order_action_request_cancel), detail.actionNegativeView.getText().toString());
        click(detail.actionNegativeView);
        CancelOrderActivity cancel = open(CancelOrderActivity.class, nextStarted(detail));
        clickItem(cancel.listReasonView.listView, 0);
        String reason = cancel.listReasonView.getReason();
        long asked = System.currentTimeMillis() / 1000 * 1000;
        click(cancel.findViewById(R.id.sure));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel));
        idleUntil(cancel::isFinishing);

        OrderDetailActivity.start(host, "900001");
        OrderDetailActivity after = showDetail(host);
        assertEquals(31, after.order.getStatus());
        click(after.actionNegativeView);
        OrderCancelDetailActivity progress = open(OrderCancelDetailActivity.class, nextStarted(after));
        idleUntil(() -> reason.equals(progress.refundReasonView.getText().toString()) && progress.adapter.getItemCount() > 0);
        // its newest step is the request, shown with the time it was made
        String[] step = texts(row(progress.recyclerView.getRecyclerView(), progress.adapter.getItemCount() - 1).itemView).split("\n");
        long at = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault()).parse(step[1]).getTime();
        assertTrue(String.join(" ", step), step[0].contains("已申请取消") && at >= asked && at <= System.currentTimeMillis());
    }

    /** The received order's "comment" -> its item's "comment": stars, text and a photo from the camera; the item shows as commented. */
    @Test
    public void reviewItemWithPhoto() throws Exception {
        OrderEvaluationActivity rate = rateReceivedOrder();

        TextView commentButton = rate.skuContainer.getChildAt(0).findViewById(R.id.tv_sku_comment);
        click(commentButton);
        ShadowActivity.IntentForResult asked = shadowOf(rate).getNextStartedActivityForResult();
        SkuCommentActivity review = open(SkuCommentActivity.class, asked.intent);
        review.ratingBar.setRating(4);
        ((EditText) review.findViewById(R.id.et_comment)).setText("很新鲜");
        takePhoto(review, review.cameraView);
        click(review.findViewById(R.id.tv_submit));
        idleUntil(review::isFinishing);
        assertEquals(1, review.uploadedImageUrls.size());
        shadowOf(rate).receiveResult(asked.intent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        assertEquals(rate.getString(R.string.commented), commentButton.getText().toString());
    }

    /** The received order's "comment": its rating page, once its items are listed. */
    private OrderEvaluationActivity rateReceivedOrder() throws Exception {
        OrderDetailActivity.start(host, "900002");
        OrderDetailActivity detail = showDetail(host);
        click(detail.actionCommentView);
        OrderEvaluationActivity rate = open(OrderEvaluationActivity.class, nextStarted(detail));
        idleUntil(() -> rate.skuContainer.getChildCount() > 0);
        return rate;
    }

    /** The item review's album: a picked photo that can no longer be read adds nothing, and the user is told why. */
    @Test
    public void reviewPhotoFromAlbumThatCannotBeReadIsReported() throws Exception {
        OrderEvaluationActivity rate = rateReceivedOrder();
        click(rate.skuContainer.getChildAt(0).findViewById(R.id.tv_sku_comment));
        SkuCommentActivity review = open(SkuCommentActivity.class, shadowOf(rate).getNextStartedActivityForResult().intent);

        shadowOf(review.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(review.cameraView);
        PhotoChooserDialog chooser = (PhotoChooserDialog) review.getSupportFragmentManager().findFragmentByTag("SkuCommentActivity");
        click(chooser.getDialog().findViewById(me.ele.photochooser.R.id.dialog_btn_album));
        idle();
        ShadowActivity.IntentForResult album = shadowOf(review).getNextStartedActivityForResult();
        File gone = new File(review.getCacheDir(), "gone.jpg");
        shadowOf(review).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(gone.getPath()));
        assertTrue(review.localImagePaths.isEmpty());
    }

    /** The chooser's album pick (the restaurant logo's): a photo from Downloads, which newer platforms name by its path ("raw:" id), is read. */
    @Test
    public void albumPickFromDownloadsIsRead() throws Exception {
        ComponentName downloads = new ComponentName("com.android.providers.downloads", "com.android.providers.downloads.DownloadStorageProvider");
        ProviderInfo provider = shadowOf(host.getPackageManager()).addProviderIfNotPresent(downloads);
        provider.authority = "com.android.providers.downloads.documents";
        shadowOf(host.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(host.getPackageManager()).addIntentFilterForProvider(downloads, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        String path = new File(host.getCacheDir(), "logo.jpg").getPath();
        Intent picked = new Intent().setData(DocumentsContract.buildDocumentUri(provider.authority, "raw:" + path));
        ImageResult result = PhotoIntents.resultFromIntent(picked, host);
        assertEquals(path, result == null ? null : result.getAbsolutePath());
    }

    /** A received order's item offers after-sales, which this version of the app opens as its web page for that order and item, with the user's token. */
    @Test
    public void afterSalesOpensTheItemsWebPage() throws Exception {
        OrderDetailActivity.start(host, "900002");
        OrderDetailActivity detail = showDetail(host);
        View[] apply = new View[1];
        idleUntil(() -> (apply[0] = detail.findViewById(R.id.tv_action_after_sales)) != null && apply[0].isShown());
        click(apply[0]);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            clickItem(ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.contentListView), 1);
        }
        BaseApplication.setPrivacyAgreed(true); // as at the app's first start: the web container hands pages the user's token only then
        YcWebActivity page = open(YcWebActivity.class, nextStarted(detail));
        WebView web = (WebView) page.getWebView();
        assertEquals(BackendServer.url() + "/#/orders/900002/aftersale/4001/apply/1", shadowOf(web).getLastLoadedUrl());
        String ua = web.getSettings().getUserAgentString();
        assertTrue(ua, ua.contains(" Token/" + session().getToken() + " "));
    }

    /** The detail the pay result opens ("-1": the newest order to ship) reads that order again when the user comes back to it. */
    @Test
    public void latestOrderDetailReloadsOnReturn() throws Exception {
        putInCart(4002, 2);
        post("/order", session().getToken(), "{\"stores\":[{\"supplierId\":2001,\"payMethod\":2,\"items\":[{\"skuId\":4002,\"quantity\":2}]}]}");
        OrderDetailActivity.start(host, "-1");
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(host)).setup();
        screens.add(screen);
        OrderDetailActivity detail = screen.get();
        idleUntil(() -> detail.order != null);
        String orderId = detail.order.getOrderId();
        assertEquals(10, detail.order.getStatus());

        // meanwhile the order is cancelled on another device of the account; the user comes back to the screen
        post("/order/" + orderId + "/cancel", session().getToken(), "{\"remark\":\"不需要了\"}");
        screen.pause().resume();
        idleUntil(() -> detail.order.getStatus() == status(orderId));
        assertEquals(orderId, detail.order.getOrderId());
    }

    /** The user takes a photo through the app's photo chooser; the test plays the camera app (writes the photo it was asked for). */
    static void takePhoto(FragmentActivity screen, View trigger) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(trigger);
        PhotoChooserDialog chooser = (PhotoChooserDialog) screen.getSupportFragmentManager().findFragmentByTag("SkuCommentActivity");
        click(chooser.getDialog().findViewById(me.ele.photochooser.R.id.dialog_btn_photograph));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Field output = PhotoChooserDialog.class.getDeclaredField("cameraImagePath");
        output.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) output.get(chooser))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The detail screen the activity started, once its order has loaded. */
    static OrderDetailActivity showDetail(Activity from) throws Exception {
        Intent intent = nextStarted(from);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        idleUntil(() -> detail.order != null);
        return detail;
    }
}
