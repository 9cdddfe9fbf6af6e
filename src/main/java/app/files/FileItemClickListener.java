/*
 * Reports a tap on a file card to the adapter's ImageClickListener, passing the row position
 * captured at bind time.
 */
package app.files;

import android.view.View;

import java.io.File;

public final class FileItemClickListener implements View.OnClickListener {

    public final FileAdapter adapter;

    public final int position;

    public FileItemClickListener(final FileAdapter adapter, final int position, final File file) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }

}
