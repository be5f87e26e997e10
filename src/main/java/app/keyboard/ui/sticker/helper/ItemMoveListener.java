package app.keyboard.ui.sticker.helper;

/**
 * Interface for adapter to receive events
 * from the {@link SimpleItemTouchHelperCallback}.
 */
public interface ItemMoveListener {

    /**
     * Called for each drag step with source and target adapter positions; the caller ignores the
     * result.
     */
    boolean onItemMove(int fromPosition, int toPosition);
}
