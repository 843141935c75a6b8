// Stand-in for the Umeng update SDK: the update check result, of which the app reads the log.
package com.umeng.update;

public class UpdateResponse {

    public String updateLog;
}
