/*
 * Message class whose one default instance is created when the class loads and registered through
 * t2_2.l. The method f then returns values chosen by an integer selector: a byte, a descriptor, a
 * new instance, an x1_2 built from the default, or the default itself.
 */
package com.google.android.gms.internal.consent_sdk;

public final class z1_2 extends t2_2 {

  private static final z1_2 zzb;
  static {
    z1_2 defaultInstance = new z1_2();
    zzb = defaultInstance;
    t2_2.l(z1_2.class, defaultInstance);
  }

  /**
   * New instances start with empty strings rather than null.
   */
  public z1_2() {
    zzh = D2_2.u;
    zze = "";
    zzf = "";
    zzg = "";
  }

  private int zzd;
  private D2_2 zzh;
  private String zze;
  private String zzf;
  private String zzg;

  // Dispatch used by the protobuf runtime to build, describe and copy this message.
  @Override
  public final Object f(int method) {
    // The selector is shifted down by one, so method 1 returns byte 1, 3 the descriptor, 4 a new
    // instance, 5 the x1_2 and 6 the default; 2 or any other value reaches throw null, which
    // raises NullPointerException.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new M2(zzb, "", new Object[] {"", "", "", "", "", y1_2.a});
      case 3:
        return new z1_2();
      case 4:
        return new x1_2(zzb);
      case 5:
        return zzb;
      default:
        throw null;
    }
  }
}
