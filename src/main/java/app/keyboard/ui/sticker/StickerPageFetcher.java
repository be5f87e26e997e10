package app.keyboard.ui.sticker;


import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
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
            okhttpclient = okhttpclient.newBuilder().connectTimeout(10L, TimeUnit.SECONDS).build();
            requestbuilder = new Request.Builder();
            okhttprequest = requestbuilder.url((new StringBuilder("https://www.stickers.example/api/v2/stickercates/")).append(stickercategoryfragment.categoryId).append("?page=").append(stickercategoryfragment.pageNumber).append("&limit=10").toString()).build();
            okhttpclient.newCall(okhttprequest).enqueue(new StickerPageCallback(stickercategoryfragment));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            stickercategoryfragment.setLoadingState(false, false);
        }
    }

    StickerPageFetcher(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }
}
