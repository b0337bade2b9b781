/*
 * Keyframe sequence whose type code controls both how the keyframes are prepared and which
 * animation is built from them. With type 1 the list goes to the base unchanged. With any other
 * type, each keyframe whose start and end positioned values differ in length is rebuilt so that
 * both ends share the sorted union of their positions. createAnimation then wraps the stored list
 * in a stops animation for type 0, or in a modal animation otherwise.
 */
package animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.animation.Keyframe;

import keyframes.KeyframeAnimation;
import keyframes.ModalKeyframeAnimation;
import keyframes.StopsKeyframeAnimation;

import model.PositionedValues;

public final class KeyframeSequence extends AbstractPlayerBase {

  public final int type;

  public KeyframeSequence(int i, ArrayList arrayList) {
    // buildKeyframes rewrites the list in place before the base stores it; the base's first
    // argument is always 0 here.
    super(0, i == 1 ? arrayList : buildKeyframes(arrayList));
    this.type = i;
  }

  // Brings the start and end values of each keyframe onto the same merged set of positions.
  private static ArrayList buildKeyframes(ArrayList arrayList) {
    Keyframe result;
    for (int i = 0; i < arrayList.size(); i++) {
      Keyframe keyframe = (Keyframe) arrayList.get(i);
      PositionedValues start = (PositionedValues) keyframe.startValue;
      PositionedValues end = (PositionedValues) keyframe.endValue;
      // A keyframe missing either end, or whose two ends have equal position counts, is kept as
      // is, even if the position values differ.
      if (start != null && end != null) {
        float[] startValues = start.positions;
        if (startValues.length != end.positions.length) {
          // Example: start positions {0, 0.5, 1} and end positions {0, 1} are concatenated into
          // five slots and sorted to {0, 0, 0.5, 1, 1}.
          int max = startValues.length + end.positions.length;
          float[] merged = new float[max];
          System.arraycopy(startValues, 0, merged, 0, startValues.length);
          float[] other = end.positions;
          System.arraycopy(other, 0, merged, startValues.length, other.length);
          Arrays.sort(merged);
          // Starting from NaN means the first element is always kept, because NaN compares unequal
          // to every float.
          float previous = Float.NaN;
          int count = 0;
          // Sorting puts duplicates next to each other, so one pass compacts unique values to the
          // front; the example above leaves count 3 with {0, 0.5, 1}.
          for (int k = 0; k < max; k++) {
            float current = merged[k];
            if (current != previous) {
              merged[count] = current;
              count++;
              previous = merged[k];
            }
          }
          float[] positions = Arrays.copyOfRange(merged, 0, count);
          // Both ends are converted to the same merged positions, and the new keyframe replaces
          // the old one at index i.
          PositionedValues xs = start.atPositions(positions);
          PositionedValues to = end.atPositions(positions);
          result = new Keyframe(xs, to);
        } else {
          result = keyframe;
        }
      } else {
        result = keyframe;
      }
      arrayList.set(i, result);
    }
    return arrayList;
  }

  @Override
  public final KeyframeAnimation createAnimation() {
    switch (this.type) {
      case 0:
        // state holds the keyframe list passed to the base constructor, already prepared as above.
        return new StopsKeyframeAnimation((List) this.state);
      default:
        return new ModalKeyframeAnimation(0, (List) this.state);
    }
  }
}
