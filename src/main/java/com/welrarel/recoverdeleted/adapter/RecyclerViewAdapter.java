/*
 * Binds one row per conversation to R.layout.title_row, showing its title, an image decoded from
 * stored bytes and a message text. filterList swaps in a new list and redraws every row, which
 * lets a search narrow what is shown. Tapping a row looks up the record at the tapped position in
 * the current list and starts DisplayMessage, passing the title under the "title" extra.
 */
package com.welrarel.recoverdeleted.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;
import com.welrarel.recoverdeleted.DisplayMessage;
import com.welrarel.recoverdeleted.data.DbBitmapUtility;
import com.welrarel.recoverdeleted.model.Messages;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<Messages> uniqueTitles;

    public RecyclerViewAdapter(Context context, List<Messages> uniqueTitles) {
        this.context = context;
        this.uniqueTitles = uniqueTitles;
    }



    /**
     * The new list replaces the old reference outright. notifyDataSetChanged then rebinds every
     * visible row, because no finer change is reported.
     */
    public void filterList(ArrayList<Messages> filterList)
    {
        uniqueTitles = filterList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return uniqueTitles.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Messages unique = uniqueTitles.get(position);
        holder.titleName.setText(unique.getTitle());
        Bitmap profile_image = DbBitmapUtility.getImage(unique.getImage());
        holder.head_profile.setImageBitmap(profile_image);
        holder.last_message.setText(unique.getMessage());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.title_row, parent, false);
        return  new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleName;
        public ImageView head_profile;
        public TextView last_message;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleName = itemView.findViewById(R.id.theTitle);
            head_profile = itemView.findViewById(R.id.head_profile);
            last_message = itemView.findViewById(R.id.last_message);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION while the list is swapped and not yet laid out again: the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads from the list as it is now, so after filterList the position points into the
            // filtered list, not the full one.
            Messages unique = uniqueTitles.get(position);

            Intent intent = new Intent(context, DisplayMessage.class);
            // Only the title is passed on, so the next screen gets its messages by title and not
            // by row id.
            intent.putExtra("title", unique.getTitle());
            context.startActivity(intent);
        }
    }



}
