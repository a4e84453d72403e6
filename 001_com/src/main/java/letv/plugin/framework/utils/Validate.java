package letv.plugin.framework.utils;

public class Validate {

    /**
     * <p>Validate that the expression is {@code true}.</p>
     * <p/>
     * <p>Check if an expression is true. If it is not, throw IllegalArgumentException</p>
     *
     * @param expression the boolean expression to check
     * @param message    the {@link String#format exception message} if invalid, not null
     * @param values     the optional values for the formatted exception message, null array not recommended
     */
    public static void isTrue(final boolean expression, final String message, final Object... values) {
        // The message is only formatted on failure, so a passing check costs no String.format
        // call; a malformed message throws IllegalFormatException instead.
        if (expression == false)
            throw new IllegalArgumentException(String.format(message, values));
    }

}
