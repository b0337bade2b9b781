package app.homepage;

import android.widget.ImageView;
import app.puzzle3.DuckCarouselViewItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of onCarouselItemClicked (bindCarouselImage) while it is suspended, including the item and target view.
 */
public final class ImageLoadContinuation extends ContinuationImpl {
    public DuckCarouselViewItem item;
    public ImageView imageView;
    public int label;
    public Object result;
    public final DiscoverViewModel viewModel;

    public ImageLoadContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells onCarouselItemClicked to resume with this frame rather than
        // allocate another.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onCarouselItemClicked(null, null, null, this);
    }
}
