/*
 * Pairs a WebvttCue with an int order and compares instances by that order alone.
 */
package app.webvtt;

public final class CueOrder implements Comparable {
    public final int order;
    public final WebvttCue parsedCue;

    public CueOrder(int order, WebvttCue parsedCue) {
      this.order = order;
      this.parsedCue = parsedCue;
    }

    @Override
    public final int compareTo(Object o) {
      CueOrder another = (CueOrder) o;
      // Integer.compare cannot overflow, and equal orders give 0.
      return Integer.compare(this.order, another.order);
    }
  }
