/*
 * Maps a clicked menu item id to the NavigationItem that opens its destination, using one of four
 * fixed singleton destinations. Each item has NoneText as its text and null as its second
 * argument, so the items differ only in their destination.
 */
package app.menu;

import ui.text.NoneText;

import app.profile3.PrivoVanBenefitsDestination;
import app.profile3.DeveloperSettingsDestination;
import app.profile3.NavigationItem;
import app.profile3.QrCodeDestination;
import app.profile3.SettingsDestination;

import nl.garnolin.donaldduck.presentation.R;

public abstract class MenuDirections {

    public static final NavigationItem getMenuDestination(int itemId) {
        NoneText noneText = NoneText.INSTANCE;
        if (itemId == R.id.menu_settings) {
            return new NavigationItem(noneText, null, SettingsDestination.INSTANCE);
        }
        if (itemId == R.id.menu_developer_settings) {
            return new NavigationItem(noneText, null, DeveloperSettingsDestination.INSTANCE);
        }
        if (itemId == R.id.menu_qr_code) {
            return new NavigationItem(noneText, null, QrCodeDestination.INSTANCE);
        }
        if (itemId == R.id.club_pass_benefits) {
            return new NavigationItem(noneText, null, PrivoVanBenefitsDestination.INSTANCE);
        }
        // Any id outside the four checked ones fails fast here instead of returning null, so
        // callers must pass only these menu ids.
        throw new IllegalStateException(("Unknown direction for " + itemId + " id!").toString());
    }
}
