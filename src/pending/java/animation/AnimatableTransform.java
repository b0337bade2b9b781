/*
 * Bundles the animatable parts of a transform as fields fixed at construction: anchor point,
 * position, scale, rotation, skew with its angle, and opacity with start and end opacity. The
 * no-argument constructor leaves every part null. toContent returns null, so this model yields no
 * drawable content.
 */
package animation;

import content.Content;

import model.ContentModel;

import ui.progress.ProgressDrawable;
import ui.progress.ProgressLayer;

import values.ValueCallback;

public final class AnimatableTransform implements ContentModel {

  public final TrackerList anchorPoint;
  public final AnimatableValue position;
  public final ListAnimatableValue scale;
  public final KeyframeValue rotation;
  public final ListAnimatableValue skew;
  public final KeyframeValue skewAngle;

  public final KeyframeValue opacity;
  public final KeyframeValue startOpacity;
  public final KeyframeValue endOpacity;

  /**
   * Mutable flag that starts false; unlike the parts above, it can change after construction.
   */
  public boolean initialized = false;

  public AnimatableTransform() {
    this(null, null, null, null, null, null, null, null, null);
  }

  public AnimatableTransform(TrackerList trackerList, AnimatableValue animatableValue,
    ListAnimatableValue listAnimatableValue, KeyframeValue keyframeValue,
    ListAnimatableValue listAnimatableValue2, KeyframeValue keyframeValue2,
    KeyframeValue keyframeValue3, KeyframeValue keyframeValue4, KeyframeValue keyframeValue5) {
    // Each argument is stored as given with no null checks, so any part may be absent and readers
    // must allow for null.
    this.anchorPoint = trackerList;
    this.position = animatableValue;
    this.scale = listAnimatableValue;
    this.rotation = keyframeValue;
    this.skew = listAnimatableValue2;
    this.skewAngle = keyframeValue2;
    this.opacity = keyframeValue3;
    this.startOpacity = keyframeValue4;
    this.endOpacity = keyframeValue5;
  }

  @Override
  public final Content toContent(ProgressDrawable animationDrawable2, ProgressLayer keyLayer,
    ValueCallback lottieValueCallback) {
    // Returns null for any drawable, layer or callback, so a caller that converts models to
    // content gets nothing back here.
    return null;
  }
}
