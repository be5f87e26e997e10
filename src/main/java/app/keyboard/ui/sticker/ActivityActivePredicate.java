package app.keyboard.ui.sticker;

final class ActivityActivePredicate
    implements io.reactivex.b.h<Long>
{
    final StickerCategoryActivity activity;

    ActivityActivePredicate(StickerCategoryActivity stickercategoryactivity)
    {
        activity = stickercategoryactivity;
    }

    @Override
    public final boolean a()
        throws Exception
    {
        return activity.isActive;
    }
}
