/*
 * Compares the first two arguments as strings and returns String.compareTo's result as a number;
 * for example, "a" against "c" gives -2.
 */
package tagmanager;

import app.lazy.TaggedHolder;

public final class StringCompareFunction implements Invocable {

    @Override
    public final PixieValue invoke(TaggedHolder taggedHolder, PixieValue... pixieValueArr) {
        String s = Operations.asString(pixieValueArr[0]);
        String s2 = Operations.asString(pixieValueArr[1]);
        return new NumberValue((double) s.compareTo(s2));
    }
}
