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
        StickerDetailActivity stickerdetailactivity = activity;
        Intent intent = new Intent(stickerdetailactivity, StickerAuthorActivity.class);
        intent.putExtra("author_id", stickerdetailactivity.sticker.getAuthor_id());
        intent.putExtra("icon", stickerdetailactivity.sticker.getAuthor_top_img());
        intent.putExtra("name", stickerdetailactivity.sticker.getAuthor_name());
        stickerdetailactivity.startActivity(intent);
    }

    AuthorClickListener(StickerDetailActivity stickerdetailactivity)
    {
        activity = stickerdetailactivity;
    }
}
