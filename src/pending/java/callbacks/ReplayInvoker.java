package callbacks;

import app.animation5.OverlayState;
import app.animation5.OverlayStyle;
import app.compose.internal.ComposeStyle;
import app.dispatch3.ToolbarKt;
import app.dispatch3.ToolbarStyle;
import app.state.Composer;
import app.state.Composables2;
import app.ui.player.PlayerControls;
import app.ui.sheet.OptionsSheetKt;
import app.util3.AnimatedOverlayKt;
import actions.ToolbarAction;
import lambdas.AnswerClickListener;
import lambdas.ClickAction;
import lambdas.ComposableFunction1;
import lambdas.SuspendFunction2;
import functional.Modifier2;
import core.KotlinObject;
import core.Unit;

/**
 * One class serves four renderers. The constructor sets kind, which picks the call that invoke
 * replays and how the five slots are cast.
 */
public final class ReplayInvoker implements SuspendFunction2 {

  public final int kind;

  public final int changedFlags;

  public final Object first;

  public final Object second;

  public final Object third;

  public final KotlinObject fourth;

  public final Modifier2 fifth;

  public ReplayInvoker(int i, String str, ToolbarAction toolbarAction,
    ComposableFunction1 composableFunction1, ClickAction clickAction, Modifier2 modifier2,
    int i1) {
    // Kind 3 reaches the default branch. There, changedFlags is forwarded as the ordinary first
    // argument of showOptionsSheet rather than as composer flags.
    this.kind = 3;
    this.changedFlags = i;
    this.first = str;
    this.second = toolbarAction;
    this.third = composableFunction1;
    this.fourth = clickAction;
    this.fifth = modifier2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Each branch casts obj to Composer and obj2 to Integer, so a non-Integer second argument
    // throws ClassCastException. The integer's value itself is never read.
    switch (this.kind) {
      case 0:
        OverlayState overlayState = (OverlayState) this.second;
        OverlayStyle overlayStyle = (OverlayStyle) this.third;
        ComposeStyle composeStyle = (ComposeStyle) this.fourth;
        ((Integer) obj2).getClass();
        // Lowest bit is set on the stored flags before they reach the renderer.
        int overlayFlags = Composables2.updateChangedFlags(this.changedFlags | 1);
        AnimatedOverlayKt.AnimatedOverlay(this.first, this.fifth, overlayState, overlayStyle,
          composeStyle,
          (Composer) obj, overlayFlags);
        break;
      case 1:
        String str = (String) this.first;
        ToolbarStyle toolbarStyle = (ToolbarStyle) this.second;
        AnswerClickListener answerClickListener = (AnswerClickListener) this.third;
        ClickAction clickAction = (ClickAction) this.fourth;
        ((Integer) obj2).getClass();
        int toolbarFlags = Composables2.updateChangedFlags(this.changedFlags | 1);
        ToolbarKt.Toolbar(str, toolbarStyle, this.fifth, answerClickListener, clickAction,
          (Composer) obj,
          toolbarFlags);
        break;
      case 2:
        PlayerControls playerControls = (PlayerControls) this.first;
        // Slots second and third hold the two content functions, matching the order the kind 2
        // constructor assigns them.
        SuspendFunction2 firstContent = (SuspendFunction2) this.second;
        ComposeStyle composeStyle2 = (ComposeStyle) this.fourth;
        SuspendFunction2 secondContent = (SuspendFunction2) this.third;
        ((Integer) obj2).getClass();
        int controlsFlags = Composables2.updateChangedFlags(this.changedFlags | 1);
        playerControls.render((Modifier2) this.fifth, firstContent, composeStyle2, secondContent,
          (Composer) obj, controlsFlags);
        break;
      default:
        String str2 = (String) this.first;
        ToolbarAction toolbarAction = (ToolbarAction) this.second;
        ComposableFunction1 composableFunction1 = (ComposableFunction1) this.third;
        ClickAction clickAction2 = (ClickAction) this.fourth;
        ((Integer) obj2).getClass();
        // Passes a fixed 1 because changedFlags is already spent as the first argument.
        int sheetFlags = Composables2.updateChangedFlags(1);
        OptionsSheetKt.showOptionsSheet(this.changedFlags, str2, toolbarAction, composableFunction1,
          clickAction2,
          (Modifier2) this.fifth, (Composer) obj, sheetFlags);
        break;
    }
    // Every kind returns Unit, so the caller gets no result from rendering.
    return Unit.INSTANCE;
  }

  /**
   * Kind 2: first holds the controls whose render method is called.
   */
  public ReplayInvoker(PlayerControls playerControls, Modifier2 modifier2, SuspendFunction2 firstContent,
    ComposeStyle composeStyle, SuspendFunction2 secondContent, int i) {
    this.kind = 2;
    this.first = playerControls;
    this.fifth = modifier2;
    this.second = firstContent;
    this.fourth = composeStyle;
    this.third = secondContent;
    this.changedFlags = i;
  }

  /**
   * Kind 0: first is passed unchanged to AnimatedOverlay.
   */
  public ReplayInvoker(Object obj, Modifier2 modifier2, OverlayState overlayState,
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
   * Kind 1: first holds the string passed first to Toolbar.
   */
  public ReplayInvoker(String str, ToolbarStyle toolbarStyle, Modifier2 modifier2,
    AnswerClickListener answerClickListener, ClickAction clickAction, int i) {
    this.kind = 1;
    this.first = str;
    this.second = toolbarStyle;
    this.fifth = modifier2;
    this.third = answerClickListener;
    this.fourth = clickAction;
    this.changedFlags = i;
  }
}
