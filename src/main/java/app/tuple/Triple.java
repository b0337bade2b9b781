/*
 * Holds three Object references in final fields, exactly as passed, nulls included.
 */
package app.tuple;

public final class Triple {

    public final Object first;

    public final Object second;

    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
