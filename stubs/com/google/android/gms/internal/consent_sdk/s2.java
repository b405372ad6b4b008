package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the protobuf runtime's builder base: starts from the message type's default
 * instance and builds on a new message of that type.
 */
public class s2 {
    public final t2_2 defaultInstance;
    public final t2_2 instance;

    public s2(t2_2 messageType) {
        defaultInstance = messageType;
        instance = (t2_2) messageType.f(4);
    }
}
