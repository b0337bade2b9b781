/*
 * Builds once, at class load, a table from Achievement.Type ordinals to case numbers 1 to 6,
 * published as $EnumSwitchMapping$0.
 */
package app.achievements3;

import achievementlist.AchievementViewType;

import nl.garnolin.donaldduck.domain.achievements.Achievement;

public abstract class AchievementTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] viewTypes = new int[AchievementViewType.values().length];
        try {
            viewTypes[5] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            AchievementViewType viewType = AchievementViewType.GROUP;
            viewTypes[0] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            AchievementViewType viewType = AchievementViewType.GROUP;
            viewTypes[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // Each type gets its case number by ordinal, e.g. TIERED gives 1 and UNKNOWN gives 6; a
        // constant missing at run time throws NoSuchFieldError, which is caught so the other
        // entries still fill in.
        int[] iArr = new int[Achievement.Type.values().length];
        try {
            iArr[Achievement.Type.TIERED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Achievement.Type.OBJECTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Achievement.Type.META.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Achievement.Type.GROUP.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Achievement.Type.BOARD.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Achievement.Type.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        // Slots not set above keep the default 0.
        $EnumSwitchMapping$0 = iArr;
    }
}
