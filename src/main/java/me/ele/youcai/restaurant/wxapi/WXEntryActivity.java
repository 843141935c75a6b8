/*
 * Activity that receives the intents WeChat sends back and turns a share result into a toast.
 * onCreate and onNewIntent both pass the intent to WeChatShareHelper.handleIntent, and the WeChat
 * API parses it and calls onReq or onResp on this activity. onResp shows a message and then
 * finishes the activity.
 */
package me.ele.youcai.restaurant.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;

public class WXEntryActivity extends TrackedActivity implements IWXAPIEventHandler {
    public WXEntryActivity() {
        InstantFixClassMap.get(785, 6282);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(785, 6283);
        if(change != null) {
            change._access$dispatch(6283, new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            // Covers a fresh launch; onNewIntent covers an intent delivered to an instance that
            // already exists.
            this.handleIntent(this.getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        IncrementalChange change = InstantFixClassMap.get(785, 6284);
        if(change != null) {
            change._access$dispatch(6284, new Object[]{this, intent});
        } else {
            super.onNewIntent(intent);
            this.handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        IncrementalChange change = InstantFixClassMap.get(785, 6285);
        if(change != null) {
            change._access$dispatch(6285, new Object[]{this, intent});
        } else {
            // The shared helper's API does the parsing, with this activity as the handler.
            WeChatShareHelper.getInstance(this).handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        IncrementalChange change = InstantFixClassMap.get(785, 6286);
        if(change != null) {
            change._access$dispatch(6286, new Object[]{this, baseReq});
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        IncrementalChange change = InstantFixClassMap.get(785, 6287);
        if(change != null) {
            change._access$dispatch(6287, new Object[]{this, baseResp});
            return;
        }
        // 0 = success, -2 = cancelled by user
        if(baseResp.errCode == 0) {
            ToastUtils.showLong(R.string.share_success);
        } else if(baseResp.errCode == -2) {
            ToastUtils.showShort(R.string.share_cancel);
        } else {
            ToastUtils.showShort(R.string.share_error);
        }

        // Runs after every locally handled response, so the activity closes whether the share
        // succeeded, was cancelled or failed.
        this.finish();
    }
}
