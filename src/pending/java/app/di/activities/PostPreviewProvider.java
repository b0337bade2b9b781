/*
 * Supplies, on each invoke, one of the activity's view-model inputs picked by kind: 0 gives the
 * default factory, 1 the ViewModelStore, and any other value the creation extras; a
 * ViewModelProvider is built from these three.
 */
package app.di.activities;

import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity;

import kotlin.jvm.functions.Function0;

public final class PostPreviewProvider implements Function0 {

    public final PostPreviewActivity activity;

    public final int kind;

    public PostPreviewProvider(PostPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
