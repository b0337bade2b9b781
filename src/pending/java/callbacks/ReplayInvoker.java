/*
 * Composable callback that reruns one of four composables with arguments captured at construction,
 * chosen by kind. Each constructor fixes the kind and stores its arguments in the generic first to
 * fifth slots, and what each slot holds depends on the kind. invoke takes the Composer and an
 * Integer, ORs 1 into the captured flags and passes them through updateChangedFlags. It then calls
 * the overlay, the toolbar, the player controls or the options sheet, and returns Unit in every
 * case.
 */
package callbacks;

import app.animation5.OverlayState;
import app.animation5.OverlayStyle;
import app.compose.internal.ComposeStyle;
import app.dispatch3.ToolbarKt;
import app.dispatch3.ToolbarStyle;
import androidx.compose.runtime.Composer;
import app.ui.player.PlayerControls;
import app.ui.sheet.OptionsSheetKt;
import app.util3.AnimatedOverlayKt;
import actions.ToolbarAction;
import lambdas.AnswerClickListener;
import kotlin.jvm.functions.Function0;
import lambdas.ComposableFunction1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import core.KotlinObject;
import kotlin.Unit;

public final class ReplayInvoker implements Function2 {

  /**
   * Picks the branch in invoke: 0 is the overlay, 1 the toolbar, 2 the player controls, and any
   * other value the options sheet, which its constructor sets as 3.
   */
  public final int kind;

  /**
   * Flags updated for kinds 0 to 2; for the options sheet this value is instead passed unchanged
   * as the sheet's first argument.
   */
  public final int changedFlags;

  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Holds a ComposeStyle for kinds 0 and 2 and a Function0 click action for kinds 1 and 3; invoke
   * casts it to match.
   */
  public final KotlinObject fourth;

  public final Modifier fifth;

  /**
   * Set only by the options-sheet constructor and read only in that branch; the other constructors
   * leave it at 0.
   */
  private int sheetChangedFlags;

  /**
   * Options-sheet constructor: i is the sheet's leading argument and i1 holds the changed flags to
   * update.
   */
  public ReplayInvoker(int i, String str, ToolbarAction toolbarAction,
    ComposableFunction1 composableFunction1, Function0 clickAction, Modifier modifier2,
    int i1) {
    this.kind = 3;
    this.changedFlags = i;
    this.first = str;
    this.second = toolbarAction;
    this.third = composableFunction1;
    this.fourth = clickAction;
    this.fifth = modifier2;
    this.sheetChangedFlags = i1;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        OverlayState overlayState = (OverlayState) this.second;
        OverlayStyle overlayStyle = (OverlayStyle) this.third;
        ComposeStyle composeStyle = (ComposeStyle) this.fourth;
        ((Integer) obj2).getClass();
        // Example: captured flags 6 become 7 before updateChangedFlags; every branch ORs in 1 the
        // same way.
        int overlayFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AnimatedOverlayKt.AnimatedOverlay(this.first, this.fifth, overlayState, overlayStyle,
          composeStyle,
          (Composer) obj, overlayFlags);
        break;
      case 1:
        String str = (String) this.first;
        ToolbarStyle toolbarStyle = (ToolbarStyle) this.second;
        AnswerClickListener answerClickListener = (AnswerClickListener) this.third;
        Function0 clickAction = (Function0) this.fourth;
        ((Integer) obj2).getClass();
        int toolbarFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ToolbarKt.Toolbar(str, toolbarStyle, this.fifth, answerClickListener, clickAction,
          (Composer) obj,
          toolbarFlags);
        break;
      case 2:
        PlayerControls playerControls = (PlayerControls) this.first;
        // The two content lambdas come from the second and third slots in constructor order, even
        // though the composition style is read in between.
        Function2 firstContent = (Function2) this.second;
        ComposeStyle composeStyle2 = (ComposeStyle) this.fourth;
        Function2 secondContent = (Function2) this.third;
        ((Integer) obj2).getClass();
        int controlsFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        playerControls.render((Modifier) this.fifth, firstContent, composeStyle2, secondContent,
          (Composer) obj, controlsFlags);
        break;
      default:
        String str2 = (String) this.first;
        ToolbarAction toolbarAction = (ToolbarAction) this.second;
        ComposableFunction1 composableFunction1 = (ComposableFunction1) this.third;
        Function0 clickAction2 = (Function0) this.fourth;
        ((Integer) obj2).getClass();
        // Uses the separately stored flags because changedFlags is already spent as the first argument.
        int sheetFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.sheetChangedFlags | 1);
        OptionsSheetKt.showOptionsSheet(this.changedFlags, str2, toolbarAction, composableFunction1,
          clickAction2,
          (Modifier) this.fifth, (Composer) obj, sheetFlags);
        break;
    }
    // The composables are called for their effect on the composition, so the result is always
    // Unit.
    return Unit.INSTANCE;
  }

  /**
   * Player-controls constructor: the controls object goes in first and later receives the render
   * call itself.
   */
  public ReplayInvoker(PlayerControls playerControls, Modifier modifier2, Function2 firstContent,
    ComposeStyle composeStyle, Function2 secondContent, int i) {
    this.kind = 2;
    this.first = playerControls;
    this.fifth = modifier2;
    this.second = firstContent;
    this.fourth = composeStyle;
    this.third = secondContent;
    this.changedFlags = i;
  }

  /**
   * Overlay constructor: first accepts any object and is passed to the overlay unchanged.
   */
  public ReplayInvoker(Object obj, Modifier modifier2, OverlayState overlayState,
    OverlayStyle overlayStyle, ComposeStyle composeStyle, int i) {
    this.kind = 0;
    this.first = obj;
    this.fifth = modifier2;
    this.second = overlayState;
    this.third = overlayStyle;
    this.fourth = composeStyle;
    this.changedFlags = i;
  }

  /**
   * Toolbar constructor: the title string goes in first and the click listener in third.
   */
  public ReplayInvoker(String str, ToolbarStyle toolbarStyle, Modifier modifier2,
    AnswerClickListener answerClickListener, Function0 clickAction, int i) {
    this.kind = 1;
    this.first = str;
    this.second = toolbarStyle;
    this.fifth = modifier2;
    this.third = answerClickListener;
    this.fourth = clickAction;
    this.changedFlags = i;
  }
}
