package com.android.tellavio;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Custom permission name generated for this package's declared permission.
   */
  public static final class permission {
    /** Permission required by the App. */
    public static final String tellavio = "getui.permission.GetuiService.com.android.tellavio";
  }
}
