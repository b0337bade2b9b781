/*
 * Layout node with a mutable ActionDispatcher field; resolveDefault always returns
 * AuthIntentFactory.INSTANCE.
 */
package app.contextmenu;

import app.dispatch8.ActionDispatcher;

import functional.LayoutNode;

import app.node.MediaCommand;

public final class ModifierNodeImpl extends LayoutNode implements MediaCommand {

    public ActionDispatcher state;

    @Override
    public final Object resolveDefault() {
        return AuthIntentFactory.INSTANCE;
    }
}
