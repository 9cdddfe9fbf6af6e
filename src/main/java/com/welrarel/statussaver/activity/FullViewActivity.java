/*
 * Opens a ViewPager over a serialized list of files from the intent, at the requested page, with a
 * close button and the shared footer hidden. The activity owns the list and the adapter. The
 * adapter reports deletions back through onFileDeleted, which shrinks the list and closes the
 * screen once nothing is left.
 */
package com.welrarel.statussaver.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.binding.ImagePreviewBinding;
import app.files.FullViewPagerAdapter;

import com.welrarel.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pager over the saved files handed in as "ImageDataFile", opened at "Position". Each
 * page carries its own play, share and delete buttons.
 */
public class FullViewActivity extends AppCompatActivity {

    public ImagePreviewBinding binding;
    public ViewPager viewPager;
    public ArrayList<File> files;
    public FullViewPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_view);
        files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        // A missing extra becomes an empty list, which gives a pager with no pages instead of a
        // crash.
        if (files == null) {
            files = new ArrayList<>();
        }
        viewPager = findViewById(R.id.vp_view);
        adapter = new FullViewPagerAdapter(this, files, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
        findViewById(R.id.im_close).setOnClickListener(v -> finish());
        // The pages have their own share and delete buttons.
        findViewById(R.id.lnr_footer).setVisibility(View.GONE);
    }

    // Called by the pager adapter after the file at position was deleted from disk.
    public void onFileDeleted(int position) {
        // remove(int) drops by index, so position must be the deleted file's index in this same
        // list.
        files.remove(position);
        adapter.notifyDataSetChanged();
        if (files.isEmpty()) {
            finish();
        }
    }
}
