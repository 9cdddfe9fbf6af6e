/*
 * Shows a picture under a frame overlay and lets the user switch frames with two horizontal lists.
 * Tapping a category swaps frames to that row of categoryFrames and rebuilds the frame list;
 * tapping a frame sets it as the overlay. Both lists use ItemAdapter, which reads the activity's
 * current frames field at bind time, so a category change creates a new adapter instead of
 * updating the old one. Saving snapshots the framed card on the UI thread and writes the bitmap on
 * a worker thread.
 */
package com.welrarel.profilemaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrarel.R;

import java.util.Objects;

import app.actions.DialogClickListener;
import app.binding.FrameImageBinding;
import app.binding.ProfileMakerBinding;
import app.binding.TextBinding;
import app.statussaver.AppUtils;

/**
 * Profile-picture maker: the picture from the "ImageUri" extra inside a frame template chosen from
 * a small list (a category row above the frames of that category); the save icon stores the framed
 * square in Pictures/Welrarel/Profile Maker.
 */
public class ProfileMakerMain extends AppCompatActivity {
    /**
     * One row per category, in the order of the profile_frame_categories string array.
     * showCategory indexes this by list position, so that array must not have more entries than
     * there are rows here.
     */
    public static final int[][] categoryFrames = {
            {R.drawable.frame_square_red, R.drawable.frame_square_blue},
            {R.drawable.frame_round_green, R.drawable.frame_round_orange},
    };
    public ProfileMakerBinding binding;
    /**
     * Frames of the category shown now; the array is replaced, not edited, on each category
     * change.
     */
    public int[] frames = categoryFrames[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_maker_main);
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.profile_maker_title);

        // A subscriber gets no banner: the ad view is removed from the layout so it takes no
        // space.
        if (!AppUtils.isSubscribed(this)) {
            binding.bannerAd.loadAd(new AdRequest.Builder().build());
        } else {
            binding.mainLayout.removeView(binding.bannerAd);
        }

        // A missing extra gives a null Uri, and setImageURI(null) leaves the picture empty.
        Uri imageUri = getIntent().getParcelableExtra("ImageUri");
        binding.movableImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.movableImage.setImageURI(imageUri);

        String[] categories = getResources().getStringArray(R.array.profile_frame_categories);
        binding.categoriesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.categoriesList.setAdapter(new ItemAdapter(categories.length, 0, categories));
        binding.framesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.framesList.setAdapter(new ItemAdapter(frames.length, 1, categories));
        // The category's first frame is applied at once, so a frame is shown from the start.
        selectFrame(frames[0]);

        binding.saveImage.setOnClickListener(v -> saveFramedPicture());
    }

    public void showCategory(int position) {
        frames = categoryFrames[position];
        // names is only read for kind 0, so the frame list is given null.
        binding.framesList.setAdapter(new ItemAdapter(frames.length, 1, null));
        selectFrame(frames[0]);
    }

    // The frame is the background of the included frame view, which lies over the picture.
    public void selectFrame(int frameRes) {
        binding.frameBinding.frameView.setBackgroundResource(frameRes);
    }

    public void saveFramedPicture() {
        // The card is drawn at its laid-out size on the UI thread before the worker starts. It
        // must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap framed = Bitmap.createBitmap(binding.cardView.getWidth(), binding.cardView.getHeight(), Bitmap.Config.ARGB_8888);
        binding.cardView.draw(new Canvas(framed));
        binding.progressIndicator.show();
        // Only the file write runs off the UI thread; the progress indicator and the toast go back
        // through runOnUiThread.
        new Thread(() -> {
            AppUtils.saveBitmap(this, framed, "/Welrarel/Profile Maker");
            runOnUiThread(() -> {
                binding.progressIndicator.hide();
                Toast.makeText(this, R.string.savedSuccessfully, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.go_back_nocrop);
        builder.setMessage(R.string.go_back_nocrop_message);
        // Up asks for confirmation first: the yes button is handled by DialogClickListener with
        // code 2, and no simply closes the dialog.
        builder.setPositiveButton(R.string.yes, new DialogClickListener(this, 2));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
        return true;
    }

    /**
     * Static entry point that finishes the given screen, for code outside this class.
     */
    public static void onExitConfirmed(ProfileMakerMain profileMakerMain) {
        profileMakerMain.finish();
    }

    /** kind 0: category names (TextBinding rows); kind 1: frames of the shown category. */
    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        public final int count;
        public final int kind;
        public final String[] names;

        public ItemAdapter(int count, int kind, String[] names) {
            this.count = count;
            this.kind = kind;
            this.names = names;
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final ViewDataBinding rowBinding;

            public Holder(ViewDataBinding rowBinding) {
                super(rowBinding.getRoot());
                this.rowBinding = rowBinding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = kind == 0 ? R.layout.category_item_textview : R.layout.frame_item_layout;
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            if (kind == 0) {
                ((TextBinding) holder.rowBinding).textView.setText(names[position]);
                // The position is read at click time, not at bind time, so a recycled row reports
                // its current place in the list.
                holder.itemView.setOnClickListener(v -> showCategory(holder.getBindingAdapterPosition()));
            } else {
                ((FrameImageBinding) holder.rowBinding).frameImage.setImageResource(frames[position]);
                holder.itemView.setOnClickListener(v -> selectFrame(frames[holder.getBindingAdapterPosition()]));
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
