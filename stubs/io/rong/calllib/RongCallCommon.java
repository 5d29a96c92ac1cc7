// Stand-in for RongCloud's call constants: the media types of a call.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(0), VIDEO(1);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
