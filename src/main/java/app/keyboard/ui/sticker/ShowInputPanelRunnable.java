/*
 * Asks the fragment's callback to show the input panel, then sends message 1 to the fragment's
 * handler half a second later.
 */
package app.keyboard.ui.sticker;

final class ShowInputPanelRunnable
    implements Runnable
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void run()
    {
        fragment.callback.showInputPanel();
        fragment.handler.sendEmptyMessageDelayed(1, 500L);
    }

    ShowInputPanelRunnable(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
}
