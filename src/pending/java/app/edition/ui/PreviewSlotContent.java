/*
 * Item content lambdas for lazy lists and grids that draw loading placeholders. invoke hands its
 * four arguments to apply, which switches on the variant fixed at construction. Each branch
 * derives its change flags, reads the item at the index, then draws one placeholder composable
 * inside a replace group with its own key. Variants 0, 7 and the default draw the same
 * SkeletonRow; variant 2 expects a grid item scope and the others a list item scope.
 */
package app.edition.ui;

import app.avatar.ShapePlaceholder;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.effects.Effects;

import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;

import kotlin.Unit;

import app.layout.CompositionHolder;

import app.loading.LoadingBox;

import app.modifier.BaseModifier;
import app.modifier.UiModifier;

import app.shapes.ShapeType;

import app.skeleton.SkeletonBanner;
import app.skeleton.SkeletonCard;
import app.skeleton.SkeletonRow;
import app.skeleton.SkeletonTile;

import androidx.compose.runtime.Composer;

import app.ui.LoadingPlaceholderKt;

import java.util.ArrayList;

/**
 * Item content for loading lists; each variant renders a different placeholder.
 * The low bits of the changed flags tell whether the scope (6) and the index (0x30) changed.
 */
public final class PreviewSlotContent implements Function4 {
    /**
     * Picks the placeholder: 0, 7 and any unlisted value give SkeletonRow, 1 SkeletonTile, 2
     * LoadingPlaceholder, 3 LoadingBox, 4 SkeletonBanner, 5 SkeletonCard, 6 a circular
     * ShapePlaceholder.
     */
    public final int variant;
    /**
     * Read by item index; each entry must be a Number for the cast in apply to succeed.
     */
    public final ArrayList items;

    public PreviewSlotContent(int variant, ArrayList items) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        // invoke only forwards to apply, so both entry points behave the same.
        return apply(scopeArg, indexArg, composerArg, changedArg);
    }

    public final Object apply(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    // The scope must be a LazyItemScope and the index a Number; otherwise the
                    // casts throw ClassCastException before anything is composed.
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // When the caller's flags carry nothing about the scope (both bits of 6
                    // clear), the composer compares it, giving 4 for changed and 2 for unchanged.
                    // Otherwise the caller's bits are kept as they are.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The index is handled the same way in the 0x30 bits, compared by int value:
                    // 32 for changed, 16 for unchanged.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    // The body may be skipped only when dirty & 0x93 equals 146: scope and index
                    // unchanged, bit 0x80 set and the low bit clear. For example, dirty 0x92 lets
                    // the composer skip, while 0x94 (scope changed) or 0x93 (low bit set) runs the
                    // body.
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        // The item is read just before this group opens, so a bad index or a
                        // non-Number item throws before any group starts. Every variant uses a
                        // different key, so changing variant replaces the content instead of
                        // reusing its slots.
                        composer.startReplaceGroup(424631143);
                        SkeletonRow.Render(null, null, null, null, null, composer, 0, 63);
                        composer.end(false);
                    } else {
                        // Jumps past the group, so the placeholder composed earlier stays in
                        // place.
                        composer.skipToGroupEnd();
                    }
                    // The result is Unit in every branch; only the composition matters.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // Flags are derived exactly as in variant 0; only the placeholder and the
                    // group key differ.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        // SkeletonTile takes the same five null arguments as SkeletonRow, with a
                        // different final number.
                        composer.startReplaceGroup(1776603927);
                        SkeletonTile.Render(null, null, null, null, null, composer, 0, 31);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Only this variant casts the scope to LazyGridItemScope, so it works as grid
                    // item content only; a list scope throws ClassCastException here.
                    LazyGridItemScope scope = (LazyGridItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        composer.startReplaceGroup(1549765205);
                        // Called with a null first argument and changed flags 0.
                        LoadingPlaceholderKt.LoadingPlaceholder(null, composer, 0);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        composer.startReplaceGroup(1646498788);
                        // The modifier is built inside out: BaseModifier.INSTANCE goes through
                        // CompositionHolder.decorate and then Effects.applyEffect before
                        // LoadingBox receives it. The decorate call runs inside this group on
                        // every execution.
                        LoadingBox.Render(Effects.applyEffect(CompositionHolder.decorate(BaseModifier.INSTANCE, null, null, composer, 7)),
                                null, false, composer, 0, 6);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        composer.startReplaceGroup(-1338987075);
                        // SkeletonBanner takes four optional arguments, one fewer than
                        // SkeletonRow.
                        SkeletonBanner.Render(null, null, null, null, composer, 0, 15);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        composer.startReplaceGroup(-1709915784);
                        // SkeletonCard uses the same argument layout as SkeletonBanner.
                        SkeletonCard.Render(null, null, null, null, composer, 0, 15);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        composer.startReplaceGroup(1171430557);
                        // The decorated base modifier goes to ShapePlaceholder with
                        // ShapeType.CIRCLE, and 0.0F and 0L fill its float and long parameters.
                        UiModifier modifier = CompositionHolder.decorate(BaseModifier.INSTANCE, null, null, composer, 7);
                        ShapePlaceholder.Render(ShapeType.CIRCLE, modifier, null, 0.0F, 0L, null, composer, 6, 60);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        // Draws the same SkeletonRow as variant 0, but under its own key, so the
                        // two stay in separate groups.
                        composer.startReplaceGroup(637388914);
                        SkeletonRow.Render(null, null, null, null, null, composer, 0, 63);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any variant value not listed above lands here and also draws SkeletonRow,
                    // under a third key.
                    LazyItemScope scope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ((Number) items.get(index)).intValue();
                        composer.startReplaceGroup(1198858095);
                        SkeletonRow.Render(null, null, null, null, null, composer, 0, 63);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
