/*
 * Wraps a Context in a ThemeWrapper that carries the materialThemeOverlay resolved from the view's
 * attributes and default styles, then layers further themes on it. Extra overlay attributes from
 * the caller are resolved against the original context and applied in array order. After them
 * comes android:theme or, when that is unset, the appcompat theme attribute. Each forced
 * applyStyle overrides same-named items from earlier ones. When no overlay is found, or the
 * context is already a ThemeWrapper for that overlay, the original context is returned and no
 * further attributes are read.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.ThemeWrapper;

public abstract class ThemeOverlays {
    public static final int[] themeOverlayAttrs = {com.google.android.material.R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            androidx.appcompat.R.attr.theme
    };

    @NonNull
    public static Context wrapWithOverlays(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            @NonNull int[] viewAttrsDefault) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
        // A resource id of 0 means the attribute resolved to nothing.
        int overlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        // Nothing to do when there is no overlay or the context already carries this one
        boolean alreadyWrapped =
                (context instanceof ThemeWrapper) && ((ThemeWrapper) context).themeResId == overlayId;
        if (overlayId == 0 || alreadyWrapped) {
            return context;
        }

        ThemeWrapper themedContext = new ThemeWrapper(context, overlayId);

        // Extra overlay ids are read from the original context and applied on top of the overlay
        int length = viewAttrsDefault.length;
        // Unresolved attributes keep id 0 and are skipped in the loop below.
        int[] overlayThemeIds = new int[length];
        if (viewAttrsDefault.length > 0) {
            TypedArray extraArray = context.obtainStyledAttributes(attrs, viewAttrsDefault, defStyleAttr, defStyleRes);
            for (int index = 0; index < viewAttrsDefault.length; index++) {
                overlayThemeIds[index] = extraArray.getResourceId(index, 0);
            }
            extraArray.recycle();
        }
        for (int index = 0; index < length; index++) {
            int overlayThemeId = overlayThemeIds[index];
            if (overlayThemeId != 0) {
                themedContext.getTheme().applyStyle(overlayThemeId, /* force= */ true);
            }
        }

        // android:theme takes precedence; the app theme attribute is the fallback
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        // Indices follow themeAttrs order: 0 is android:theme and 1 is the appcompat theme.
        int themeEnforcementResId = themeArray.getResourceId(0, 0);
        int appThemeResId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        if (themeEnforcementResId == 0) {
            themeEnforcementResId = appThemeResId;
        }

        if (themeEnforcementResId != 0) {
            themedContext.getTheme().applyStyle(themeEnforcementResId, /* force= */ true);
        }

        return themedContext;
    }

    /**
     * Applies only the material overlay and the theme attributes, with no extra overlay
     * attributes.
     */
    public static Context wrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return wrapWithOverlays(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }
}
