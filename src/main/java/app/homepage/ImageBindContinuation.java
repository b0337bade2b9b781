package app.homepage;

import android.widget.ImageView;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import nl.garnolin.donaldduck.domain.homepage.Type;

/**
 * Holds the locals of onTileClicked (bindImage) while it is suspended: the type, the content and the target view.
 */
public final class ImageBindContinuation extends ContinuationImpl {
    public Type type;
    public HomepageContent content;
    public ImageView imageView;
    public int label;
    public Object result;
    public final DiscoverViewModel viewModel;

    public ImageBindContinuation(DiscoverViewModel discoverViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells onTileClicked to reuse this frame on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onTileClicked(null, null, null, this);
    }
}
