// Stand-in for the Weex SDK: engine configuration (the image adapter).
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {
    private IWXImgLoaderAdapter imgAdapter;

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter imgAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            imgAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.imgAdapter = imgAdapter;
            return config;
        }
    }
}
