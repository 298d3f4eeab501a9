/*
 * Shows a list of image URLs as a grid of cells. onCreateViewHolder inflates item_wallpaper for
 * each cell. onBindViewHolder loads the URL at that position into the cell's root view and makes a
 * tap on the cell start Preview. The adapter keeps the list it was given, so the cell count is the
 * list's size at each getItemCount call.
 */
package com.jaltevio.gold.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltevio.gold.R;
import com.jaltevio.gold.acts.Preview;

import java.util.ArrayList;

/**
 * One cell per wallpaper URL, its image loaded by Glide. A tap opens Preview with the URL as the
 * "url" extra.
 */
public class AdapterSt extends RecyclerView.Adapter<AdapterSt.Holder> {

    private final ArrayList<String> urls;
    private final Context context;

    public AdapterSt(ArrayList<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the view itself. The
        // layout's root must be an ImageView, since onBindViewHolder casts itemView to one.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The listener captures url, so each bind sets a new listener. A recycled cell then opens
        // the URL it now shows, not the one from its last position.
        final String url = urls.get(position);
        Glide.with(context).load(url).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, Preview.class).putExtra("url", url));
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
