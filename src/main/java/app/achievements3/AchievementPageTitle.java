/*
 * Holds one shared StringResource for the achievement main page title.
 */
package app.achievements3;

import nl.garnolin.donaldduck.presentation.R;

import ui.text.StringResource;

public abstract class AchievementPageTitle {
    public static final StringResource title = new StringResource(R.string.achievement_main_page_title);
}
