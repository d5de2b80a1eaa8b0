/*
 * Turns a list of saved images into grid cells. onCreateViewHolder inflates item_history for each
 * cell, and onBindViewHolder has Glide load the item's image into that cell. onBindViewHolder also
 * sets a click listener that passes the item's path, not its image, to the HistoryPhotoInterface.
 * The list is held by reference, so after changing it the caller has to call notifyDataSetChanged
 * for the grid to follow.
 */
package com.example.sketchphoto.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sketchphoto.Interfaces.HistoryPhotoInterface;
import com.example.sketchphoto.ModelClass.MyModelClass;
import com.example.sketchphoto.R;

import java.util.ArrayList;

/**
 * One cell per saved image, showing its thumbnail. A tap hands the image's path to the
 * HistoryPhotoInterface.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    ArrayList<MyModelClass> arrayListHistory;
    Context context;
    HistoryPhotoInterface historyPhotoInterface;

    public HistoryAdapter(ArrayList<MyModelClass> arrayListHistory, Context context, HistoryPhotoInterface historyPhotoInterface) {
        this.arrayListHistory = arrayListHistory;
        this.context = context;
        this.historyPhotoInterface = historyPhotoInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The listener captures this item and each bind replaces the listener, so a reused holder
        // reports the item it now shows and not an earlier one.
        final MyModelClass myModelClass = arrayListHistory.get(position);
        Glide.with(context).load(myModelClass.getStrImage()).into(holder.ivHistory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                historyPhotoInterface.onHistoryPhotoClickInterface(myModelClass.getStrPath());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sets how many cells exist; an empty list gives an empty grid.
        return arrayListHistory.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHistory;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHistory = itemView.findViewById(R.id.iv_itemHistory);
        }
    }
}
