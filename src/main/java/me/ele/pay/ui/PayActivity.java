/*
 * Hosts either the Alipay password-free settings screen or the payment screen, as chosen by the
 * "fragment" extra, and acts as their loading indicator and callback target. It finishes when the
 * payment screen is dismissed or a pay method is chosen, and shows payment failures as a toast.
 */
package me.ele.pay.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import me.ele.naivetoast.NaiveToast;
import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethod;
import me.ele.pay.ui.view.LoadingDialogFragment;

public class PayActivity extends AppCompatActivity implements LoadingCallback, PayFragment.PayActivityCallback, PayFragment.OrderResultListener, PayFragment.PaymentListener {

    private Fragment currentFragment;
    private LoadingDialogFragment loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.LayoutIds.activity_pay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores them.
        if (savedInstanceState == null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                setTitle(getIntent().getStringExtra("title"));
            }
            // The value "signAlipayNopass" selects the settings screen, using the merchant id and
            // user id from the Intent. Any other value, or none, builds the payment screen from
            // the serialized pay_entry extra.
            if ("signAlipayNopass".equals(getIntent().getStringExtra("fragment"))) {
                currentFragment = AlipayNopassFragment.newInstance(getIntent().getStringExtra("merchantId"), getIntent().getStringExtra("userId"));
                getSupportFragmentManager().beginTransaction().add(R2.ViewIds.content, currentFragment).commit();
                ((AlipayNopassFragment)currentFragment).setLoadingListener(this);
            } else {
                currentFragment = PayFragment.newInstance((PayEntry) getIntent().getSerializableExtra("pay_entry"));
                getSupportFragmentManager().beginTransaction().add(R2.ViewIds.content, currentFragment).commit();
                ((PayFragment) currentFragment).setPayCallback(this);
                ((PayFragment) currentFragment).setPaymentCallback(this);
                ((PayFragment) currentFragment).setPaymentListener(this);
            }
        }
        // Reattaches to a loading dialog that the fragment manager kept across recreation, so
        // hideLoading dismisses the dialog on screen rather than a new instance.
        if (getSupportFragmentManager().findFragmentByTag("loadingDialog") != null) {
            loadingDialog = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("loadingDialog");
        }
    }

    @Override
    public void onDismiss() {
        PayActivity.this.finish();
    }

    @Override
    public void onPayMethodChosen(PayMethod payMethod) {
        finish();
    }

    @Override
    public void onPayFailed(String code, String message) {
        // Shows the message for 3500 ms and leaves the activity open.
        NaiveToast.makeText(this, message, 3500).show();
    }

    /**
     * The order callbacks and the remaining payment callbacks take no action here.
     */
    @Override
    public void onOrderReady(OrderQueryResult orderQueryResult) {

    }

    @Override
    public void onOrderFailed(String code, String message) {

    }

    @Override
    public void onPaymentSucceeded() {

    }

    @Override
    public void onPaymentPending() {

    }

    @Override
    public void onPaymentFailed(String code, String message) {

    }

    @Override
    public void onBackToMerchant() {

    }

    @Override
    public void showLoading() {

        // The tag lookup stops a second loading dialog from being shown while one is attached.
        if(getSupportFragmentManager().findFragmentByTag("loadingDialog") == null) {
            getLoadingDialog().show(getSupportFragmentManager(), "loadingDialog");
        }
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return false;
        }
    }

    /**
     * Creates the dialog on first use and reuses it for later show and hide calls.
     */
    protected LoadingDialogFragment getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance("正在加载");
        }
        return loadingDialog;
    }
}
