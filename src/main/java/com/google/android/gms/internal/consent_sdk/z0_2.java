/*
 * Passes the given message type straight to the superclass constructor and adds nothing else.
 */
package com.google.android.gms.internal.consent_sdk;

public final class z0_2 extends s2 {
  public z0_2(t2_2 messageType) {
    super(messageType);
  }
}
