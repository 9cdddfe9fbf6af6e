/*
 * Lists saved files as Glide thumbnails and hands plain taps to a FileListClickInterface together
 * with the bound position and file. A long press starts a platform ActionMode, and its callback
 * drives the whole selection lifecycle: it switches taps into toggling check marks, keeps the
 * title in step with a MainViewModel value, and handles select-all and delete. Delete runs after a
 * confirmation dialog. On API 28 and below it removes the file from disk and then its MediaStore
 * row; from API 29 it deletes through the MediaStore row and queues Uris that need the user's
 * consent. OnNullListener hears when a delete round leaves the list empty. The host Context must
 * be an AppCompatActivity, because it is cast to FragmentActivity, LifecycleOwner,
 * AppCompatActivity and Activity.
 */
package com.welrarel.statussaver.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrarel.R;
import com.welrarel.statussaver.MainViewModel;
import com.welrarel.statussaver.interfaces.FileListClickInterface;
import com.welrarel.statussaver.interfaces.OnNullListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows saved reel files with multi-select through an action mode. Selected files live in
 * selectedFiles, and their count is pushed to MainViewModel as a string for the mode title.
 */
public class RecentReelsAdapter extends RecyclerView.Adapter<RecentReelsAdapter.ViewHolder> {

    /**
     * Assigned in onCreateViewHolder, which runs before any bind, so the click handlers and the
     * action mode callback always find it set. It is scoped to the activity, so the same instance
     * is shared with anything else in that activity that asks for MainViewModel.
     */
    MainViewModel mainViewModel;

    /**
     * True only while the action mode is open: set in onPrepareActionMode and cleared in
     * onDestroyActionMode. While it is true, taps and long presses toggle selection instead of
     * opening a file.
     */
    boolean isEnabled = false;
    /**
     * Set by the select-all menu item and cleared when the mode ends.
     */
    boolean isSelectAll = false;

    /**
     * The first list is the caller's own list, and delete removes items from it directly. Both
     * lists rely on File.equals, which compares path names, for contains and remove.
     */
    ArrayList<File> reelsModelArrayList, selectedFiles = new ArrayList<>();
    Context context;
    private final FileListClickInterface fileListClickInterface;

    /**
     * Called only from the delete handler, and only once that round leaves the list with zero
     * items.
     */
    OnNullListener onNullListener;

    public RecentReelsAdapter(Context context, ArrayList<File> reelsModelArrayList, FileListClickInterface fileListClickInterface, OnNullListener onNullListener) {
        this.context = context;
        this.reelsModelArrayList = reelsModelArrayList;
        this.fileListClickInterface = fileListClickInterface;
        this.onNullListener = onNullListener;

    }

    @Override
    public int getItemCount() {
        // Reads the live list, so files removed during a delete drop out on the next refresh.
        return reelsModelArrayList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recent_reels_card, parent, false);
        // This returns the same instance for the same activity each time, so reassigning it for
        // every new holder changes nothing.
        mainViewModel = ViewModelProviders.of((FragmentActivity) context).get(MainViewModel.class);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        File reels = reelsModelArrayList.get(position);
        Glide.with(context).load(reels.getPath()).into(holder.imageView);

        // The position captured here is the one at bind time; clickItem instead asks the holder
        // for its current position.
        holder.imageView.setOnClickListener(view -> {
            if (isEnabled) {
                clickItem(holder);
            } else {
                fileListClickInterface.getPosition(position, reels);
            }
        });

