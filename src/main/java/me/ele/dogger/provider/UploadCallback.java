package me.ele.dogger.provider;

import org.json.JSONObject;

/**
 * Receives an upload's outcome as JSON, with errMsg describing a failure.
 */
public interface UploadCallback {

    /**
     * This method is used after uploading file result
     *
     * @param result upload result as a json object
     * @param errMsg error message
     */
    void onResult(JSONObject result, String errMsg);
}
