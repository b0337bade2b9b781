/*
 * Function2 that captures fourteen values for MiniPlayerUi.MiniPlayer and replays that call when
 * invoked with a Composer. The Integer argument is only type-checked. The final flags passed are
 * always updateChangedFlags(1), independent of any constructor argument.
 */
package app.animation2;

import account.VideoOwnerState;

import androidx.compose.runtime.Composer;
import app.util3.MiniPlayerUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import video.VideoInfo;

import kotlin.Unit;

import playable.ItemActionLambda;

public final class ShapeStateLambda implements Function2 {
    public final String title;
    public final VideoInfo state;
    public final String subtitle;
    public final boolean enabled;
    public final ItemActionLambda style;
    public final String label;
    public final boolean selected;
    public final boolean visible;
    public final String tag;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onValueChange;
    public final boolean checked;
    public final VideoOwnerState owner;

    /**
     * Each value is stored as given, in the order MiniPlayer expects, so invoke can pass the
     * fields straight through. Adding or moving a parameter means changing the field list, this
     * constructor and the call in invoke together.
     */
    public ShapeStateLambda(String title, VideoInfo state, String subtitle, boolean enabled, ItemActionLambda style, String label, boolean selected, boolean visible, String tag, Function0 onClick, Function0 onLongClick, Function0 onValueChange, boolean checked, VideoOwnerState owner, int changed) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Each field is copied to a local in MiniPlayer's argument order before the single call;
        // the copies keep the long argument list readable and change no values.
        String titleText = title;
        VideoInfo videoInfo = state;
        String subtitleText = subtitle;
        boolean isEnabled = enabled;
        ItemActionLambda itemAction = style;
        String labelText = label;
        boolean isSelected = selected;
        boolean isVisible = visible;
        String tagText = tag;
        Function0 clickAction = onClick;
        Function0 longClickAction = onLongClick;
        Function0 valueChangeAction = onValueChange;
        boolean isChecked = checked;
        VideoOwnerState videoOwnerState = owner;
        // updateChangedFlags(1) is computed from the constant 1 alone; for example, it is the same
        // whether the instance was built with changed 0 or 12.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The composer from invoke and the computed flags go last, after the fourteen captured
        // values.
        MiniPlayerUi.MiniPlayer(titleText, videoInfo, subtitleText, isEnabled, itemAction, labelText, isSelected, isVisible, tagText, clickAction, longClickAction, valueChangeAction, isChecked, videoOwnerState, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
