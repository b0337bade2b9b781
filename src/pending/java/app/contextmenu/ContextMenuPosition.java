/*
 * Turns the anchor's recorded coordinates plus a fixed offset into a point in the caller's
 * coordinates, and toRect builds its rectangle from that point. The anchor coordinates come from
 * MutableStateNode.anchorState. computeOffset throws while that value is still null, so the menu
 * must not be opened before the anchor has been placed.
 */
package app.contextmenu;

import app.compose3.EmptyMap;
import app.dispatch8.LazyKt;
import app.popup.PopupProvider;
import app.text.span.ActionContinuation;
import app.ui.TextColorProvider;

import app.geometry.Rect2;

import kotlin.KotlinNothingValueException;

import app.menu.ItemActionLambda;

/**
 * Places the context menu at a fixed offset relative to the coordinates of an anchor node.
 */
public final class ContextMenuPosition implements ItemActionLambda {

    public final MutableStateNode anchor;
    public final long offset;

    public ContextMenuPosition(MutableStateNode mutableStateNode, long j) {
        this.anchor = mutableStateNode;
        this.offset = j;
    }

    @Override
    public final PopupProvider getProvider() {
        return TextColorProvider.of(this.anchor);
    }

    @Override
    public final Rect2 toRect(EmptyMap emptyMap) {
        // The rectangle comes from the computed offset with 0L as the second argument.
        return LazyKt.fromOffset(computeOffset(emptyMap), 0L);
    }

    @Override
    public final long computeOffset(EmptyMap emptyMap) {
        EmptyMap emptyMap2 = (EmptyMap) this.anchor.anchorState.getValue();
        // anchorState starts as null and stays null until MutableStateNode receives its first
        // update.
        if (emptyMap2 == null) {
            ActionContinuation.log("Tried to open context menu before the anchor was placed.");
            throw new KotlinNothingValueException();
        }
        return emptyMap.toLocal(emptyMap2, this.offset);
    }
}
