// Stand-in for the ad SDK's config (not served here): only the data string is kept; the other
// settings mean nothing to the placeholder ads and are dropped.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String data;

    private TTAdConfig(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder appId(String appId) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(data);
        }
    }
}
