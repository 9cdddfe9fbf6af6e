/*
 * Lists the saved Stories media and reloads it on every resume and every pull-to-refresh. onAttach
 * records the host context, onCreateView binds the views and hooks up StoriesRefreshListener, and
 * loadMedia fills the list. On exactly API 29 the items are MediaStore content URIs shown by
 * UriAdapter. On any other level they are files from AppUtils.storiesDir shown by FileAdapter,
 * which forwards taps to onItemClick.
 */
package app.status;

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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.FileAdapter;
import app.files.UriAdapter;
import app.statussaver.AppUtils;
import com.welrarel.R;
import com.welrarel.statussaver.activity.FullViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.ImageClickListener;

public class StoriesFragment extends androidx.fragment.app.Fragment implements ImageClickListener {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyLayout;
    public View rootView;
    /**
     * Filled only when the host is an Activity; null before onAttach, and loadMedia needs it.
     */
    public Context context;
    /**
     * This same list object is given to FileAdapter, so a tap position in onItemClick indexes into
     * it directly.
     */
    public ArrayList<File> fileList;
    public FileAdapter fileAdapter;
    public UriAdapter uriAdapter;
    public ArrayList<Uri> uriList;

    @Override
    public final void onResume() {

        super.onResume();
        loadMedia();

    }

    /**
     * Finishes before returning and requires context and the views from onCreateView to be set.
     */
    public final void loadMedia() {

        // On Android 10 the saved media is read through the MediaStore
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {

            // Only API 29 enters here; both earlier and later levels use the directory listing.
            uriList = new ArrayList<>();
            try {

                // Wrapped in % on both ends, the pattern matches any RELATIVE_PATH containing the
                // Stories folder path, nested folders included.
                final String WHERE_CONDITION = MediaStore.MediaColumns.RELATIVE_PATH + " like ? ";
                final String[] params = new String[]{"%Pictures/Welrarel/Stories" + "%"};

                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, WHERE_CONDITION, params, null);
                if (cursor.moveToFirst()) {
                    do {
                        long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        // Appending each row's _ID to the collection URI builds the item's content
                        // URI; no other column is read.
                        Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        uriList.add(imageUri);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // The video query runs second, so videos sit after every image in uriList.
                cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, WHERE_CONDITION, params, null);
                if (cursor.moveToFirst()) {
                    do {
                        long videoId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                        uriList.add(videoUri);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                // Items collected before the exception are kept and the adapter is still set, so a
                // partial list shows instead of a crash.
                e.printStackTrace();
            }

            uriAdapter = new UriAdapter(context, uriList);
            recyclerView.setAdapter(uriAdapter);
            // With nothing found the list goes INVISIBLE but keeps its space and the empty view
            // shows; otherwise the empty view is GONE.
            if (uriAdapter.getItemCount() == 0) {

                recyclerView.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } else {

            fileList = new ArrayList<>();
            try {

                // null from listFiles, for a missing or unreadable directory, is handled as empty;
                // entries keep the file system's order, unsorted.
                File[] files = AppUtils.storiesDir.listFiles();
                if (files != null)
                    fileList.addAll(Arrays.asList(files));
                fileAdapter = new FileAdapter(context, fileList, this);
                recyclerView.setAdapter(fileAdapter);
                if (fileAdapter.getItemCount() == 0) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failure here skips the adapter swap, so the previous load stays on screen.
                e.printStackTrace();
            }

        }

    }

    @Override
    public final void onItemClick(int position) {

        Intent intent = new Intent(context, FullViewActivity.class);
        // The full list is sent with the tapped index, giving the full view every item and which
        // one was selected.
        intent.putExtra("ImageDataFile", fileList);
        intent.putExtra("Position", position);
        startActivity(intent);

    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = context;

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_stories, container, false);

        recyclerView = rootView.findViewById(R.id.rv_fileList);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        emptyLayout = rootView.findViewById(R.id.empty_layout);

        // Runs before the first onResume, and so before storiesDir is first listed.
        AppUtils.createDirectories();

        swipeRefresh.setOnRefreshListener(new StoriesRefreshListener(this));
        return rootView;

    }

}
