// Stand-in for the Aliyun native settings: the keys and values handed to the native transcoder, plain values.
package com.struct;

public class NativeStruct {
    public enum QuRecorderKey {
        AudioCodecIdKey;

        public int getValue() {
            return ordinal();
        }
    }

    public enum QuAudioCodecIdValue {
        HardwareAAC;

        public int getValue() {
            return ordinal();
        }
    }
}
