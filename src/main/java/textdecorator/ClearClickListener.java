/*
 * Empties the decorator input field on each click, looking it up again under the root view passed
 * in at construction.
 */
package textdecorator;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.welrarel.R;

public final class ClearClickListener implements View.OnClickListener {
    private final View view;

    public ClearClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ((TextInputEditText) this.view.findViewById(R.id.inputText_decorator)).setText("");
    }
}
