package app.keyboard.ui.sticker;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RealCall;
import okhttp3.Request;

final class StickerPageFetcher
    implements Runnable
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void run()
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        try
        {
            OkHttpClient okhttpclient;
            Request okhttprequest;
            Request.Builder requestbuilder;
            okhttpclient = new OkHttpClient();
            okhttpclient.a().a(10L, TimeUnit.SECONDS);
            requestbuilder = new Request.Builder();
            okhttprequest = requestbuilder.a((new StringBuilder("https://www.stickers.example/api/v2/stickercates/")).append(stickercategoryfragment.categoryId).append("?page=").append(stickercategoryfragment.pageNumber).append("&limit=10").toString()).a();
            RealCall.newRealCall(okhttpclient, okhttprequest, false).enqueue(new StickerPageCallback(stickercategoryfragment));
        }
        catch(Exception exception)
        {
            ThrowableExtension.a(exception);
            stickercategoryfragment.setLoadingState(false, false);
        }
    }

    StickerPageFetcher(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }
}
