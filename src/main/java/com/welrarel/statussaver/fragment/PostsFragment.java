/*
 * Shows the media saved for posts in a pull-to-refresh RecyclerView and launches FullViewActivity
 * for a tapped file row. Loading happens only in getAllFiles, which onResume and the swipe
 * listener both call. On API 29 it queries MediaStore images and videos under a Posts relative
 * path; on all other versions it reads AppUtils.postsDir through File.listFiles. Every call builds
 * a new list and adapter and then decides between the list and the empty layout. The lifecycle
 * order of onCreateView before onResume means the views are bound before the first load.
 */
package com.welrarel.statussaver.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrarel.R;
import com.welrarel.statussaver.activity.FullViewActivity;
import app.files.FileAdapter;
import com.welrarel.statussaver.adapter.GalleryAdapter;
import app.callbacks.ImageClickListener;
import app.statussaver.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the ImageClickListener handed to FileAdapter, receiving row positions in onItemClick.
 */
public class PostsFragment extends Fragment implements ImageClickListener {

    View view;
    /**
     * Set in onAttach; the content resolver, both adapters and the viewer Intent all use it.
     */
    Context mActivity;
    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView rv_fileList;
    private LinearLayout empty_layout;

    /**
     * Populated only when the folder branch runs; its indices match the positions FileAdapter
     * passes to onItemClick.
     */
    private ArrayList<File> fileArrayList;
    /**
     * Populated only on API 29: images are added before videos.
     */
    private ArrayList<Uri> uriArrayList;
    private FileAdapter fileListAdapter;
    private GalleryAdapter galleryAdapter;

    /**
     * The framework re-instantiates fragments through this public no-argument constructor.
     */
    public PostsFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context is ignored, and mActivity then keeps whatever it held before.
        if (context instanceof Activity) {
            this.mActivity = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        view = inflater.inflate(R.layout.fragment_posts, container, false);

        rv_fileList = view.findViewById(R.id.rv_fileList);
        swipe_refresh = view.findViewById(R.id.swiperefresh);
        empty_layout = view.findViewById(R.id.empty_layout);

        AppUtils.createDirectories();

        // getAllFiles finishes on the main thread before setRefreshing(false), so the spinner
        // stops only once the new data is shown.
        swipe_refresh.setOnRefreshListener(() -> {
            getAllFiles();
            swipe_refresh.setRefreshing(false);
        });

        return view;
    }

    /**
     * Replaces the list and adapter on each call without keeping earlier results. Only SDK_INT
     * equal to API 29 uses MediaStore; every lower and higher version reads the folder.
     */
    private void getAllFiles() {

        // Android 10 reads saved media through MediaStore
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){

            // Initialize ImageData and VideoData ArrayList
            uriArrayList = new ArrayList<>();

            // Exceptions from either query land in the catch, and Uris gathered before the failure
            // are still displayed; for example, two images read before the video query fails give
            // two rows.
            try{

                // Fetch Image from local storage

                //Relative path selection
                String selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
                // LIKE with % on both sides matches any relative path containing this text, so
                // "Pictures/Welrarel/Posts/" and any subfolder below it are both picked up.
                String[] selectionArgs = new String[] {"%Pictures/Welrarel/Posts%"};

                // RELATIVE_PATH is a MediaColumns column common to images and videos, so this one
                // selection works for both queries.
                ContentResolver contentResolver = mActivity.getContentResolver();

                // get list of images from MediaStore using contentResolver
                Cursor imageCursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        null
                );

                // Iterate through cursor and add Uri of image to ImageData ArrayList
                if (imageCursor.moveToFirst()) {
                    do {
                        // Only _ID is used from the full-column cursor; no sort order is given, so
                        // rows follow the provider's default order.
                        long id = imageCursor.getLong(imageCursor .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        uriArrayList.add(contentUri);
                    } while (imageCursor.moveToNext());
                }
                imageCursor.close();


                //Videos
                Cursor vidCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, // Retrieve video files present in external storage
                        null,
                        selection,
                        selectionArgs,
                        null);
                // Iterate through cursor and add Uri of video to ImageData ArrayList
                if (vidCursor.moveToFirst()) {
                    do {
                        long id = vidCursor.getLong(vidCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        // Ids are appended to the video collection, so a video and an image with
                        // the same numeric id still yield different Uris.
                        Uri frameUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        uriArrayList.add(frameUri);
                    } while (vidCursor.moveToNext());
                }
                vidCursor.close();


            }catch (Exception e){
                e.printStackTrace();
            }

            // Created even after a failed query, so an empty result shows the empty layout. Unlike
            // FileAdapter, it receives no click listener here.
            galleryAdapter = new GalleryAdapter(mActivity, uriArrayList);

            rv_fileList.setAdapter(galleryAdapter);

            // The empty layout shows only when nothing was found; otherwise the list shows.
            if (galleryAdapter.getItemCount() == 0) {
                // INVISIBLE keeps the RecyclerView's layout space while hiding it.
                rv_fileList.setVisibility(View.INVISIBLE);
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                rv_fileList.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);
            }
        }

        //Other Android versions read the folder directly
        else {
            // Fetch files from local storage

            // Initialize ImageData ArrayList
            fileArrayList = new ArrayList<>();

            try {
                // A missing or unreadable folder makes listFiles return null, which yields an
                // empty list and the empty layout. Directory entries are included, in file-system
                // order.
                File[] files = AppUtils.postsDir.listFiles();

                if (files != null) {
                    fileArrayList.addAll(Arrays.asList(files));
                }

                // Initialize FileListAdapter Constructor
                fileListAdapter = new FileAdapter(mActivity, fileArrayList, this);

                rv_fileList.setAdapter(fileListAdapter);

                if (fileListAdapter.getItemCount() == 0) {
                    rv_fileList.setVisibility(View.INVISIBLE);
                    empty_layout.setVisibility(View.VISIBLE);
                } else {
                    rv_fileList.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // If anything above throws, the adapter and visibility stay as the previous load
                // left them.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Open FullViewActivity
        Intent iFullView = new Intent(mActivity, FullViewActivity.class);
        // The list goes into the Intent as a Serializable extra, alongside the tapped index; a tap
        // on the first row sends Position 0.
        iFullView.putExtra("ImageDataFile", fileArrayList);
        iFullView.putExtra("Position", position);

        startActivity(iFullView);
    }

    @Override
    public void onResume() {
        // Called after onCreateView whenever the fragment resumes, so newly saved posts show up
        // without a swipe.
        super.onResume();

        // Reload saved files
        getAllFiles();
    }
}
