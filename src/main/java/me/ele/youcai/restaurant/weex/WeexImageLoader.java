/*
 * Loads Weex image components into ImageViews through ImageDisplayHelper, sized to each view's
 * layout. setImage posts the work to the UI thread with no delay, and the layout params are read
 * and the request made there. The quality and strategy arguments are not used. When
 * InstantFixClassMap returns an IncrementalChange for either method, the call is handed to it
 * instead.
 */
package me.ele.youcai.restaurant.weex;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;

public class WeexImageLoader implements IWXImgLoaderAdapter {
    public WeexImageLoader() {
        InstantFixClassMap.get(5, 7);
    }

    @Override
    public void setImage(final String url, final ImageView imageView, WXImageQuality quality, WXImageStrategy strategy) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5, 8);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8, this, url, imageView, quality, strategy);
        } else {
            WXSDKManager.getInstance().postOnUiThread(new Runnable() {
                {
                    InstantFixClassMap.get(4, 5);
                }

                @Override
                public void run() {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(4, 6);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(6, this);
                    } else if (imageView != null && imageView.getLayoutParams() != null) {
                        if (TextUtils.isEmpty(url)) {
                            imageView.setImageBitmap(null);
                            return;
                        }

                        String newUrl = url;
                        if (url.startsWith("//")) {
                            newUrl = "http:" + url;
                        }

                        int reqWidth = imageView.getLayoutParams().width;
                        int reqHeight = imageView.getLayoutParams().height;
                        // Only fixed sizes load. MATCH_PARENT and WRAP_CONTENT are negative and 0
                        // is excluded, so such views get no image. Sizes are converted from px to
                        // dp before the request.
                        if (reqWidth > 0 && reqHeight > 0) {
                            reqWidth = ViewUtils.px2dp(imageView.getContext(), reqWidth);
                            reqHeight = ViewUtils.px2dp(imageView.getContext(), reqHeight);

                            try {
                                // Errors from the image helper are printed and swallowed, leaving
                                // the view unchanged.
                                ImageDisplayHelper.init(imageView.getContext())
                                        .displayWithSize(imageView, newUrl, reqWidth, reqHeight, R.color.white);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }, 0);
        }
    }
}
