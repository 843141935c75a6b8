package me.ele.pay.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import me.ele.foundation.Application;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.callback.PayEventListener;
import me.ele.pay.model.ErrorInfo;
import me.ele.pay.model.PayMethod;

public class AlipayChannel implements PayChannel {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static final AlipayChannel instance = new AlipayChannel();

    private AlipayChannel() {

    }

    public static AlipayChannel getInstance() {
        return instance;
    }

    /**
     * Starts whatever activity handles ACTION_VIEW for the uri; in this class it is reached only
     * after isAlipayInstalled has found a handler for the alipays scheme.
     */
    public static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Listener variant: success goes through dispatchSuccess with "1", and failures also go
     * through dispatchSuccess but with "0". Cancellation uses dispatchCancel with "2". When the
     * Alipay app is opened instead, this method dispatches nothing.
     */
    @Override
    public void payWithCallback(final Activity activity, final String payMethod, final String orderString, final String url, final PayEventListener listener) {
        if (TextUtils.isEmpty(url)) {
            // The order string is logged as the pay info and the empty url as the error message.
            PayTracker.reportFailure(payMethod, orderString, url);
            me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", "4000", "请切换其他支付方式重试");
            return;
        }
        // A URI in the alipays scheme goes straight to the Alipay app instead of through PayTask.
        if (url.startsWith("alipays://")) {
            if (isAlipayInstalled()) {
                AlipayChannel.openUri(activity, url);
            } else {
                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", "4000", "未安装支付宝");
            }
        } else {
            // Bound to the activity's main looper, so result handling runs on the UI thread while
            // the worker thread blocks inside PayTask.pay.
            final Handler mainHandler = new Handler(activity.getMainLooper());
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // Blocks until the SDK returns its semicolon-separated result string, which
                    // PayResult then parses.
                    final String orderInfo = alipay.pay(url, false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PayResult result = new PayResult(orderInfo);
                            // Cancel is tested first, then success; isFailed covers every other
                            // status, including an empty one from an unparsable string, so exactly
                            // one branch runs.
                            if (result.isCancelled()) {
                                PayTracker.reportFailure(payMethod, url, result.getMessage());
                                me.ele.pay.callback.PayEventDispatcher.dispatchCancel(listener, "2", result.getResultStatus(), "用户取消");
                            } else if (result.isSuccess()) {
                                PayTracker.reportSuccess(payMethod, url);
                                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "1", result.getResultStatus(), payMethod);
                            } else if (result.isFailed()) {
                                PayTracker.reportFailure(payMethod, url, result.getMessage());
                                me.ele.pay.callback.PayEventDispatcher.dispatchSuccess(listener, "0", result.getResultStatus(), payMethod);
                            }
                        }
                    });
                }
            };
            // A new thread per payment; it keeps the activity reference until PayTask.pay returns.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Global-dispatcher variant with the same branching. payFailed receives code 2005 for a
     * missing url, 2006 when no app resolves the scheme, or the SDK status otherwise.
     */
    @Override
    public void pay(final Activity activity, final String payMethod, final String orderString, final String url) {
        if (TextUtils.isEmpty(url)) {
            PayTracker.reportFailure(payMethod, orderString, url);
            PayEventDispatcher.payFailed(new ErrorInfo() {
                @Override
                public String getCode() {
                    return "2005";
                }

                @Override
                public String getMessage() {
                    return "请切换其他支付方式重试";
                }
            });
            return;
        }
        if (url.startsWith("alipays://")) {
            if (isAlipayInstalled()) {
                AlipayChannel.openUri(activity, url);
            } else {
                PayEventDispatcher.payFailed(new ErrorInfo() {
                    @Override
                    public String getCode() {
                        return "2006";
                    }

                    @Override
                    public String getMessage() {

                        return "未安装支付宝";
                    }
                });
            }
        } else {
            final Handler mainHandler = new Handler(activity.getMainLooper());
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    final String orderInfo = alipay.pay(url, false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final PayResult result = new PayResult(orderInfo);
                            if (result.isCancelled()) {
                                PayTracker.reportFailure(payMethod, url, result.getMessage());
                                PayEventDispatcher.payCancelled();
                            } else if (result.isSuccess()) {
                                PayTracker.reportSuccess(payMethod, url);
                                // getAliPayMethod turns the payMethod string into the PayMethod
                                // passed to paySucceeded.
                                PayEventDispatcher.paySucceeded(PayMethod.getAliPayMethod(payMethod));
                            } else if (result.isFailed()) {
                                PayTracker.reportFailure(payMethod, url, result.getMessage());
                                // The ErrorInfo reads the final result lazily, so its code and
                                // message are whatever PayResult parsed.
                                PayEventDispatcher.payFailed(new ErrorInfo() {
                                    @Override
                                    public String getCode() {
                                        return result.getResultStatus();
                                    }

                                    @Override
                                    public String getMessage() {
                                        return result.getMessage();
                                    }
                                });
                            }
                        }
                    });
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    public static boolean isAlipayInstalled() {
        // detect the alipay app by the url scheme(alipays)
        Intent detect = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://"));
        if (detect.resolveActivity(Application.getApplicationContext().getPackageManager()) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends a fixed suffix to this app's package name, e.g. com.example.app becomes
     * com.example.app.pay.alipay.
     */
    public static String getAlipayScheme() {
        return Application.getApplicationContext().getPackageName() + ".pay.alipay";
    }
}
