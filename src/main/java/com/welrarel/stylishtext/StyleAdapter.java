/*
 * Binds a list of DataStyle entries to rows that show a name and a value. Tapping a row copies its
 * value text to the clipboard, adds one to a tap counter and shows a dialog with the copied text.
 * The counter is loaded from shared preferences once, in the constructor, and kept in memory
 * afterward. Each tap writes the new total back under the same key, so the count carries across
 * adapter instances.
 */
package com.welrarel.stylishtext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrarel.R;

import java.util.ArrayList;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount and onBindViewHolder see changes made to the caller's
     * list.
     */
    private ArrayList<DataStyle> dataStyles;
    private final static String PREFS_NAME = "MyPrefsFile";
    private final static String COPIED_NUMBER_KEY = "COPIED_NUMBER";
    /**
     * Running total of copy taps; after two taps from a stored 3 it holds 5, and 5 is saved.
     */
    private int numberOfCopiedPressed;

    StyleAdapter(ArrayList<DataStyle> data, Context context) {
        this.dataStyles = data;
        // The count starts at 0 when the key is absent.
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        numberOfCopiedPressed = settings.getInt(COPIED_NUMBER_KEY, 0);
    }

    @NonNull
    public StyleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup theViewGroup, int viewType) {
        final Context theContext = theViewGroup.getContext();
        View itemView;
        itemView = LayoutInflater.from(theContext).inflate(R.layout.stylish_text_row, theViewGroup, false);
        // The listener reads text through this holder, whose TextViews come from the same inflated
        // row, so it sees whatever onBindViewHolder last wrote there.
        final ViewHolder itemViewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View theView)
            {

                ClipboardManager clipboard = (ClipboardManager) theView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently displayed in the row, which is the bound style value.
                ClipData clip = ClipData.newPlainText("label",itemViewHolder.getStyleValue().getText());
                clipboard.setPrimaryClip(clip);
                // Increments in memory first, then persists; apply writes asynchronously without
                // blocking the click.
                numberOfCopiedPressed++;
                final SharedPreferences settings = theContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = settings.edit();
                editor.putInt(COPIED_NUMBER_KEY, numberOfCopiedPressed);
                editor.apply();
                // The dialog is built from the parent's context and shows the same copied text as
                // its message.
                AlertDialog alertDialog = new AlertDialog.Builder(theContext).create();
                alertDialog.setTitle(R.string.copied_title);
                alertDialog.setMessage(itemViewHolder.getStyleValue().getText());
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, theContext.getResources().getString(R.string.ok_on_dialog),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(@NonNull ViewHolder theViewHolder, int thePosition) {
        // Position must be below the list size; both text views read the same list entry.
        theViewHolder.styleName.setText(this.dataStyles.get(thePosition).getStyleName());
        theViewHolder.styleValue.setText(this.dataStyles.get(thePosition).getStyleValue());
    }

    public int getItemCount() {
        return this.dataStyles.size();
    }

    /**
     * Non-static inner class; it caches both row TextViews once so binding skips repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView styleName;
        TextView styleValue;

        TextView getStyleValue() {
            return this.styleValue;
        }

        ViewHolder(View theView)
        {
            super(theView);
            this.styleName = theView.findViewById(R.id.styleName);
            this.styleValue = theView.findViewById(R.id.styleValue);
        }

    }
}
