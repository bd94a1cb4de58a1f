// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which Maven does not serve:
// only the members this project calls. The stand-in asks for nothing, so the slot keeps nothing.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    AdSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
