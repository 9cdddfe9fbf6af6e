/*
 * Supplies the rows of a list of cut layouts. Each row shows one image resource and a width x
 * height label taken by position from two parallel arrays.
 */
package app.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarel.R;

public final class NineCutProgramAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    /**
     * Parallel to heightCounts: position 1 reads 3 and 2, which gives the label "3 x 2". Both
     * arrays hold five entries, so labels exist only for positions 0 to 4.
     */
    public final int[] widthCounts = new int[]{3, 3, 3, 2, 2};
    public final int[] heightCounts = new int[]{3, 2, 1, 2, 1};
    public final int[] images;

    public NineCutProgramAdapter(Context context, int[] images) {
        this.images = images;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public final int getCount() {
        // The row count comes from images alone, so images must hold at most five entries for
        // getView to stay within the label arrays.
        return this.images.length;
    }


    @Override
    public final Object getItem(int position) {
        return position;
    }


    @Override
    public final long getItemId(int position) {
        return position;
    }


    @SuppressLint("ViewHolder")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. The lint annotation
        // above covers that.
        View itemView = this.inflater.inflate(R.layout.nine_cut_programlist, parent, false);
        ImageView ivImage = itemView.findViewById(R.id.imageView1);
        ((TextView) itemView.findViewById(R.id.textView1)).setText(widthCounts[position] + " x " + heightCounts[position]);
        ivImage.setImageResource(images[position]);
        return itemView;
    }

}
