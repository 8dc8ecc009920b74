// Stand-in for RongCloud CallLib's RongCallCommon: call media types and the reasons a call ended.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CallMediaType valueOf(int value) {
            return value == 2 ? VIDEO : AUDIO;
        }
    }

    /**
     * Only these eleven of the library's disconnect reasons exist in this stub, and any code not
     * listed here decodes as HANGUP.
     */
    public enum CallDisconnectedReason {
        CANCEL(1), REJECT(2), HANGUP(3), BUSY_LINE(4), NO_RESPONSE(5), NETWORK_ERROR(7),
        REMOTE_CANCEL(11), REMOTE_REJECT(12), REMOTE_HANGUP(13), REMOTE_BUSY_LINE(14), REMOTE_NO_RESPONSE(15);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CallDisconnectedReason valueOf(int value) {
            for (CallDisconnectedReason r : values()) if (r.value == value) return r;
            return HANGUP;
        }
    }
}
