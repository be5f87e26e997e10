package app.keyboard.ui.sticker;

final class ShowInputPanelRunnable
    implements Runnable
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void run()
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        stickercategoryfragment.callback.showInputPanel();
        stickercategoryfragment.handler.sendEmptyMessageDelayed(1, 500L);
    }

    ShowInputPanelRunnable(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }
}
