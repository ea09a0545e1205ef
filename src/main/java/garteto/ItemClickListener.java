package garteto;

/**
 * Told which row of a division or township list was tapped.
 */
public interface ItemClickListener {

    <T> void onItemClick(T model, int position);
}
