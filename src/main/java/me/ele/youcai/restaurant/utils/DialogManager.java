/*
 * Keeps one reference per dialog kind (confirm, tip, coupon pick, delivery time pick, bubble,
 * permission info) and sends each request through the same gate. A null context returns at once,
 * the static forced flag blocks the ordinary show calls, and then the method either dismisses
 * whatever is open or gives up because something is open. Tip and confirm requests dismiss and
 * replace the open dialog, while coupon, delivery time, permission and bubble requests never
 * interrupt one. The forceShowTip* methods set forced to true and leave it set, so later ordinary
 * calls do nothing until it is cleared. The fields hold the last dialog built of each kind and
 * feed isAnyShowing, dismissAll and the is*Showing checks.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.DistributeTimeAdapter;
import me.ele.youcai.restaurant.model.order.DistributeTime;
import me.ele.youcai.restaurant.model.order.PromotionOption;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.youcai.restaurant.view.CouponPickDialog;
import me.ele.youcai.restaurant.view.DeliveryTimePickDialog;
import me.ele.youcai.restaurant.view.MessagePopupView;
import me.ele.youcai.restaurant.view.PermissionInfoDialog;
import me.ele.youcai.restaurant.view.TipDialog;

public class DialogManager {
    public static final String TAG = "DialogManager";

    /**
     * Created lazily by getInstance; it is public and non-final, so any code can replace or null
     * it, and a later getInstance then builds a fresh manager with empty dialog fields.
     */
    public static DialogManager instance = null;

    /**
     * Each field holds the last dialog of its kind that this manager built, whether or not it is
     * still showing; a new show of that kind overwrites it, and isAnyShowing and dismissAll
     * consult all six.
     */
    public ConfirmDialog confirmDialog;
    public TipDialog tipDialog;
    public CouponPickDialog couponPickDialog;
    public DeliveryTimePickDialog deliveryTimePickDialog;
    public BubbleDialog bubbleDialog;
    public PermissionInfoDialog permissionInfoDialog;

    // While set, only the forceShow* methods open new dialogs.
    public static boolean forced = false;

    /**
     * Public, so instances besides the shared one can exist; each has its own dialog fields, and
     * isAnyShowing sees only its own, while forced is static and shared by all of them.
     */
    public DialogManager() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * After a forceShowTip* call, a caller must pass false here once that tip is handled (or reach
     * a forceShowConfirm* call that finds a dialog open), or every ordinary show* method keeps
     * returning early.
     */
    public static void setForced(boolean forced) {
        DialogManager.forced = forced;
    }

    /**
     * Ordinary tip path shared by all showTip* variants: return on a null context, return while
     * forced, dismiss any open dialog of any kind, then build a fresh TipDialog and show it; the
     * variants differ only in which setters run before show().
     */
    public void showTip(Context context, int resId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        // Tip and confirm requests preempt, so an open coupon pick, permission dialog or bubble is
        // closed and the new tip is the only dialog this manager has open.
        if (isAnyShowing()) {
            dismissAll();
        }

        // A new TipDialog is built on every call, bound to the context passed in; the previous
        // instance is only dropped from the field, not reused.
        tipDialog = new TipDialog(context);
        tipDialog.setContentText(resId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipText(Context context, String text, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.setContentText(text);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipWithTitle(Context context, boolean hasTitle, int resId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.needTitle(hasTitle);
        tipDialog.setContentText(resId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipWithButton(Context context, int resId, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.setContentText(resId);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipWithTitleAndButton(Context context, boolean hasTitle, int resId, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.needTitle(hasTitle);
        tipDialog.setContentText(resId);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipTextWithButton(Context context, String resText, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.setContentText(resText);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    /**
     * Takes a CharSequence, so styled text can be passed, unlike the String variants.
     */
    public void showTipCharSequenceWithButton(Context context, CharSequence resText, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.setContentText(resText);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipWithTitleTextButton(Context context, boolean needTitle, String resText, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.needTitle(needTitle);
        tipDialog.setContentText(resText);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void showTipTitleTextButton(Context context, int titleResId, String resText, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.setTitleText(titleResId);
        tipDialog.setContentText(resText);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    /**
     * Only tip variant that sets the content alignment; gravity is passed straight to
     * setContentTextGravity.
     */
    public void showTipFull(Context context, int gravity, int titleResId, String contentText, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.setTitleText(titleResId);
        tipDialog.setContentText(contentText);
        tipDialog.setContentTextGravity(gravity);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    /**
     * Force path: it never checks forced, so it still works while another forced tip is up, and it
     * turns forced on so ordinary show* calls are refused afterwards.
     */
    public void forceShowTip(Context context, int resId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        // Duplicate guard: if the open tip already shows this resource's text, the call returns
        // and the new listener is not attached. Example: two back-to-back calls with the same
        // resId keep the first dialog and its listener. An open tip with other text, or an open
        // confirm with the same text, is dismissed and replaced.
        if (tipDialog != null && tipDialog.isShowing() && tipDialog.getContentText().equals(context.getResources().getString(resId))) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        // Set after dismissAll and before show; it stays true after the tip is closed, because
        // nothing here resets it on dismissal.
        forced = true;
        tipDialog = new TipDialog(context);
        tipDialog.setContentText(resId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void forceShowTipWithTitle(Context context, boolean needHasTitle, int resId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (tipDialog != null && tipDialog.isShowing() && tipDialog.getContentText().equals(context.getResources().getString(resId))) {
            return;
        }

        // Here forced is set before dismissAll, unlike the sibling methods; dismissAll never reads
        // forced, so the result is the same.
        forced = true;

        if (isAnyShowing()) {
            dismissAll();
        }

        tipDialog = new TipDialog(context);
        tipDialog.needTitle(needHasTitle);
        tipDialog.setContentText(resId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void forceShowTipWithButton(Context context, int resId, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (tipDialog != null && tipDialog.isShowing() && tipDialog.getContentText().equals(context.getResources().getString(resId))) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        forced = true;

        tipDialog = new TipDialog(context);
        tipDialog.setContentText(resId);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    public void forceShowTipWithTitleAndButton(Context context, boolean needHasTitle, int resId, int buttonResId, TipDialog.OnTipButtonClickListener onTipButtonClickListener) {
        if (context == null) {
            return;
        }

        if (tipDialog != null && tipDialog.isShowing() && tipDialog.getContentText().equals(context.getResources().getString(resId))) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        forced = true;

        tipDialog = new TipDialog(context);
        tipDialog.needTitle(needHasTitle);
        tipDialog.setContentText(resId);
        tipDialog.setButtonText(buttonResId);
        tipDialog.setOnTipButtonClickListener(onTipButtonClickListener);
        tipDialog.show();
    }

    /**
     * Confirm path mirrors the tip path: a null context and forced both return early, and any open
     * dialog is dismissed before a fresh ConfirmDialog replaces the field.
     */
    public void showConfirm(Context context, int resId, ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setContentText(resId);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    public void showConfirmWithTitle(Context context, boolean needTitle, int resId, ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.needTitle(needTitle);
        confirmDialog.setContentText(resId);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Unlike forceShowTip*, this neither checks nor sets forced and has no duplicate guard, so
     * repeated calls with the same text replace the open confirm each time.
     */
    public void forceShowConfirm(Context context, int resId, ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
            // forced is cleared only on this branch. Example: a forced tip is open, so it is
            // dismissed, forced becomes false, the confirm shows and later show* calls work again.
            // With nothing open, forced keeps its value, so a forced state whose tip was already
            // closed survives this call.
            forced = false;
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setContentText(resId);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * setButtonText receives the cancel label first, then the confirm label.
     */
    public void showConfirmWithButtons(Context context, int title, int content, int cancelButton, int confirmButton,
                                       ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Force twin of showConfirmWithButtons: same setters, no forced check, and forced is reset
     * only when there was something to dismiss.
     */
    public void forceShowConfirmWithButtons(Context context, int title, int content, int cancelButton, int confirmButton,
                                            ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
            forced = false;
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Same as showConfirmWithButtons except that the body is literal text instead of a resource.
     */
    public void showConfirmTextWithButtons(Context context, int title, String content, int cancelButton, int confirmButton,
                                           ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Most general confirm: title resource, literal body, title flag and both button labels;
     * needTitle is applied after the title text has been set.
     */
    public void showConfirmFull(Context context, boolean needTitle, int title, String content, int cancelButton, int confirmButton,
                                ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(content);
        confirmDialog.needTitle(needTitle);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    public void showConfirmTitleText(Context context, int title, int content, ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }
        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(content);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Only the first element of berCancelable is read and passed to setCancelable. With none
     * given, ConfirmDialog keeps its own setting, and any further values are ignored. Example:
     * showConfirmCancelable(ctx, id, l, false) passes false.
     */
    public void showConfirmCancelable(Context context, int content, ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener, boolean... berCancelable) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        // The null check covers a caller that passes an explicit null array through the varargs
        // slot.
        if (berCancelable != null && berCancelable.length > 0) {
            confirmDialog.setCancelable(berCancelable[0]);
        }
        // Title is fixed to R.string.dialog_title; the four confirm variants below set the same
        // fixed title.
        confirmDialog.setTitle(R.string.dialog_title);
        confirmDialog.setContentText(content);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    public void showConfirmTitleButton(Context context, int content, int cancelButton, int confirmButton,
                                       ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(R.string.dialog_title);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Same as showConfirmTitleButton plus a needTitle flag applied after the fixed title.
     */
    public void showConfirmTitleButtonWithTitle(Context context, boolean needTitle, int content, int cancelButton, int confirmButton,
                                                ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(R.string.dialog_title);
        confirmDialog.needTitle(needTitle);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    public void showConfirmTextWithButtonsOnly(Context context, String content, int cancelButton, int confirmButton,
                                               ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(R.string.dialog_title);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    public void showConfirmWithTitleTextButtons(Context context, boolean needTitle, String content, int cancelButton, int confirmButton,
                                                ConfirmDialog.OnConfirmButtonClickListener onConfirmButtonClickListener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            dismissAll();
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle(R.string.dialog_title);
        confirmDialog.needTitle(needTitle);
        confirmDialog.setContentText(content);
        confirmDialog.setButtonText(cancelButton, confirmButton);
        confirmDialog.setOnConfirmButtonClickListener(onConfirmButtonClickListener);
        confirmDialog.show();
    }

    /**
     * Non-preemptive path, shared with delivery time, permission info and bubble: if any managed
     * dialog is open, the request is dropped with no queue and no callback, so the caller cannot
     * tell it was skipped.
     */
    public void showCouponPick(Context context, List<PromotionOption> data, CouponPickDialog.OnCloseListener listener) {
        if (context == null) {
            return;
        }

        if (forced) {
            return;
        }

        if (isAnyShowing()) {
            return;
        }

        couponPickDialog = new CouponPickDialog(context);
        // Each setter returns the dialog, so data, close listener and show() chain in one
        // expression.
        couponPickDialog
                .setData(data)
                .setCloseListener(listener)
                .show();
    }

    /**
     * Same drop-if-busy rule as showCouponPick; a fresh DistributeTimeAdapter is built for every
     * dialog and installed before the data and title are set.
     */
    public void showDeliveryTimePick(Context context, String title, List<DistributeTime> data, AdapterView.OnItemClickListener listener) {
        if (context == null) {
            return;
        }
        if (forced) {
            return;
        }
        if (isAnyShowing()) {
            return;
        }
        deliveryTimePickDialog = new DeliveryTimePickDialog(context);
        deliveryTimePickDialog.setAdapter(new DistributeTimeAdapter(context));
        deliveryTimePickDialog.setData(data);
        deliveryTimePickDialog.setTitle(title);
        deliveryTimePickDialog.setOnItemClickListener(listener);
        deliveryTimePickDialog.show();
    }

    /**
     * Drop-if-busy like showCouponPick, so an open tip or confirm blocks this dialog instead of
     * being replaced by it.
     */
    public void showPermissionInfo(Context context, String content, PermissionInfoDialog.OnButtonClickListener listener) {
        if (context == null) {
            return;
        }
        if (forced) {
            return;
        }
        if (isAnyShowing()) {
            return;
        }
        permissionInfoDialog = new PermissionInfoDialog(context);
        permissionInfoDialog.setContent(content);
        permissionInfoDialog.setListener(listener);
        permissionInfoDialog.show();
    }

    /**
     * Delegates with hasTitle fixed to true.
     */
    public void showBubbleMessage(final Context context, String content, View facesView) {
        showBubbleMessageWithTitle(context, content, true, facesView);
    }

    /**
     * Builds a popup anchored to facesView, with a MessagePopupView as content wrapped in a styled
     * BubbleLayout; the request is dropped while forced or while any managed dialog is open.
     */
    public void showBubbleMessageWithTitle(final Context context, String content, boolean hasTitle, View facesView) {
        if (context == null) {
            return;
        }
        if (forced) {
            return;
        }
        if (isAnyShowing()) {
            return;
        }

        bubbleDialog = new BubbleDialog(context);
        MessagePopupView messagePopupView = new MessagePopupView(context);
        // The click listener dismisses through the bubbleDialog field read at click time, not a
        // local; because this method builds no bubble while one is open, that field still points
        // at this popup while it is visible.
        messagePopupView.updateView(content, hasTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleDialog.dismiss();
            }
        });

        BubbleLayout bubbleLayout = new BubbleLayout(context);

        // 3 and 10 are dp values handed to DensityUtils.dpToPx, whose results set the bubble
        // radius and look length.
        bubbleLayout.setBubbleRadius(DensityUtils.dpToPx(context, 3.0F));
        bubbleLayout.setLookLength(DensityUtils.dpToPx(context, 10.0F));
        bubbleLayout.setBubbleColor(ContextCompat.getColor(context, R.color.color_transparent_msg));

        // Shown at Position.TOP relative to facesView, with a transparent dialog background and a
        // Y offset of 5.
        bubbleDialog.addContentView(messagePopupView)
                .setClickedView(facesView)
                .setPosition(BubbleDialog.Position.TOP)
                .setBubbleLayout(bubbleLayout)
                .setTransParentBackground()
                .setOffsetY(5)
                .show();
    }

    /**
     * True if any of the six fields holds a dialog that is showing; null fields count as not
     * showing. Tip and confirm methods use it to decide whether to dismissAll, and the other show
     * methods use it to decide whether to give up.
     */
    private boolean isAnyShowing() {
        return (confirmDialog != null && confirmDialog.isShowing())
                || (tipDialog != null && tipDialog.isShowing())
                || (couponPickDialog != null && couponPickDialog.isShowing())
                || (deliveryTimePickDialog != null && deliveryTimePickDialog.isShowing())
                || (bubbleDialog != null && bubbleDialog.isShowing())
                || (permissionInfoDialog != null && permissionInfoDialog.isShowing());
    }

    /**
     * Every dialog that is showing is dismissed; the confirm and tip dialogs through their hide(),
     * which dismisses. No field is cleared and forced is not touched. A dismissed dialog stays
     * referenced until the next show* of its kind overwrites the field.
     */
    public void dismissAll() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.hide();
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.hide();
        }

        if (deliveryTimePickDialog != null && deliveryTimePickDialog.isShowing()) {
            deliveryTimePickDialog.dismiss();
        }
        if (couponPickDialog != null && couponPickDialog.isShowing()) {
            couponPickDialog.dismiss();
        }
        if (deliveryTimePickDialog != null && deliveryTimePickDialog.isShowing()) {
            deliveryTimePickDialog.dismiss();
        }
        if (bubbleDialog != null && bubbleDialog.isShowing()) {
            bubbleDialog.dismiss();
        }
        if (permissionInfoDialog != null && permissionInfoDialog.isShowing()) {
            permissionInfoDialog.dismiss();
        }
    }

    /**
     * Reports only the tip this manager last created; a TipDialog built elsewhere is not seen.
     */
    public boolean isTipShowing(Context context) {
        return tipDialog != null && tipDialog.isShowing();
    }

    public boolean isConfirmShowing(Context context) {
        return confirmDialog != null && confirmDialog.isShowing();
    }
}
