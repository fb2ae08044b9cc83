package com.dalvano.android.utils;

import java.util.HashMap;

import org.threeten.bp.e_2;

public final class NamedCache {

  public static final Companion Companion = new Companion();
  private static HashMap<String, e_2> cache = new HashMap<>();

  public static final HashMap<String, e_2> getCache() {
    return cache;
  }

  public static final void setCache(HashMap<String, e_2> value) {
    cache = value;
  }


  public static final class Companion {
    private Companion() {
    }

    /**
     * Swaps in a new map rather than emptying the old one, so a map obtained earlier from getCache
     * keeps its entries.
     */
    public final void clear() {
      NamedCache.setCache(new HashMap<>());
    }

    public final void remove(String name) {
      NamedCache.getCache().remove(name);
    }

  }
}
