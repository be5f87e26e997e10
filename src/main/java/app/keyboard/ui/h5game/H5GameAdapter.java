/*
 * RecyclerView adapter for the game list, where each GameInfo's vividType chooses its row. Type 1
 * inflates a game row; its thumbnail loads through the shared Glide RequestManager and its play
 * button reports to the OnGameActionListener. Type 1000 shows the load-error row, whose try-again
 * link calls onRetry. The holder of that error row is kept in errorViewHolder so the activity can
 * animate it.
 */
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

public class H5GameAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>
{

    public H5GameAdapter(Context context, RequestManager imageLoader)
    {
        games = new ArrayList<>();
        this.context = context;
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(OnGameActionListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The row type comes straight from the data, so only the values handled in
        // onCreateViewHolder give a row.
        return games.get(position).vividType;
    }

    @Override
    @NonNull
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
        default:
            holder = null;
            break;

        case 1000: 
            holder = LoadErrorViewHolder.create(inflater, parent);
            break;

        case 1:
            View view = inflater.inflate(R.layout.game_view_item, parent, false);
            holder = new GameViewHolder(view);
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull android.support.v7.widget.RecyclerView.ViewHolder viewHolder, int position)
    {
        if (viewHolder instanceof GameViewHolder)
        {
            GameViewHolder gameViewHolder = (GameViewHolder)viewHolder;
            GameInfo game = games.get(position);
            imageLoader.load(game.thumbnailUrl).into(gameViewHolder.icon);
            gameViewHolder.description.setText(game.description);
            gameViewHolder.title.setText(game.name);
            // A new listener is made on each bind, so a recycled row always reports the game it
            // currently shows.
            gameViewHolder.playButton.setOnClickListener(new GameClickListener(this, game));
            return;
        }
        if (viewHolder instanceof LoadErrorViewHolder)
        {
            LoadErrorViewHolder errorHolder = (LoadErrorViewHolder)viewHolder;
            // Only the most recently bound error row is remembered, and the activity's onRetry
            // animates just that one.
            errorViewHolder = errorHolder;
            errorHolder.tryAgainTextView.setOnClickListener(new RetryClickListener(this));
            // scheduleRetry runs each time the error row is bound.
            errorHolder.scheduleRetry();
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
    /**
     * Set by the activity. GameClickListener and RetryClickListener read it when a click happens.
     */
    OnGameActionListener clickListener;
    /**
     * Null until an error row has been bound.
     */
    LoadErrorViewHolder errorViewHolder;

/**
 * Looks up a game row's four views once when the row is inflated, so binding only sets their
 * content.
 */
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
     * Callbacks the hosting activity implements: onGameClick receives the tapped game, and onRetry
     * comes from the error row's try-again link.
     */
    static interface OnGameActionListener
    {

        public abstract void onGameClick(GameInfo game);

        public abstract void onRetry();
    }

}
