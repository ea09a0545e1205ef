/*
 * Declares callbacks reporting an item moved or swapped from a source position to a target.
 */
package garteto;

public interface ItemMoveListener {

    void onItemMoved(int source, int target);

    void onItemSwapped(int source, int target);
}
