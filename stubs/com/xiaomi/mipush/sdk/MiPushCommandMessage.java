package com.xiaomi.mipush.sdk;

/** Stand-in for MiPush's MiPushCommandMessage: the result of a command such as registration (0 = success). */
public class MiPushCommandMessage {
    private final String command;
    private final long resultCode;

    public MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }
}
