/*
 * Single-method interface turning one Value into another, so a lambda can implement it.
 */
package app.mapping;

import model.Value;

public interface ValueTransformer {

    Value transform(Value value);

}
