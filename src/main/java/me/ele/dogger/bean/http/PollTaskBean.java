/*
 * A result bean whose task list may be null when the answer has no data.
 */
package me.ele.dogger.bean.http;

import java.util.List;

/**
 * Answer of POST tasks: the open log tasks of this app and user.
 */
public class PollTaskBean extends ResultBean {

    private List<PollTaskItem> data;

    public List<PollTaskItem> getData() {
        return data;
    }
}
