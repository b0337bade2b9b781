/*
 * A Compose node that supplies the context menu's popup provider and anchor bounds. While attached
 * it sets itself as host.node, which gives the DeveloperContinuation a link to it, and onDetach
 * clears that link. toRect asks provider for the current bounds and caches them; while detached it
 * returns the cached rectangle. computeOffset takes the packed centre of that rectangle. The popup
 * provider is built lazily on the first getProvider call.
 */
package app.contextmenu;

import app.coroutines2.LayoutProvider;
import app.coroutines2.SelectionResumeLambda;
import app.coroutines2.TaskRunnable;
import app.compose3.EmptyMap;
import app.popup.PopupProvider;
import app.state.Composables2;
import app.state.LazyValue;

import app.geometry.Rect2;

import app.jobs.Job2;

import app.lambdas.DeveloperLambda;

import app.menuhost.DeveloperContinuation;

import androidx.compose.ui.node.DelegatingNode;
import app.node.MeasurableNode;

import app.menu.ItemActionLambda;

public final class ContextMenuNode extends DelegatingNode implements MeasurableNode, ItemActionLambda {

    public DeveloperContinuation host;
    public SelectionResumeLambda state;
    public LayoutProvider layout;
    public TaskRunnable provider;
    public Job2 job;

    public final LazyValue lazyValue;
    public Rect2 cachedPosition;


    public ContextMenuNode(DeveloperContinuation developerContinuation, SelectionResumeLambda lambda, LayoutProvider layoutProvider, TaskRunnable taskRunnable) {
        this.host = developerContinuation;
        this.state = lambda;
        this.layout = layoutProvider;
        this.provider = taskRunnable;
        // The DeveloperLambda receives this node and runs only when lazyValue is first read.
        this.lazyValue = Composables2.lazy(new DeveloperLambda(15, this));
        // Starts as Rect2.ZERO, so a toRect call before any attached call returns this value.
        this.cachedPosition = Rect2.ZERO;
    }

    @Override
    public final PopupProvider getProvider() {
        return (PopupProvider) this.lazyValue.getValue();
    }

    @Override
    public final Rect2 toRect(EmptyMap emptyMap) {
        // While detached the last computed bounds are reused.
        if (!this.isAttached) {
            return this.cachedPosition;
        }
        TaskRunnable taskRunnable = this.provider;
        Rect2 rect2 = (Rect2) taskRunnable.provide(emptyMap);
        // Caching here gives detached calls the last attached result.
        this.cachedPosition = rect2;
        return rect2;
    }

    @Override
    public final long computeOffset(EmptyMap emptyMap) {
        return toRect(emptyMap).getPackedCenter();
    }

    @Override
    public final void onAttach() {
        // onAttach and onDetach must stay paired, or host.node keeps a reference to a detached
        // node.
        this.host.node = this;
    }

    @Override
    public final void onDetach() {
        this.host.node = null;
    }
}
