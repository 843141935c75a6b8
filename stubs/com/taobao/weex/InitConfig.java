// Stand-in for the Weex SDK: engine configuration (the image adapter, which no page here asks for images).
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {

    public static class Builder {

        /**
         * Drops the adapter, while Weex's builder keeps it for image loading.
         */
        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
