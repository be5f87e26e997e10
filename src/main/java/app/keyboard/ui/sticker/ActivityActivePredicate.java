/*
 * RxJava filter that ignores the tick value and lets an emission through only while the activity's
 * isActive flag is true.
 */
package app.keyboard.ui.sticker;

final class ActivityActivePredicate
    implements io.reactivex.functions.Predicate<Long>
{
    final StickerCategoryActivity activity;

    ActivityActivePredicate(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean test(Long tick)
        throws Exception
    {
        return activity.isActive;
    }
}
