package app.profile4;

import app.dispatch.EditionLambdaHolder;

public abstract class ConstantsHolder {
    /**
     * Built once during class initialization; every read returns the same instance.
     */
    public static final r1.c_2 sharedConfig;

    static {
        EditionLambdaHolder editionLambdaHolder = new EditionLambdaHolder(10);
        sharedConfig = new r1.c_2(editionLambdaHolder, false, 224507950);
    }
}
