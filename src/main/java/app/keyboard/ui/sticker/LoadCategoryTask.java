package app.keyboard.ui.sticker;

final class LoadCategoryTask implements Runnable {

    final StickerCategoryActivity activity;

    LoadCategoryTask(StickerCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Launches one star, passing false as flyStar's second argument.
        activity.flyStar(activity.createStar(), false);
    }
}
