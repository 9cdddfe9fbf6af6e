/*
 * Shows one thumbnail cell per Uri in the list it is given, loading each image with Glide straight
 * from the Uri. Binding also decides whether the cell's play overlay shows, based on the MIME type
 * the ContentResolver reports. It then sets a tap handler that passes the Uri to another app
 * through an ACTION_VIEW intent. The same Context inflates rows, loads images, reaches the
 * resolver and starts that activity.
 */
package com.welrarel.statussaver.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrarel.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after the next notify.
     */
    private ArrayList<Uri> uriArrayList;

    public GalleryAdapter(Context context, ArrayList<Uri> uriArrayList) {
        this.context = context;
        this.uriArrayList = uriArrayList;
    }

    @Override
    public int getItemCount() {
        return uriArrayList.size();
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_file_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryAdapter.ViewHolder holder, int position) {
        Uri uri = uriArrayList.get(position);
        Glide.with(context).load(uri).into(holder.imageView);

        //Show play button if can play this file
        ContentResolver resolver = context.getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The resolver's MIME type is mapped back to an extension, so video/mp4 gives mp4 and
        // shows the overlay, and every other type hides it. Both branches set visibility because
        // recycled holders keep their previous item's state.
        if("mp4".equals(mimeTypeMap.getExtensionFromMimeType(resolver.getType(uri)))){
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.GONE);
        }

        //onClick on ImageView to play or show this file.
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            String mimeType = singleton
                    .hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                    ? singleton.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                    : "*/*";
            intent.setDataAndType(uri, mimeType);
            context.startActivity(intent);
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,playButton;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.pc);
            playButton = itemView.findViewById(R.id.iv_play);

        }
    }
}
