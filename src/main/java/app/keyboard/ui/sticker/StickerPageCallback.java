package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class StickerPageCallback
    implements Callback
{
    final StickerCategoryFragment fragment;

    StickerPageCallback(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException ioexception)
    {
        ThrowableExtension.a(ioexception);
        fragment.setLoadingState(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response)
        throws IOException
    {
        if(response.a() && response.body != null)
            StickerCategoryFragment.access$1700(fragment, response.body.string());
        else
            fragment.setLoadingState(false, true);
    }
}
