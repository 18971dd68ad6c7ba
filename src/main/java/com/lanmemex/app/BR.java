package com.lanmemex.app;

/**
 * What the data-binding compiler generates for this app, written by hand: the ids of the layouts'
 * variables (ActivityLuckyDrawBindingImpl uses 1 for `activity`).
 */
public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int dialog = 2;
}
