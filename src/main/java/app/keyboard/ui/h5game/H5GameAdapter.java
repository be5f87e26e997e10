package app.keyboard.ui.h5game;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * Lists games, choosing each row's layout from the vivi_type value in its GameInfo.
 */
public class H5GameAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>
{

    public H5GameAdapter(Context context, RequestManager requestmanager)
    {
        games = new ArrayList<>();
        this.context = context;
        imageLoader = requestmanager;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(OnGameActionListener ongameactionlistener)
    {
        clickListener = ongameactionlistener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the item's vividType: 1 for a game row, 1000 for the load-error row.
        return games.get(position).vividType;
    }

    @Override
    @NonNull
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewgroup, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
        // Only types 1 and 1000 get a holder, so every item must carry one of them.
        default:
            holder = null;
            break;

        case 1000: 
            holder = LoadErrorViewHolder.create(inflater, viewgroup);
            break;

        case 1:
            View view = inflater.inflate(R.layout.game_view_item, viewgroup, false);
            holder = new GameViewHolder(view);
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull android.support.v7.widget.RecyclerView.ViewHolder viewholder, int i)
    {
        if (viewholder instanceof GameViewHolder)
        {
            GameViewHolder gameviewholder = (GameViewHolder)viewholder;
            GameInfo gameinfo = games.get(i);
            // Glide's into() replaces any earlier load on this recycled icon view.
            imageLoader.load(gameinfo.thumbnailUrl).into(gameviewholder.icon);
            gameviewholder.description.setText(gameinfo.description);
            gameviewholder.title.setText(gameinfo.name);
            // The listener is rebuilt on each bind so it always refers to this position's game.
            gameviewholder.playButton.setOnClickListener(new GameClickListener(this, gameinfo));
            return;
        }
        if (viewholder instanceof LoadErrorViewHolder)
        {
            LoadErrorViewHolder loaderrorviewholder = (LoadErrorViewHolder)viewholder;
            // Keeps the last bound error row so that onRetry can start its animation.
            errorViewHolder = loaderrorviewholder;
            loaderrorviewholder.tryAgainTextView.setOnClickListener(new RetryClickListener(this));
            loaderrorviewholder.scheduleRetry();
        }
    }

    @Override
    public int getItemCount()
    {
        return games.size();
    }

    private Context context;
    private final ArrayList<GameInfo> games;
    private RequestManager imageLoader;
    private LayoutInflater inflater;
    OnGameActionListener clickListener;
    LoadErrorViewHolder errorViewHolder;

public static class GameViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder
{
        public GameViewHolder(View view)
        {
            super(view);
            icon = (ImageView)view.findViewById(R.id.game_icon);
            title = (TextView)view.findViewById(R.id.game_title);
            description = (TextView)view.findViewById(R.id.game_des);
            playButton = (Button)view.findViewById(R.id.game_play);
        }

        ImageView icon;
        Button playButton;
        TextView title;
        TextView description;
}
    /**
     * Row callbacks: the play button on a game row and the retry text on the error row.
     */
    static interface OnGameActionListener
    {

        public abstract void onGameClick(GameInfo gameinfo);

        public abstract void onRetry();
    }

}
