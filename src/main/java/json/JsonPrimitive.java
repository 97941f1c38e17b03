package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Java primitive, or a Java primitive
 * wrapper type.
 *
 * <p>Primitive values can be Boolean, Number, or String.
 */
public final class JsonPrimitive extends JsonElement {
    /**
     * Never null, since every constructor rejects null; the null checks in equals and hashCode
     * therefore never fire for instances built here.
     */
    public final Serializable value;

    /**
     * Create a primitive containing a boolean value.
     *
     * @param value the value to create the primitive with
     */
    public JsonPrimitive(Boolean value) { this.value = Objects.requireNonNull(value); }
    /**
     * Create a primitive containing a {@link Number}.
     *
     * @param value the value to create the primitive with
     */
    public JsonPrimitive(Number value) { this.value = Objects.requireNonNull(value); }
    /**
     * Create a primitive containing a String value.
     *
     * @param value the value to create the primitive with
     */
    public JsonPrimitive(String value) { this.value = Objects.requireNonNull(value); }

    /**
     * Convenience method to check if a primitive is integral.
     * That is, whether the value of the field can be equal to an infinite series of integers.
     * Floats and Doubles can, for the purpose of this function, exist in infinitely many numerical states,
     * regardless of whether they have an integral value.
     *
     * @param primitive primitive to check
     * @return {@code true} if the value of the field is equivalent to an integer,
     * {@code false otherwise}.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        // Only whole-number wrapper types count as integral; a Double holding 3.0 still returns
        // false.
        if (primitive.value instanceof Number value) {
            return value instanceof BigInteger || value instanceof Long ||
                   value instanceof Integer || value instanceof Short ||
                   value instanceof Byte;
        }
        return false;
    }

    /**
     * Get this element as a boolean value.
     */
    public final boolean getAsBoolean() {
        // A Boolean is returned directly; any other value goes through its string form, so a
        // number always yields false.
        if (value instanceof Boolean flag) return flag;
        // Any other value is parsed from its string form.
        return Boolean.parseBoolean(getAsString());
    }

    /**
     * Get this element as a Number.
     */
    public final Number getAsNumber() {
        // String values are wrapped lazily as a number on each call rather than parsed once.
        return value instanceof String s ? new com.google.gson.internal.LazilyParsedNumber(s) : (Number) value;
    }

    /**
     * Get this element as a String.
     */
    public final String getAsString() {
        // Numbers are rendered through getAsNumber so string-backed numbers and real numbers print
        // the same way.
        if (value instanceof Number)    return getAsNumber().toString();
        if (value instanceof Boolean b) return b.toString();
        return (String) value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        JsonPrimitive that = (JsonPrimitive) obj;
        if (value == null) return that.value == null;

        // Integral numbers compare as longs, other numbers as doubles (NaN equals NaN).
        if (isIntegral(this) && isIntegral(that)) {
            // Comparing as long means an Integer 5 and a Long 5 are equal; a BigInteger beyond the
            // long range is truncated before comparison.
            return getAsNumber().longValue() == that.getAsNumber().longValue();
        }
        if (value instanceof Number && that.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = that.getAsNumber().doubleValue();
            // Both sides NaN count as equal here, unlike the plain double comparison.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        if (value == null) return 31;
        long code;
        // Hashing follows the same split as equals so equal integral values of different wrapper
        // types share a hash.
        if (isIntegral(this)) {
            code = getAsNumber().longValue();
        } else if (value instanceof Number) {
            // Non-integral numbers hash by their double bits, matching the double comparison in
            // equals; a whole value hashes as the equal integral number does (5.0 as 5, -0.0 as 0).
            double number = getAsNumber().doubleValue();
            code = number == (long) number ? (long) number : Double.doubleToLongBits(number);
        } else {
            return value.hashCode();
        }
        // Folds the 64-bit code into 32 bits by xoring the high half onto the low half.
        return (int) (code ^ (code >>> 32));
    }
}
