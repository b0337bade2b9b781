package app.profile.ui;

import app.dispatch.EditionLambdaHolder;

public abstract class PlaceholderHolder {
    public static final r1.c_2 PlaceholderContent;

    static {
        // Built once when the class loads, so every use shares this single r1.c_2.
        EditionLambdaHolder lambda = new EditionLambdaHolder(9);
        PlaceholderContent = new r1.c_2(lambda, false, 738811991);
    }
}
