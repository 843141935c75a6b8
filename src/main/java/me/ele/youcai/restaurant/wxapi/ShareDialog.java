/*
 * Builds a bottom-sheet share panel and handles its three clicks: cancel closes the sheet, and the
 * two share actions pass the app name, a share description, the download link and the launcher
 * icon to WeChatShareHelper, then close the sheet. Callers get an instance from create and then
 * call show. The constructor's ButterKnife.bind attaches the click listeners through
 * ShareDialog_ViewBinding. Each method first asks InstantFixClassMap for an IncrementalChange;
 * when one is returned, the call is forwarded to it and the method's own body is skipped.
 */
package me.ele.youcai.restaurant.wxapi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;

public class ShareDialog {

    public static final String SHARE_URL = "https://download.shop.example/app";

    public Context context;
    public BottomSheetDialog dialog;

    private ShareDialog(Context context) {
        InstantFixClassMap.get(784, 6276);
        this.context = context;
        // Inflated with no parent because the dialog supplies its own container through
        // setContentView.
        View sharePanel = LayoutInflater.from(context).inflate(R.layout.share, null);
        // Binding needs the cancel and both share views to exist in this layout, or the lookup
        // throws.
        ButterKnife.bind(this, sharePanel);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(sharePanel);
    }

    public static ShareDialog create(Context context) {
        IncrementalChange change = InstantFixClassMap.get(784, 6277);
        return change != null ? (ShareDialog)change._access$dispatch(6277, new Object[]{context}) : new ShareDialog(context);
    }

    public void show() {
        IncrementalChange change = InstantFixClassMap.get(784, 6278);
        if(change != null) {
            change._access$dispatch(6278, new Object[]{this});
        } else {
            this.dialog.show();
            FrameLayout bottomSheet = (FrameLayout)this.dialog.findViewById(R.id.design_bottom_sheet);
            if(bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Setting the peek height to the full screen height makes the sheet open fully
                // instead of stopping partway up. If the container is not found, the sheet keeps
                // its default peek height.
                behavior.setPeekHeight(ViewUtils.getScreenHeight(this.context));
            }
        }
    }

    @OnClick({2131821652})
    public void onCancel() {
        IncrementalChange change = InstantFixClassMap.get(784, 6279);
        if(change != null) {
            change._access$dispatch(6279, new Object[]{this});
        } else {
            this.dialog.dismiss();
        }
    }

    @OnClick({2131821788})
    public void shareToWechat() {
        IncrementalChange change = InstantFixClassMap.get(784, 6280);
        if(change != null) {
            change._access$dispatch(6280, new Object[]{this});
        } else {
            // The icon is decoded again on every click. The sheet closes as soon as the request is
            // handed off, and WeChat's result arrives later in WXEntryActivity.onResp.
            WeChatShareHelper.getInstance(this.context).shareToSession(this.context.getString(R.string.app_name), this.context.getString(R.string.share_description), "https://download.shop.example/app", BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher_yc));
            this.dialog.dismiss();
        }
    }

    @OnClick({2131821789})
    public void shareToMoment() {
        IncrementalChange change = InstantFixClassMap.get(784, 6281);
        if(change != null) {
            change._access$dispatch(6281, new Object[]{this});
        } else {
            WeChatShareHelper.getInstance(this.context).shareToTimeline(this.context.getString(R.string.app_name), this.context.getString(R.string.share_description), "https://download.shop.example/app", BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher_yc));
            this.dialog.dismiss();
        }
    }
}
