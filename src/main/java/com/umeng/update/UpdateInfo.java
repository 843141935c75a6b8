/*
 * Reads an update type and rule from a JSON block embedded in an update log, falling back to fixed
 * defaults when the log exists but cannot be parsed.
 */
package com.umeng.update;

import android.text.TextUtils;

import org.json.JSONObject;

public class UpdateInfo {
	
	public static UpdateInfo parseUpdateInfoFromUmengLog(UpdateResponse updateResponse) {
		UpdateInfo updateInfo = null;
		try {
			// Every whitespace character in the extracted text is removed before JSON parsing,
			// which lets the block span lines but also strips spaces inside string values.
			JSONObject jsonObject = new JSONObject(UpdateUtil.getPatternStr(updateResponse.updateLog, "\\/\\*\\*.*?\\*\\/", 3, 2).replaceAll("\\s", ""));
			// getString throws if either key is absent, which sends control to the fallback below.
			String updateType = jsonObject.getString("updateType");
			String updateRule = jsonObject.getString("updateRule");
			updateInfo = new UpdateInfo();
			updateInfo.setUpdateType(updateType);
			updateInfo.setUpdateRule(updateRule);
		} catch (Exception e) {
			// Fall back to default update info when a log is present but cannot be parsed
			e.printStackTrace();
			// A null response has already thrown at the updateLog dereference above, and it ends
			// here returning null, as does an empty log.
			if (updateResponse != null && !TextUtils.isEmpty(updateResponse.updateLog)) {
				updateInfo = new UpdateInfo();
				updateInfo.setUpdateType("1");
				updateInfo.setUpdateRule("");
			}
		}
		return updateInfo;
	}
	private String updateType;
	private String updateRule;

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getUpdateRule() {
		return updateRule;
	}

	public void setUpdateRule(String updateRule) {
		this.updateRule = updateRule;
	}
	
}
