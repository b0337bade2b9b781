package app.animation2;

import account.VideoOwnerState;

import app.state.Composables2;
import app.state.Composer;
import app.util3.MiniPlayerUi;

import lambdas.ClickAction;
import lambdas.SuspendFunction2;

import video.VideoInfo;

import common.Unit;

import playable.ItemActionLambda;

/**
 * Captures every MiniPlayer argument so the call can be repeated with whatever composer invoke
 * receives.
 */
public final class ShapeStateLambda implements SuspendFunction2 {
    public final String title;
    public final VideoInfo state;
    public final String subtitle;
    public final boolean enabled;
    public final ItemActionLambda style;
    public final String label;
    public final boolean selected;
    public final boolean visible;
    public final String tag;
    public final ClickAction onClick;
    public final ClickAction onLongClick;
    public final ClickAction onValueChange;
    public final boolean checked;
    public final VideoOwnerState owner;

    public ShapeStateLambda(String title, VideoInfo state, String subtitle, boolean enabled, ItemActionLambda style, String label, boolean selected, boolean visible, String tag, ClickAction onClick, ClickAction onLongClick, ClickAction onValueChange, boolean checked, VideoOwnerState owner, int changed) {
        this.title = title;
        this.state = state;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.style = style;
        this.label = label;
        this.selected = selected;
        this.visible = visible;
        this.tag = tag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onValueChange = onValueChange;
        this.checked = checked;
        this.owner = owner;
    }

    @Override // lambdas.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Fields are copied in MiniPlayer's parameter order; keep both lists aligned when adding
        // an argument.
        String titleText = title;
        VideoInfo videoInfo = state;
        String subtitleText = subtitle;
        boolean isEnabled = enabled;
        ItemActionLambda itemAction = style;
        String labelText = label;
        boolean isSelected = selected;
        boolean isVisible = visible;
        String tagText = tag;
        ClickAction clickAction = onClick;
        ClickAction longClickAction = onLongClick;
        ClickAction valueChangeAction = onValueChange;
        boolean isChecked = checked;
        VideoOwnerState videoOwnerState = owner;
        // Flags come from the constant 1 alone, not from any stored value.
        int updateChangedFlags = Composables2.updateChangedFlags(1);
        // Three ClickActions and several Strings sit next to each other, so swapped positions
        // still compile; check the order against MiniPlayer.
        MiniPlayerUi.MiniPlayer(titleText, videoInfo, subtitleText, isEnabled, itemAction, labelText, isSelected, isVisible, tagText, clickAction, longClickAction, valueChangeAction, isChecked, videoOwnerState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
