/*
 * Delegating node whose only member is a mutable DispatchLambda field.
 */
package app.contextmenu;

import app.dispatch3.DispatchLambda;

import androidx.compose.ui.node.DelegatingNode;
import app.node.MeasurableNode;

public final class NodeWithState extends DelegatingNode implements MeasurableNode {

    public DispatchLambda state;
}
