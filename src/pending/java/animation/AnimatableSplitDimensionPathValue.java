/*
 * Combines two separately keyframed dimensions into one path value. createAnimation builds each
 * dimension's own animation and pairs them in a SplitKeyframeAnimation, and the value counts as
 * static only when both dimensions are static.
 */
package animation;

import java.util.List;

import keyframes.KeyframeAnimation;
import keyframes.SplitKeyframeAnimation;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {

  public final KeyframeValue firstDimension;

  public final KeyframeValue secondDimension;

  public AnimatableSplitDimensionPathValue(KeyframeValue keyframeValue, KeyframeValue keyframeValue2) {
    this.firstDimension = keyframeValue;
    this.secondDimension = keyframeValue2;
  }

  @Override
  public final KeyframeAnimation createAnimation() {
    return new SplitKeyframeAnimation(this.firstDimension.createAnimation(), this.secondDimension.createAnimation());
  }

  @Override
  public final List getKeyframes() {
    // Keyframes live only inside the two dimension values, so this value has no single list it can
    // return.
    throw new UnsupportedOperationException(
      "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public final boolean isStatic() {
    return this.firstDimension.isStatic() && this.secondDimension.isStatic();
  }
}
