/*
 * Contract for a keyframed value that builds its animation, exposes its keyframes and reports
 * whether it is static.
 */
package animation;

import java.util.List;

import keyframes.KeyframeAnimation;

public interface AnimatableValue {

  KeyframeAnimation createAnimation();

  List getKeyframes();

  boolean isStatic();
}
