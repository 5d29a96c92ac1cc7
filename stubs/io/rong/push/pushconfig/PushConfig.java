// Stand-in for RongCloud's push settings: a plain value of which vendor channels are on.
package io.rong.push.pushconfig;

public class PushConfig {
    private boolean hwPush;
    private boolean vivoPush;
    private boolean fcm;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPush = enable;
            return this;
        }

        public Builder enableFCM(boolean enable) {
            config.fcm = enable;
            return this;
        }

        public PushConfig build() {
            // No flag set here is ever read, since setPushConfig in this stub ignores its config.
            return config;
        }
    }
}
