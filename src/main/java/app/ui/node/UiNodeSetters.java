/*
 * Holds Compose UI's layout node factory and its four setters, read once from
 * ComposeUiNode.Companion when the class loads. Compiled layout code uses them to create a node
 * and apply its measure policy, composition locals, key hash and modifier.
 */
package app.ui.node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Compose UI's layout node constructor and setters (app.dispatch.ScreenLambda). */
@SuppressWarnings("rawtypes")
public final class UiNodeSetters {
    public static final Function0 Constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2 SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SetLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SetModifier = ComposeUiNode.Companion.getSetModifier();
}
