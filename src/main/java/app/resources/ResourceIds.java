package app.resources;

/**
 * Holds fifteen consecutive ids, 2130969003 through 2130969017, each one above the last.
 */
public final class ResourceIds {
    // Resource ids, kept as raw values in their original order
    public static final int[] resourceIds = {
                2130969003, 2130969004, 2130969005, 2130969006, 2130969007,
                2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
                2130969013, 2130969014, 2130969015, 2130969016, 2130969017
            };
}
