/*
 * Immutable holder of a Content with a start and an end value stored as longs; the constructor
 * takes the content first.
 */
package app.webvtt;

import text.Content;

public final class CueSpan {

      public final long startUs;
      public final long endUs;
      public final Content content;

      public CueSpan(Content content, long startUs, long endUs) {
        this.content = content;
        this.startUs = startUs;
        this.endUs = endUs;
      }
    }
