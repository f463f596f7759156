package util.text;

/**
 * Builds the short texts the screens show: a note's date line and the step count.
 */
public class StringFormatter {

    /**
     * Gives the three parts one after another, e.g. a date, " at " and a time.
     */
    public static String join(String first, String middle, String last) {
        return first + middle + last;
    }

    /**
     * Appends the number and then the text to the builder and returns the builder's whole string.
     */
    public static String toText(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
