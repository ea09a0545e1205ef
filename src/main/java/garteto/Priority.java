/*
 * Three priority levels; ordinal() gives 0, 1 and 2 in declaration order.
 */
package garteto;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

}
