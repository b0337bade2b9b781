/*
 * Shows an image source as a drawable through a subclass and starts or stops the drawable's
 * animation to follow the lifecycle. Each image event converts the source with the host view's
 * resources, stops the outgoing animation and hands the new drawable to applyDrawable. It then
 * re-applies the started state that onStart and onStop keep in isStarted.
 */
package app.animation3;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import target.ImageTarget;

import image.ImageSource;
import image.UriUtils;

/**
 * Base target that shows an image as a {@link Drawable} and runs its animation while the lifecycle is started.
 */
public abstract class AnimatedDrawableView implements ImageTarget, DefaultLifecycleObserver, DrawableCallback {

    /**
     * False until onStart runs, so a drawable set before the lifecycle starts stays stopped.
     */
    public boolean isStarted = false;

    @Override
    public abstract Drawable getCurrentDrawable();

    @Override
    public abstract View getHostView();

    public abstract void applyDrawable(Drawable drawable);

    /**
     * Only start and stop matter, and the other callbacks are final and empty.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        isStarted = true;
        updateAnimationState();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        isStarted = false;
        updateAnimationState();
    }

    public final void updateAnimationState() {
        Drawable drawable = getCurrentDrawable();
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        // Null and non-animatable drawables have no animation to control.
        if (animatable == null) {
            return;
        }
        // Animate only while the lifecycle is started.
        if (isStarted) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    public final void updateDrawable(ImageSource dataSource) {
        Drawable drawable = null;
        // A null source leaves drawable null, so the subclass receives null.
        if (dataSource != null) {
            drawable = UriUtils.toDrawable(dataSource, getHostView().getResources());
        }

        Drawable currentDrawable = getCurrentDrawable();
        Animatable animatable = currentDrawable instanceof Animatable ? (Animatable) currentDrawable : null;
        // The outgoing drawable is stopped before it is replaced, so it does not keep animating
        // after the swap.
        if (animatable != null) {
            animatable.stop();
        }

        applyDrawable(drawable);

        // The drawable is read back from the subclass, so the new one starts only if it is
        // Animatable and isStarted is true.
        updateAnimationState();
    }

    /**
     * All three image events go through updateDrawable.
     */
    @Override
    public final void onImagePrepared(ImageSource dataSource) {
        updateDrawable(dataSource);
    }

    @Override
    public final void onImageLoaded(ImageSource dataSource) {
        updateDrawable(dataSource);
    }

    @Override
    public final void onImageCleared(ImageSource dataSource) {
        updateDrawable(dataSource);
    }
}