        // Returning true consumes the long press, so the tap listener does not fire as well. Once
        // the mode is open, a long press behaves like a tap.
        holder.imageView.setOnLongClickListener(view -> {
            if (!isEnabled) {
                holder.imageView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                // The callback captures the pressed holder, so the item that started the mode
                // becomes the first selection.
                ActionMode.Callback callback = new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        MenuInflater menuInflater = mode.getMenuInflater();
                        menuInflater.inflate(R.menu.contextmenu, menu);
                        return true;
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        // Turning selection on before clickItem is what makes later taps toggle
                        // instead of open.
                        isEnabled = true;
                        clickItem(holder);
                        // Every count pushed through setFile rewrites the title; selecting a third
                        // file, for example, formats "3" into the no_of_selected string.
                        mainViewModel.getFile().observe((LifecycleOwner) context, s -> {
                            mode.setTitle(String.format(context.getResources().getString(R.string.no_of_selected), s));
                        });
                        return true;
                    }


                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_delete:
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                alertDialog.setMessage(R.string.deleteAllSaved);
                                // The whole delete round runs inside the positive button, so
                                // nothing is deleted until the user confirms.
                                alertDialog.setPositiveButton(R.string.yes, (dialogInterface, i) -> {

                                    listUri.clear();
                                    exceptionOccured = false;
                                    // The loop walks selectedFiles but removes only from
                                    // reelsModelArrayList, so the list being iterated never
                                    // changes under it.
                                    for(File myFile:selectedFiles) {
                                        // The two version branches meet at P and Q, so together
                                        // they cover every API level.
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                            // The MediaStore row is looked up only when the disk
                                            // delete succeeds; if it fails, both the file and its
                                            // row stay.
                                            if (myFile.delete()) {
                                                // Files ending ".jpg", ".jpeg" or ".png", in any case,
                                                // are looked up in the Images table. Every other file
                                                // is treated as video.
                                                String lowerPath = myFile.getPath().toLowerCase();
                                                if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")) {
                                                    try {
                                                        String[] projection = new String[]{MediaStore.Images.Media._ID};
                                                        // Rows are matched on the DATA column holding the
                                                        // absolute path, and the first match's _ID becomes
                                                        // the content Uri; an _ID of 42 gives
                                                        // EXTERNAL_CONTENT_URI with /42 appended.
                                                        String selection = MediaStore.Images.Media.DATA + " = ?";
                                                        String[] selectionArgs = new String[]{myFile.getAbsolutePath()};
                                                        ContentResolver contentResolver = context.getContentResolver();
                                                        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                                                        if (c.moveToFirst()) {
                                                            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                                            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                                            contentResolver.delete(deleteUri, null, null);
                                                            Log.d("RecentReelsAdapter", "Inside deleting");
                                                        }
                                                        c.close();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    try {
                                                        String[] projection = new String[]{MediaStore.Video.Media._ID};
                                                        String selection = MediaStore.Video.Media.DATA + " = ?";
                                                        String[] selectionArgs = new String[]{myFile.getAbsolutePath()};
                                                        ContentResolver contentResolver = context.getContentResolver();
                                                        Cursor c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                                                        if (c.moveToFirst()) {
                                                            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                                            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                                            contentResolver.delete(deleteUri, null, null);
                                                        }
                                                        c.close();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // On API 28 and below the item leaves the list only once
                                            // the file is gone from disk.
                                            if (!myFile.exists()) {
                                                reelsModelArrayList.remove(myFile);
                                            }
                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            // From API 29 the app removes files only through their
                                            // MediaStore rows, so only a SecurityException thrown
                                            // by the delete call is handled here.
                                            try{
                                                String lowerPath = myFile.getPath().toLowerCase();
                                                if(lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png")){
                                                    String[] projection = new String[]{MediaStore.Images.Media._ID};
                                                    final String selection = MediaStore.Images.Media.DATA + " = ?";
                                                    final String[] selectionArgs = new String[]{myFile.getAbsolutePath()};
                                                    ContentResolver resolver = context.getContentResolver();
                                                    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null, null);
                                                    if(cursor.moveToFirst()){
                                                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                                        // The Uri is stored before the delete because the
                                                        // delete is the call that throws for files the app
                                                        // does not own. The catch block then reads cachedUri
                                                        // to know which Uri to queue.
                                                        cachedUri = uri;
                                                        // Closing before the delete keeps the cursor from
                                                        // staying open if the delete throws.
                                                        cursor.close();
                                                        resolver.delete(uri,null,null);
                                                    }
                                                    else {
                                                        cursor.close();
                                                        Log.d("RecentReelsAdapter", " Image File Not Found in Mediastore DB");
                                                        // Skipping ahead leaves a file with no row both on
                                                        // disk and in the list.
                                                        continue;
                                                    }
                                                }else {
                                                    String[] projection = new String[]{MediaStore.Video.Media._ID};
                                                    final String selection = MediaStore.Video.Media.DATA + " = ?";
                                                    final String[] selectionArgs = new String[]{myFile.getAbsolutePath()};
                                                    ContentResolver resolver = context.getContentResolver();
                                                    Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null, null);
                                                    if(cursor.moveToFirst()){
                                                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                                        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                                        cachedUri = uri;
                                                        cursor.close();
                                                        resolver.delete(uri,null,null);
                                                    }else{
                                                        cursor.close();
                                                        Log.d("RecentReelsAdapter", " Video File Not Found in Mediastore DB");
                                                        continue;
                                                    }
                                                }
                                                // This line is reached only when the row was found
                                                // and no SecurityException was thrown, so files
                                                // needing consent or with no row stay in the list.
                                                reelsModelArrayList.remove(myFile);
                                            }catch(SecurityException e){
                                                // The flag lets consent for all blocked files be
                                                // asked once, after the loop, instead of once per
                                                // file.
                                                exceptionOccured = true;
                                                if(e instanceof RecoverableSecurityException){
                                                    // A RecoverableSecurityException means the user can
                                                    // allow the delete, so its Uri is queued. Any other
                                                    // SecurityException is rethrown as a
                                                    // RuntimeException, which ends the round before
                                                    // mode.finish runs.
                                                    listUri.add(cachedUri);
                                                } else {
                                                    throw new RuntimeException(e.getMessage(),e);
                                                }
                                            }
                                        }
                                    }
                                    if(exceptionOccured){
                                        // On API 29 the version check inside
                                        // requestDeletePermission skips the request, so queued
                                        // Uris get no prompt there.
                                        requestDeletePermission(listUri);
                                    }
                                    // For example, if three of three files are removed, the size
                                    // is zero and the host is told the list is now empty.
                                    if (reelsModelArrayList.size() == 0) {
                                        onNullListener.onEmpty();
                                    }
                                    // Finishing the mode calls onDestroyActionMode, and its
                                    // notifyDataSetChanged is what redraws the list after
                                    // removals.
                                    mode.finish();
                                });
                                // Declining only closes the dialog; the mode and the current
                                // selection stay as they were.
                                alertDialog.setNegativeButton(R.string.no, (dialogInterface, i) -> {

                                });
                                alertDialog.create().show();
                                break;

                            case R.id.menu_select_all:
                                // Select-all works as a toggle. With 5 of 5 items selected it
                                // clears to 0; with 3 of 5 it clears and then adds all 5, and the
                                // clear first keeps duplicates out.
                                if (selectedFiles.size() == reelsModelArrayList.size()) {
                                    isSelectAll = false;
                                    selectedFiles.clear();
                                } else {
                                    isSelectAll = true;
                                    selectedFiles.clear();
                                    selectedFiles.addAll(reelsModelArrayList);
                                }
                                mainViewModel.setFile((String.valueOf(selectedFiles.size())));
                                // A full rebind is needed because the check marks are redrawn from
                                // selectedFiles in onBindViewHolder.
                                notifyDataSetChanged();
                                break;
                        }
                        // Returns true for every id, including ones that neither case handles.
                        return true;
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // Every piece of selection state is reset here, so the next long press
                        // starts from nothing.
                        isEnabled = false;
                        isSelectAll = false;
                        selectedFiles.clear();
                        // This removes every observer of getFile tied to this activity, not just
                        // the one this callback added.
                        mainViewModel.getFile().removeObservers((LifecycleOwner) context);
                        notifyDataSetChanged();
                    }
                };

                ((AppCompatActivity) view.getContext()).startActionMode(callback);
            } else {
                clickItem(holder);
            }
            return true;
        });


        // On rebind, the check mark follows whether this file is in the selection.
        if (selectedFiles.contains(reels)) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles by the check mark's visibility and not by membership in selectedFiles, then
     * publishes the new count. With 2 files selected, tapping an unchecked cell adds its file and
     * sends "3".
     */
    private void clickItem(ViewHolder holder) {
        // The holder's current adapter position is used, so the file picked matches the row as it
        // is now, not as it was when bound.
        File file = reelsModelArrayList.get(holder.getAdapterPosition());

        if (holder.checkMark.getVisibility() == View.GONE) {
            holder.checkMark.setVisibility(View.VISIBLE);
            selectedFiles.add(file);
        } else {
            holder.checkMark.setVisibility(View.GONE);
            selectedFiles.remove(file);
        }
        mainViewModel.setFile(String.valueOf(selectedFiles.size()));
    }

    /**
     * Holds the thumbnail, the card and the check-mark overlay for one recent_reels_card row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        CardView cardView;
        ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.reels_image_view);
            cardView = itemView.findViewById(R.id.itemView);
            checkMark = itemView.findViewById(R.id.checkMark);

        }

        @Override
        public void onClick(View v) {

        }
    }



    /**
     * Each delete round clears the queued Uris and the flag before it starts.
     */
    List<Uri> listUri = new ArrayList<>();
    /**
     * Set whenever a SecurityException is caught during a delete round; after the loop it decides
     * whether consent is requested.
     */
    boolean exceptionOccured = false;
    /**
     * The content Uri last chosen for deletion on API 29 and up, which the catch block reads when
     * a delete fails.
     */
    Uri cachedUri;
    /**
     * From API 30, builds one system consent request that covers every queued Uri and launches it
     * from the host Activity. Below API 30 it does nothing.
     */
    private void requestDeletePermission(List<Uri> uriList){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(context.getContentResolver(),uriList);
            try{
                // Request code 101 is how the host activity's result callback can tell this
                // consent dialog apart; no fill-in intent or flags are passed.
                ActivityCompat.startIntentSenderForResult((Activity) context,pendingIntent.getIntentSender(),101,null,0,0,0,null);
            }catch (IntentSender.SendIntentException exception){
                exception.printStackTrace();
            }
        }
    }

}
