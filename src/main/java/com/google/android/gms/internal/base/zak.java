/*
 * Caches up to ten drawables under arbitrary object keys, evicting the least recently used entry
 * first.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zak
  extends LruCache<Object, Drawable>
{
  public zak()
  {
    super(10);
  }
}
