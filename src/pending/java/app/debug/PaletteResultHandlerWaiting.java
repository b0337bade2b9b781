// PaletteResultHandler (app/debug/PaletteResultHandler.java): its kind 0, a loaded background's
// theme palette shown in a dialog, moved aside unchanged with the imports it names: it reads
// `DebugViewModel.buildColorList` and `dialogEvents` and `app.debug.model.ThemePaletteEvent`, of the
// menu's other version (app/debug DebugViewModel, waiting), `app.theme4.ColorTheme` with a name and two
// colours, `app.ui.ColorUtils.blend`, `app.util3.DrawableUtils.withAlpha` and `y9.d0_2`, held nowhere.

import app.debug.model.ThemePaletteEvent;
import app.theme4.ColorTheme;
import app.ui.ColorUtils;
import app.util3.DrawableUtils;
import java.util.List;
import nl.garnolin.donaldduck.domain.background.BackgroundItem;
import ui.text.LiteralText;

            /**
             * Kind 0 receives a BackgroundItem and either reports that its palette is missing or
             * opens a dialog listing its colours grouped by role.
             */
            case 0:
                BackgroundItem audioItem = (BackgroundItem) obj;
                /**
                 * No dominant colour counts as a failed palette, so the failure message goes to
                 * the owner's message queue and no dialog is sent.
                 */
                if (audioItem.getDominantColor() == null) {
                    kotlinx.coroutines.flow.MutableStateFlow messageQueue = this.owner.messageQueue;
                    StringResource message = new StringResource(R.string.failed_to_get_generated_palette);
                    messageQueue.k(null, message);
                } else {
                    ColorTheme dominantTheme = null;
                    Number dominantColor = audioItem.getDominantColor();
                    // The getter is read a second time, and dominantTheme stays null only if that
                    // read returns null. The colour gets full alpha 255 before it is used.
                    if (dominantColor != null) {
                        int intValue = dominantColor.intValue();
                        dominantTheme = new ColorTheme("Dominant", DrawableUtils.withAlpha(intValue, 255), ColorUtils.blend(DrawableUtils.withAlpha(intValue, 255), -1, -16777216, 128));
                    }
                    List dominantColors = y9.d0_2.H(dominantTheme);
                    // Each accent and neutral group becomes its own list from buildColorList,
                    // tagged with a label naming the group.
                    List computedList = DebugViewModel.buildColorList(this.owner, audioItem.getPrimaryAccents(), "PrimaryAccent");
                    List secondaryAccents = DebugViewModel.buildColorList(this.owner, audioItem.getSecondaryAccents(), "SecondaryAccent");
                    List tertiaryAccents = DebugViewModel.buildColorList(this.owner, audioItem.getTertiaryAccents(), "TertiaryAccent");
                    List primaryNeutrals = DebugViewModel.buildColorList(this.owner, audioItem.getPrimaryNeutrals(), "PrimaryNeutrals");
                    List secondaryNeutrals = DebugViewModel.buildColorList(this.owner, audioItem.getSecondaryNeutrals(), "SecondaryNeutrals");
                    LiteralText literalStringWrapper = new LiteralText("Theme palette");
                    StringResource resourceStringWrapper = new StringResource(R.string.positive_alert_text);
                    // plus returns a new list, so the five concatenations keep the order dominant,
                    // primary accents, secondary, tertiary, primary neutrals, secondary neutrals;
                    // with one dominant entry and three per group the dialog gets 16 entries.
                    List withPrimaryAccents = kotlin.collections.CollectionsKt.plus(dominantColors, computedList);
                    List withSecondaryAccents = kotlin.collections.CollectionsKt.plus(withPrimaryAccents, secondaryAccents);
                    List withTertiaryAccents = kotlin.collections.CollectionsKt.plus(withSecondaryAccents, tertiaryAccents);
                    List withPrimaryNeutrals = kotlin.collections.CollectionsKt.plus(withTertiaryAccents, primaryNeutrals);
                    // The event carries the fixed title Theme palette, the positive_alert_text
                    // button label and the combined list.
                    this.owner.dialogEvents.i(new ThemePaletteEvent(literalStringWrapper, resourceStringWrapper, kotlin.collections.CollectionsKt.plus(withPrimaryNeutrals, secondaryNeutrals)));
                }
                /**
                 * Both branches end here with Unit, the callback's only result.
                 */
                return Unit.INSTANCE;
