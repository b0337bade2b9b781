// ReaderStateApplier's overlay of areas by kind, moved aside so that its zoom set-up comes in. It
// reads the areas of a kind (b4_2.c), app.reader.ReaderItemKind, app.canvas.ReaderVisibleAreas
// with five modes (the build's canvas.ReaderVisibleAreas has NONE only), the overlay's modes and
// animations under these names and the list helpers: held nowhere. It goes back when they are in.

// ReaderStateApplier, imports:
import com.google.android.gms.internal.measurement.b4_2;
import app.reader.ReaderItemKind;
import app.collections.CollectionUtils;
import app.collections.ListUtils2;
import mo.x_2;
import app.canvas.ActiveOverlayMode;
import app.canvas.DefaultOverlayAnimation;
import app.canvas.NoOverlayAnimation;
import app.canvas.NoOverlayMode;
import app.canvas.ReaderVisibleAreas;
import app.lists.CollectionFactory;

// ReaderStateApplier.invoke(int, int, int, int), first (the build makes an empty overlay):
        List<PanelViewItem> list = this.items;
        List highlights = this.highlights;
        DuckReaderView duckReaderView = this.readerView;
        boolean panel = this.panel;
        DuckOverlayView duckOverlayView = duckReaderView.overlayView;
        /**
         * Holds one click area per panel item, in item order. A null items list falls back to
         * x_2.E, so clickAreas is non-null below.
         */
        Collection clickAreas;
        if (list != null) {
            ArrayList areas = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
            clickAreas = areas;
            Iterator<PanelViewItem> it = list.iterator();
            while (it.hasNext()) {
                areas.add(it.next().clickArea);
            }
        } else {
            clickAreas = null;
        }
        x_2 emptyList = x_2.E;
        if (clickAreas == null) {
            clickAreas = emptyList;
        }
        /**
         * One entry per kind in this order: index 0 INTERACTIVE_COMIC, 1 MODAL, 2 ADVENT_CALENDAR,
         * 3 DEEPLINK, 4 STAMP. A null result becomes x_2.E, so arrayList always has five entries
         * and the indexes used below stay aligned.
         */
        Iterable kinds = CollectionFactory.listOf(new ReaderItemKind[]{ReaderItemKind.INTERACTIVE_COMIC, ReaderItemKind.MODAL, ReaderItemKind.ADVENT_CALENDAR, ReaderItemKind.DEEPLINK, ReaderItemKind.STAMP});
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(kinds, 10));
        Iterator it2 = kinds.iterator();
        while (it2.hasNext()) {
            Object areasOfKind = b4_2.c(list, (ReaderItemKind) it2.next(), highlights);
            if (areasOfKind == null) {
                areasOfKind = emptyList;
            }
            arrayList.add(areasOfKind);
        }
        ArrayList stampAreas = b4_2.c(list, ReaderItemKind.STAMP, highlights);
        /**
         * hasStamps is true only for a non-null, non-empty STAMP result; it later keeps the
         * animation on in NONE mode.
         */
        boolean hasStamps = stampAreas != null ? !stampAreas.isEmpty() : false;
        // Pick the click areas that are shown for the current visibility mode.
        Iterable visibleAreas;
        /**
         * The switch goes by the enum's declaration order, so reordering ReaderVisibleAreas
         * changes what is shown; an ordinal above 4 throws NoWhenBranchMatchedException.
         */
        switch (duckReaderView.readerVisibleAreas.ordinal()) {
            case 0:
                // Ordinals 0 and 2 show the INTERACTIVE_COMIC areas followed by the entry that
                // GeneralUtils.getFromEnd(1, arrayList) returns.
                visibleAreas = ListUtils2.plus((Collection) arrayList.get(0), (Iterable) GeneralUtils.getFromEnd(1, arrayList));
                break;
            case 1:
                visibleAreas = clickAreas;
                break;
            case 2:
                visibleAreas = ListUtils2.plus((Collection) arrayList.get(0), (Iterable) GeneralUtils.getFromEnd(1, arrayList));
                break;
            case 3:
                // Ordinal 3 shows the MODAL areas only.
                visibleAreas = (List) arrayList.get(1);
                break;
            case 4:
                // Ordinal 4 shows the panel click areas first, then all five kind lists flattened
                // in kind order.
                visibleAreas = ListUtils2.plus(clickAreas, CollectionUtils.flatten(arrayList));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        OverlayResource defaultResource;
        /**
         * NONE draws a Circle in white colors whose radius resource depends on panel; any other
         * mode draws a CanvasResource with blue fill and blue border.
         */
        if (duckReaderView.readerVisibleAreas == ReaderVisibleAreas.NONE) {
            defaultResource = new Circle(R.color.duck_white_alpha_90, R.color.duck_white_alpha_00, panel ? R.dimen.reader_circle_panel_radius : R.dimen.reader_circle_page_radius);
        } else {
            defaultResource = new CanvasResource(R.color.duck_blue_alpha_40, Integer.valueOf(R.color.duck_blue), Integer.valueOf(R.dimen.reader_border_width), Integer.valueOf(R.dimen.reader_border_width));
        }
        OverlayMode overlayMode = duckReaderView.readerVisibleAreas == ReaderVisibleAreas.NONE ? NoOverlayMode.INSTANCE : ActiveOverlayMode.INSTANCE;
        /**
         * Animation is off only when the mode is NONE and there are no stamps; for example, NONE
         * with one stamp area still animates.
         */
        OverlayAnimation overlayAnimation = (duckReaderView.readerVisibleAreas == ReaderVisibleAreas.NONE) && !hasStamps ? NoOverlayAnimation.INSTANCE : DefaultOverlayAnimation.INSTANCE;
        ArrayList overlayRects = new ArrayList(CollectionUtils.sizeOrDefault(visibleAreas, 10));
        int index = 0;
        Iterator it3 = visibleAreas.iterator();
        while (it3.hasNext()) {
            int nextIndex = index + 1;
            // index goes negative only after passing Integer.MAX_VALUE items, which
            // CollectionFactory.throwIndexOverflow reports.
            if (index < 0) {
                CollectionFactory.throwIndexOverflow();
                throw null;
            }
            // Every visible area must be a DuckRect, or the cast throws ClassCastException.
            DuckRect duckRect = (DuckRect) it3.next();
            List decisionPoints;
            // Decorations come from highlights when given, else from all items' decisionPoints
            // flattened in item order, else none. The list is rebuilt for every area, with the
            // same result each time.
            if (highlights == null) {
                if (list != null) {
                    ArrayList pointLists = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
                    Iterator<PanelViewItem> it4 = list.iterator();
                    while (it4.hasNext()) {
                        pointLists.add(it4.next().decisionPoints);
                    }
                    decisionPoints = CollectionUtils.flatten(pointLists);
                } else {
                    decisionPoints = null;
                }
            } else {
                decisionPoints = highlights;
            }
            DecorationBase decorationBase = null;
            // Areas and decorations pair by position: area i takes decoration i, and areas past
            // the end of the list get none.
            if (decisionPoints != null && decisionPoints.size() > index) {
                decorationBase = (DecorationBase) decisionPoints.get(index);
            }
            OverlayResource canvasResource2;
            // With highlights null the bound is -1, so no index passes and advent styling needs
            // highlights. An index equal to the size passes the bound but then has no decoration.
            if (index <= (highlights != null ? highlights.size() : -1) &&
                    duckReaderView.readerVisibleAreas != ReaderVisibleAreas.NONE &&
                    decorationBase instanceof AdventCalendarViewItem) {
                int borderColor;
                // The advent item's metadata ordinal picks the border color: 0 dim dark grey, 1
                // green, 2 red; a higher ordinal throws.
                switch (((AdventCalendarViewItem) decorationBase).metadata.ordinal()) {
                    case 0:
                        borderColor = R.color.duck_dim_dark_grey;
                        break;
                    case 1:
                        borderColor = R.color.duck_green;
                        break;
                    case 2:
                        borderColor = R.color.duck_red;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                canvasResource2 = new CanvasResource(R.color.duck_blue_alpha_40, Integer.valueOf(borderColor), Integer.valueOf(R.dimen.reader_border_width), Integer.valueOf(R.dimen.reader_border_width));
            } else {
                StampViewItem stampViewItem = decorationBase instanceof StampViewItem ? (StampViewItem) decorationBase : null;
                String uri = stampViewItem != null ? stampViewItem.uri : null;
                // In NONE mode, a stamp with a uri gets a RemoteResource for that uri with
                // ic_game_correct. Every other area uses the default resource chosen above.
                if (duckReaderView.readerVisibleAreas == ReaderVisibleAreas.NONE && uri != null) {
                    canvasResource2 = new RemoteResource(uri, R.drawable.ic_game_correct);
                } else {
                    canvasResource2 = defaultResource;
                }
            }
            // Every rect shares the one overlayMode chosen above.
            overlayRects.add(new DuckOverlayRect(duckRect, canvasResource2, overlayMode));
            index = nextIndex;
        }
        /**
         * The rects keep the order of visibleAreas.
         */
        DuckOverlay duckOverlay = new DuckOverlay(overlayRects, overlayAnimation);
