package app.profile.ui;

import app.dispatch.EditionLambdaHolder;

public abstract class EmptyContentHolder {
    public static final r1.c_2 EmptyContent;

    static {
        // Built once when the class loads, so every use shares this single r1.c_2.
        EditionLambdaHolder lambda = new EditionLambdaHolder(8);
        EmptyContent = new r1.c_2(lambda, false, -1567318202);
    }
}
