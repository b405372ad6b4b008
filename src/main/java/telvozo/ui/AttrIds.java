package telvozo.ui;

/**
 * Attribute ids of a styleable.
 */
public abstract class AttrIds {
    /**
     * Styleable lookups read attributes by position, so the order of this array matters.
     */
    public static final int[] attrIds = {2130968617, 2130968618, 2130968619, 2130968630, 2130969271};
}
