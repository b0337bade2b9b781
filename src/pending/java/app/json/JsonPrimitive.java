/*
 * Wraps one JSON scalar, a Boolean, Number or String that the constructors never allow to be null,
 * and offers number and string views of it. Equality is by value rather than by Java type.
 * Integral numbers compare as longs, other numbers compare as doubles with NaN equal to NaN, and
 * anything else falls back to the wrapped object's equals. hashCode follows the same three-way
 * split.
 */
package app.json;

import internal.LazyParsedNumber;

import java.util.Objects;

import java.io.Serializable;
import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. A Double 2.0 or the string
     * "2" does not.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable serializable = primitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            // A string value is returned wrapped in a LazyParsedNumber. A Boolean value reaches
            // the exception below.
            return new LazyParsedNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            // A number's text is its own toString, so Integer 5 gives "5" and Double 5.0 gives
            // "5.0".
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + String.valueOf(serializable.getClass()));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            Serializable serializable = this.value;
            Serializable serializable2 = jsonPrimitive.value;
            if (serializable == null) {
                return serializable2 == null;
            } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                // Comparing as longs makes Integer 7, Long 7 and BigInteger 7 all equal one
                // another.
                return getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
            } else if (!(serializable instanceof Number) || !(serializable2 instanceof Number)) {
                // This branch is reached when at least one side is not a Number. So the string "7"
                // never equals the number 7, and Booleans compare with Boolean.equals.
                return serializable.equals(serializable2);
            } else {
                // Mixed or fractional numbers compare as doubles, so Integer 1 equals Double 1.0.
                // NaN is treated as equal to NaN here, which == alone would reject.
                double doubleValue = getAsNumber().doubleValue();
                double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
                if (doubleValue == doubleValue2) {
                    return true;
                }
                if (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long longValue = getAsNumber().longValue();
            // Folds the 64-bit value into 32 bits by XOR-ing its high and low halves, as
            // Long.hashCode does, so 1 hashes to 1.
            return (int) (longValue ^ (longValue >>> 32));
        } else if (serializable instanceof Number) {
            // Non-integral numbers hash from their double bit pattern, folded the same way as
            // Double.hashCode.
            long doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        } else {
            return serializable.hashCode();
        }
    }
}
