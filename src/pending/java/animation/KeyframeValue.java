/*
 * Keyframed value whose animation is always a TypedKeyframeAnimation of kind 1 over the stored
 * state, which must be a List.
 */
package animation;

import java.util.List;

import keyframes.TypedKeyframeAnimation;

public final class KeyframeValue extends AbstractPlayerBase {

  public KeyframeValue(int i, Object obj) {
    super(i, obj);
  }

  @Override
  public final TypedKeyframeAnimation createAnimation() {
    return new TypedKeyframeAnimation(1, (List) this.state);
  }
}
