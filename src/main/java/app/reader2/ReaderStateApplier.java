/*
 * Callback that takes the reader width and height plus the overlay width and height, resets the
 * reader's background overlay and resizes its loading placeholder. It shows an empty overlay at
 * the overlay size and hands DuckOverlayView a ZoomSetupCallback built from the dark and compact
 * flags and the reader size. It then drops the shimmer container's constraint ratio and gives the
 * container the reader size.
 */
package app.reader2;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;


import app.util3.OverlayAnimation;
import app.util3.OverlayMode;
import app.util3.OverlayResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;


import kotlin.Unit;



import nl.garnolin.donaldduck.components.reading.DuckReaderView;
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView;
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView;
import nl.garnolin.donaldduck.style.R;

import app.canvas.AdventCalendarViewItem;
import app.canvas.CanvasResource;
import app.canvas.Circle;
import app.canvas.DecorationBase;
import app.canvas.DuckOverlay;
import app.canvas.DuckOverlayRect;
import app.canvas.DuckRect;
import app.canvas.PanelViewItem;
import app.canvas.RemoteResource;
import app.canvas.StampViewItem;
import overlay.NoAnimation;


import app.continuation2.GeneralUtils;

public final class ReaderStateApplier implements Function4 {
    public final DuckReaderView readerView;
    public final boolean compact;
    public final boolean dark;
    public final List<DecorationBase> highlights;
    public final List<PanelViewItem> items;
    public final boolean panel;

    public ReaderStateApplier(DuckReaderView duckReaderView, boolean panel, List list, List list2, boolean dark, boolean compact) {
        this.readerView = duckReaderView;
        this.panel = panel;
        this.items = list;
        this.highlights = list2;
        this.dark = dark;
        this.compact = compact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the four arguments in order through Number.intValue, so Integer or Long both
        // work; a null or non-Number argument throws.
        return invoke(((Number) obj).intValue(), ((Number) obj2).intValue(), ((Number) obj3).intValue(), ((Number) obj4).intValue());
    }

    private Unit invoke(int width, int height, int overlayWidth, int overlayHeight) {
        DuckReaderView duckReaderView = this.readerView;
        DuckOverlayView duckOverlayView = duckReaderView.getOverlayView();
        // The overlay's areas by kind wait (ReaderStateApplierWaiting.java): it shows none meanwhile.
        DuckOverlay duckOverlay = new DuckOverlay(new ArrayList(), NoAnimation.INSTANCE);
        DuckReaderView duckReaderView2 = this.readerView;
        boolean compact = this.compact;
        boolean dark = this.dark;

        // The overlay is sized by the overlay dimensions, while the callback receives the reader
        // width and height, and the two sizes need not match.
        duckOverlayView.showBackgroundOverlay(overlayWidth, overlayHeight, duckOverlay, (Function1) new ZoomSetupCallback(dark, duckReaderView2, compact, width, height), true);
        DuckPlaceholderView duckPlaceholderView = duckReaderView.getPlaceholderView();
        View shimmerContainer = duckPlaceholderView.getShimmerContainer();
        int id = shimmerContainer.getId();
        // Clearing the shimmer container's dimension ratio on a copy of the placeholder's
        // constraints and applying it back stops the ratio from deriving one side from the other,
        // so the exact size set below holds.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(duckPlaceholderView);
        constraintSet.setDimensionRatio(id, null);
        constraintSet.applyTo(duckPlaceholderView);
        ViewGroup.LayoutParams layoutParams = shimmerContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Setting the params again, rather than only editing the object, requests a new layout
        // with the new width and height.
        shimmerContainer.setLayoutParams(layoutParams);
        return Unit.INSTANCE;
    }
}
