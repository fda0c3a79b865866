// Stand-in for the ad SDK's ad request (not served here): only the express size is used, to size
// the placeholder banner.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder b) {
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static class Builder {
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            return this;
        }

        // In dp.
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
