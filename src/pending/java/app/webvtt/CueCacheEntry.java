/*
 * Pairs a Cue with an int index, and keeps one shared static SortComparator built with 16.
 */
package app.webvtt;

import sorting2.SortComparator;

public final class CueCacheEntry {
    public static final SortComparator CACHE = new SortComparator(16);
    public final Cue cue;
    public final int index;

    public CueCacheEntry(Cue cue, int index) {
      this.cue = cue;
      this.index = index;
    }
  }
