/*
 * Keyframed list value whose type code picks the animation class. Codes 0 and 1 give typed
 * animations of kinds 0 and 2, code 2 gives a modal animation of kind 1, code 3 gives a plain
 * animation, and any other code gives a default animation. The base always receives 0 and the
 * list.
 */
package animation;

import java.util.List;

import keyframes.DefaultKeyframeAnimation;
import keyframes.KeyframeAnimation;
import keyframes.ModalKeyframeAnimation;
import keyframes.PlainKeyframeAnimation;
import keyframes.TypedKeyframeAnimation;

public final class ListAnimatableValue extends AbstractPlayerBase {

  public final int type;

  public ListAnimatableValue(int i, List list) {
    super(0, list);
    this.type = i;
  }

  @Override
  public final KeyframeAnimation createAnimation() {
    switch (this.type) {
      case 0:
        return new TypedKeyframeAnimation(0, (List) this.state);
      case 1:
        return new TypedKeyframeAnimation(2, (List) this.state);
      case 2:
        return new ModalKeyframeAnimation(1, (List) this.state);
      case 3:
        return new PlainKeyframeAnimation((List) this.state);
      default:
        return new DefaultKeyframeAnimation((List) this.state);
    }
  }
}
