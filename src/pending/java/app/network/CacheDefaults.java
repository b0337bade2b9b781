/*
 * Holds one cache duration, computed once at class load from six hours.
 */
package app.network;

import app.database3.j_2;

public abstract class CacheDefaults {

  public static final long staleDuration;

  static {
    int i = yr.a_2.H;
    // Built from 6 with unit HOURS and then passed through k with unit SECONDS.
    staleDuration = yr.a_2.k(j_2.m0(6, yr.c_2.HOURS), yr.c_2.SECONDS);
  }

}
