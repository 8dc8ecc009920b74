// Stand-in for RongCloud Push's PushConfig: which vendor push channels are on.
package io.rong.push.pushconfig;

public class PushConfig {
    private final String miAppId;
    private final String miAppKey;
    private final boolean hwEnabled;

    private PushConfig(Builder b) {
        miAppId = b.miAppId;
        miAppKey = b.miAppKey;
        hwEnabled = b.hwEnabled;
    }

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public boolean isHWEnabled() {
        return hwEnabled;
    }

    /**
     * Only the Xiaomi and Huawei channels can be turned on through this builder. RongCloud's
     * builder also has methods that enable other vendors' push channels.
     */
    public static class Builder {
        private String miAppId;
        private String miAppKey;
        private boolean hwEnabled;

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            hwEnabled = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
