/*
 * A result bean that carries the server's signature for an OSS upload request.
 */
package me.ele.dogger.bean.http;

/**
 * Answer of PATCH v2/tasks/status: the server's signature of the OSS request content.
 */
public class OssSignBean extends ResultBean {

    private Sign data;

    public Sign getData() {
        return data;
    }

    /**
     * Static, so it can be created without an OssSignBean instance.
     */
    public static class Sign {

        /**
         * The value of the OSS request's Authorization header.
         */
        private String signContent;

        public String getSignContent() {
            return signContent;
        }
    }
}
