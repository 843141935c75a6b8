/*
 * Hosts the payment screen: on first creation it adds a PaymentFragment built from the intent
 * extras, and it serves as PayView and PayCallback for that flow. Loading goes through one
 * LoadingDialog kept under the tag "loadingDialog", and both payment cancel and finish close the
 * activity.
 */
package me.ele.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import me.ele.pay.view.LoadingDialog;

public class PayActivity extends AppCompatActivity implements PayView, PayCallback {

  PaymentFragment paymentFragment;

  private LoadingDialog loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.activity_pay);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setElevation(0);

    // Only on a fresh start; after recreation the fragment manager restores the fragment itself,
    // so paymentFragment is left unassigned.
    if (savedInstanceState == null) {
      paymentFragment = PaymentFragment.newInstance(getIntent().getExtras());
      getFragmentManager().beginTransaction().add(IdResources.content, paymentFragment).commit();
    }

    // Picks up a dialog restored after recreation so hideLoading dismisses that instance rather
    // than a new one.
    if (getFragmentManager().findFragmentByTag("loadingDialog") != null) {
      loadingDialog = (LoadingDialog) getFragmentManager().findFragmentByTag("loadingDialog");
    }
  }

  @Override
  public void showLoading() {
    getLoadingDialog().show(getFragmentManager(), "loadingDialog");
  }

  @Override
  public void hideLoading() {
    getLoadingDialog().dismiss();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;

    switch (item.getItemId()) {
      case android.R.id.home:
        this.finish();
        handled = true;
        break;
    }

    return handled;
  }

  /**
   * Creates the dialog lazily on first use and reuses it for later show and hide calls.
   */
  protected LoadingDialog getLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = LoadingDialog.newInstance("正在加载");
    }
    return loadingDialog;
  }

  @Override
  public void onPayCancel() {
    finish();
  }

  @Override
  public void onPayFinish() {
    finish();
  }

  @Override
  public void showToast(String mesage) {
    Toast.makeText(this, mesage, Toast.LENGTH_LONG).show();
  }

}
