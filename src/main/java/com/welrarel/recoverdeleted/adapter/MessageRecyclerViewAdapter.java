/*
 * Binds a list of message records to rows of R.layout.message_item, one message per row. Each row
 * shows the message text, its time text and an image decoded from stored bytes. The adapter keeps
 * the list it was given, so later changes to that list only appear after a notify call on the
 * adapter.
 */
package com.welrarel.recoverdeleted.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;
import com.welrarel.recoverdeleted.data.DbBitmapUtility;
import com.welrarel.recoverdeleted.model.Messages;

import java.util.List;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<MessageRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<Messages> displayMessageList;

    public MessageRecyclerViewAdapter(Context context, List<Messages> displayMessageList) {
        this.context = context;
        this.displayMessageList = displayMessageList;
    }

    @Override
    public int getItemCount() {
        return displayMessageList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Messages message = displayMessageList.get(position);
        holder.mTextMessage.setText(message.getMessage());
        holder.mTextTime.setText(message.getTimings());

        // The bytes are decoded again on every bind, including when a recycled row scrolls back
        // into view.
        Bitmap profile_image = DbBitmapUtility.getImage(message.getImage());
        holder.profile_image.setImageBitmap(profile_image);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_item, parent, false);
        return  new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTextMessage;
        public TextView mTextTime;
        public ImageView profile_image;

        public ViewHolder(View itemView) {
            super(itemView);
            // A click listener is attached, but onClick has an empty body, so tapping a message
            // row does nothing.
            itemView.setOnClickListener(this);
            mTextMessage = itemView.findViewById(R.id.theMessage);
            mTextTime = itemView.findViewById(R.id.theTime);
            profile_image = itemView.findViewById(R.id.profile_image);
        }

        @Override
        public void onClick(View view) {
        }
    }



}
