package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import common.SizedCache;

/**
 * Drawable cache keyed by any object, built with a size of 10.
 */
public final class zak
  extends SizedCache<Object, Drawable>
{
  public zak()
  {
    super(10);
  }
}
