/*
 * Keeps one process-wide map from names to Instants, reached through static accessors; the
 * companion empties it or drops a single name.
 */
package com.dalvano.android.utils;

import java.util.HashMap;

import org.threeten.bp.Instant;

public final class NamedCache {

  public static final NamedCacheCompanion Companion = new NamedCacheCompanion();
  private static HashMap<String, Instant> cache = new HashMap<>();

  public static final HashMap<String, Instant> getCache() {
    return cache;
  }

  public static final void setCache(HashMap<String, Instant> value) {
    cache = value;
  }


  public static final class NamedCacheCompanion {
    private NamedCacheCompanion() {
    }

    public final void clear() {
      // Swaps in a fresh map rather than clearing the old one, so a map fetched earlier through
      // getCache keeps its entries.
      NamedCache.setCache(new HashMap<>());
    }

    public final void remove(String name) {
      NamedCache.getCache().remove(name);
    }

  }
}
