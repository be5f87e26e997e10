/*
 * Opens the author screen for the sticker shown in the detail activity, passing the author's id,
 * header image and name as intent extras.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

final class AuthorClickListener
    implements android.view.View.OnClickListener
{
    private final StickerDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, StickerAuthorActivity.class);
        // The sticker is read from the activity at click time, not when the listener is built, so
        // it must be set before the first click.
        intent.putExtra("author_id", activity.sticker.getAuthor_id());
        intent.putExtra("icon", activity.sticker.getAuthor_top_img());
        intent.putExtra("name", activity.sticker.getAuthor_name());
        activity.startActivity(intent);
    }

    AuthorClickListener(StickerDetailActivity activity)
    {
        this.activity = activity;
    }
}
