/*
 * Shows a bottom-sheet prompt whose sign button starts an Alipay agreement signing through
 * PaySdk.sign, using the given Alipay user id and agreement number. The optional Callback is told
 * when signing starts, succeeds or fails, and a toast shows each outcome. The constructor wires
 * both buttons, sets the sheet's peek height and, on newer platforms, a translucent status bar.
 * Instances are built only through create.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;

import me.ele.naivetoast.Toast;
import me.ele.pay.PaySdk;
import me.ele.pay.model.SignResult;
import me.ele.pay.ui.R2;
import me.ele.pay.ui.util.DensityUtils;

public class AlipayNoPwdDialog extends BottomSheetDialog {

  private View cancelButton, signButton;

  /**
   * Private, so callers go through create. callback may be null, and every use below checks it
   * first.
   */
  private AlipayNoPwdDialog(@NonNull Context context, @NonNull final String alipayUserId,
                            @NonNull final String outAgreementNo, final Callback callback) {
    super(context, R2.Styles.Theme_ElemePay_AlipayNoPassDialog);
    setContentView(R2.LayoutIds.dialog_alipay_not_pwd_promotion);
    cancelButton = findViewById(R2.ViewIds.action_cancel);
    signButton = findViewById(R2.ViewIds.action_open_alipay_sign);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    signButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (callback != null) {
          callback.onSignStart();
        }
        // The result arrives asynchronously in this anonymous callback, which uses the clicked
        // view's context for the sign call.
        PaySdk.sign(v.getContext(), alipayUserId, outAgreementNo, new PaySdk.Callback<SignResult>() {
          @Override
          public void onSuccess(SignResult data) {
            // The dialog is dismissed before the result is checked, so it closes on both branches.
            // Any result other than SUCCESS is routed into onFailure, so the caller sees it
            // through onSignFailed. Exceptions in this block are printed and swallowed.
            try {
              dismiss();
              if (data == SignResult.SUCCESS) {
                if (callback != null) {
                  callback.onSignSuccess(data);
                }
                Toast.makeText(getContext(), "", 2000).show();
              } else {
                onFailure("", "");
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure(String code, String reason) {
            // When PaySdk reports failure directly, nothing dismisses the dialog, so the sign
            // button stays usable. The reason is passed unchanged to both the callback and the
            // toast.
            if (callback != null) {
              callback.onSignFailed(reason);
            }
            Toast.makeText(getContext(), reason, 2000).show();
          }
        });
      }
    });
    // 320 dp is converted to pixels and set as the height the collapsed sheet shows.
    BottomSheetBehavior.from(findViewById(R2.ViewIds.design_bottom_sheet)).setPeekHeight(DensityUtils.dpToPx(context, 320.0f));

    // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }

  public static AlipayNoPwdDialog create(Context context, final String alipayUserId,
                                         final String outAgreementNo, Callback callback) {
    return new AlipayNoPwdDialog(context, alipayUserId, outAgreementNo, callback);
  }

  /**
   * onSignStart fires before PaySdk.sign is called. Each result handed back then produces either
   * onSignSuccess or onSignFailed.
   */
  public interface Callback {
    void onSignStart();

    void onSignSuccess(SignResult result);

    void onSignFailed(String reason);
  }
}
