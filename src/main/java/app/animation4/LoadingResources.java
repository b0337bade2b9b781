/*
 * Holds drawable resource IDs for the loading screen: an ordered list of six background drawables,
 * where the first and last entries are different resources, plus one more background ID kept
 * separately.
 */
package app.animation4;

import java.util.List;

import kotlin.collections.CollectionsKt;

import nl.garnolin.donaldduck.style.R;

public abstract class LoadingResources {
    public static final List<Integer> BACKGROUND_IMAGES = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.bg_duck_loading_1), Integer.valueOf(R.drawable.bg_duck_loading_2), Integer.valueOf(R.drawable.bg_duck_loading_3), Integer.valueOf(R.drawable.bg_duck_loading_4), Integer.valueOf(R.drawable.bg_duck_loading_5), Integer.valueOf(R.drawable.bg_duck_loading_1_alt)});
    public static final int BACKGROUND_IMAGE = R.drawable.bg_duck_loading;
}
