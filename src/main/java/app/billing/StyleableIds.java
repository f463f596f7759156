/*
 * Declares four public static int arrays of fixed resource id values; the class has no methods and
 * only these fields.
 */
package app.billing;

public final class StyleableIds {
    public static final int[] attrsFirst = {2130968978, 2130968979, 2130968980};
    public static final int[] attrsSecond = {16842901, 16843087, 2130968626, 2130968628, 2130969319, 2130969508};
    public static final int[] speedometerAttrs = {2130968862, 2130969241, 2130969281, 2130969282, 2130969340, 2130969353, 2130969354};
    public static final int[] thermometerAttrs = {2130969065, 2130969247, 2130969289, 2130969335};
}
