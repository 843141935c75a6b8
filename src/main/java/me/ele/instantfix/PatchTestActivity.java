/*
 * A debug screen for patch testing that shows app details and the cached patch state, and lets a
 * tester pick the patch environment and a patch id. Its getters and setters read and write
 * PatchPrefs rather than fields, so the switch and the id box start from whatever PatchPrefs
 * returns. Toggling the switch stores PRODUCTION or BETA. The test button stores the entered id
 * and asks InstantFix to refresh the patch, and the refresh button only redraws the cached patch
 * text.
 */
package me.ele.instantfix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import me.ele.foundation.Application;
import me.ele.patch.manager.PatchTestEnv;

public class PatchTestActivity extends AppCompatActivity {

  public PatchTestEnv getEnv() {
    return PatchPrefs.getInstance().getTestPatchEnv();
  }

  public void setEnv(PatchTestEnv env) {
    PatchPrefs.getInstance().setTestPatchEnv(env);
  }

  public String getPatchId() {
    return PatchPrefs.getInstance().getTestPatchId();
  }

  public void setPatchId(String patchId) {
    PatchPrefs.getInstance().setTestPatchId(patchId);
  }

  private TextView patchInfoText;
  private TextView appInfoText;
  private Button testPatchButton;
  private EditText patchIdEdit;
  private Switch newestPatchSwitch;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_patch_test);

    patchInfoText = (TextView) findViewById(R.id.patch_info_tv);
    appInfoText = (TextView) findViewById(R.id.patch_app_info_tv);
    testPatchButton = (Button) findViewById(R.id.btn_test_patch_id);
    patchIdEdit = (EditText) findViewById(R.id.et_test_patch_id);
    newestPatchSwitch = (Switch) findViewById(R.id.btn_test_newest_patch_id);

    // The labels are fixed text; the name, version and version code come from FixUtils using the
    // application context, not this activity.
    StringBuffer appInfo = new StringBuffer();
    appInfo.append("APP信息: ").append("\n")
        .append("name: ").append(FixUtils.getPackageName(Application.getApplicationContext())).append("\n")
        .append("version: ").append(FixUtils.getVersionName(Application.getApplicationContext())).append("\n")
        .append("verCode: ").append(FixUtils.getVersionCode(Application.getApplicationContext())).append("\n")
        .append("sdkVersion: ").append("1.1.3").append("\n");
    appInfoText.setText(appInfo.toString());

    refreshPatchInfo();
    // The checked state is set before the listener is attached, so showing the stored environment
    // neither shows a toast nor writes the value back.
    newestPatchSwitch.setChecked(getEnv() == PatchTestEnv.PRODUCTION);
    newestPatchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Toast.makeText(PatchTestActivity.this, "设置环境: " + (isChecked ? "生产环境"
            : "测试环境"), Toast.LENGTH_LONG).show();
        setEnv(isChecked ? PatchTestEnv.PRODUCTION : PatchTestEnv.BETA);
      }
    });

    patchIdEdit.setText(getPatchId());
    testPatchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String patchId = patchIdEdit.getText().toString();
        String msg = "下载对应补丁, 补丁ID: " + patchId;
        // An empty id is still stored and still triggers a refresh; only the toast text changes,
        // saying that the default patch will be used.
        if (TextUtils.isEmpty(patchId)) {
          msg = "输入的补丁ID为空, 使用Grand默认补丁";
        }
        PatchLog.d(InstantFix.TAG, "set patch id: " + patchId);
        Toast.makeText(PatchTestActivity.this, msg, Toast.LENGTH_LONG).show();

        setPatchId(patchId);
        InstantFix.refreshPatch();
      }
    });

    findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        refreshPatchInfo();
      }
    });

  }

  /**
   * Rebuilds the text from PatchPrefs on every call. The stored update time and the current epoch
   * milliseconds, as a string, are both passed through FixUtils.formatTime.
   */
  private void refreshPatchInfo() {
    StringBuffer patchSb = new StringBuffer();
    patchSb.append("已缓存补丁信息: ").append("\n")
        .append("version: ").append(PatchPrefs.getInstance().getPatchVersion()).append("\n")
        .append("生效verCode: ").append(PatchPrefs.getInstance().getAppVersionCode()).append("\n")
        .append("更新时间: ").append(FixUtils.formatTime(PatchPrefs.getInstance()
        .getPatchUpdateTime())).append("\n")
        .append("\n")
        .append("当前时间: ").append(FixUtils.formatTime(String.valueOf(System
        .currentTimeMillis()))).append("\n");
    patchInfoText.setText(patchSb.toString());
  }
}
