/*
 * Shows a list of 48 decorative text frames and rewrites every frame around whatever the user
 * types. onCreateView fills the styles list and hands it to a StyleAdapter with this fragment as
 * its listener. It then wires the input field to TextChangeWatcher and the clear button to
 * ClearClickListener. On each change the watcher replaces every item's preview in place by index,
 * then asks the adapter to redraw all rows. The context stored in onAttach feeds the ad path,
 * which skips subscribers and only requests an interstitial when the shared counter returns zero.
 */
package textdecorator;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.welrarel.R;

import java.util.ArrayList;

import app.statussaver.AppUtils;

/**
 * Passed to StyleAdapter as its StyleListener, which is how showInterstitialAd is reached from
 * outside this class.
 */
public class TextDecoratorFragment extends Fragment implements StyleAdapter.StyleListener{
    /**
     * Positions matter because onTextChanged writes to entries by index. Being final, the adapter
     * and the watcher work on one list object, which is refilled each time the view is created.
     */
    public final ArrayList<StyleItem> styles = new ArrayList<>();
    /**
     * Assigned in onAttach. showInterstitialAd reads it, so that method relies on the fragment
     * being attached first.
     */
    public Context context;
    /**
     * Created in onCreateView. The watcher calls notifyDataSetChanged on it, which is only reached
     * after assignment because the watcher is attached after the adapter is built.
     */
    public StyleAdapter styleAdapter;
    public InterstitialAd interstitialAd;

    @Override
    public void showInterstitialAd() {
        // Subscribers return before the counter is touched, so their counter never advances.
        if (AppUtils.isSubscribed(context)){
            return;
        }
        // Each non-subscribed call advances the counter through AppUtils. Only a result of 0 lets
        // this call go on to load an ad; any other value ends it here.
        int adCounter = AppUtils.toggleAdCounter(context);
        if(adCounter != 0){
            return;
        }
        // A fresh default request is built for each load attempt.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, and the outcome goes to InterstitialLoadCallback, which is
        // given this fragment. getString also needs the fragment attached.
        InterstitialAd.load(context, 
                                           getString(R.string.interstitial_ad_id), adRequest, new InterstitialLoadCallback(TextDecoratorFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs the saved state, which is null on a first creation.
        Log.d("onCreateView: ", "onCreateView: " + savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_decorator, container, false);

        // XML
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_decorator);
        // ClearClickListener looks this same id up again from the root view, so renaming it
        // affects both classes.
        EditText inputText = view.findViewById(R.id.inputText_decorator);
        View btnClearTextDecorator = view.findViewById(R.id.btnClearTextDecorator);

        // recyclerview
        recyclerView.setHasFixedSize(true);
        // Vertical list. setHasFixedSize above tells RecyclerView that adapter changes do not
        // resize the list's own bounds.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Add order fixes each style's index, so inserting or reordering here means shifting every
        // index in onTextChanged too. Each frame wraps the word "preview", the same text
        // onTextChanged falls back to for blank input. A recreated view starts the list afresh.
        styles.clear();
        // Index 0. The matching frame in onTextChanged must stay identical apart from the word, or
        // the first keystroke visibly changes the frame.
        styles.add(new StyleItem("Style 1", "★·.·´¯`·.·★ preview ★·.·´¯`·.·★"));
        styles.add(new StyleItem("Style 2", "▁ ▂ ▄ ▅ ▆ ▇ █ preview █ ▇ ▆ ▅ ▄ ▂ ▁"));
        styles.add(new StyleItem("Style 3", "°°°·.°·..·°¯°·._.· preview ·._.·°¯°·.·° .·°°°"));
        styles.add(new StyleItem("Style 4", "¸,ø¤º°`°º¤ø,¸¸,ø¤º° preview °º¤ø,¸¸,ø¤º°`°º¤ø,¸"));
        styles.add(new StyleItem("Style 5", "ıllıllı preview ıllıllı"));
        styles.add(new StyleItem("Style 6", "•?((¯°·._.• preview •._.·°¯))؟•"));
        styles.add(new StyleItem("Style 7", "▌│█║▌║▌║ preview ║▌║▌║█│▌"));

        styles.add(new StyleItem("Style 8", "×º°”˜`”°º× preview ×º°”˜`”°º×"));
        styles.add(new StyleItem("Style 9", "•]••´º´•» preview «•´º´••[•"));
        styles.add(new StyleItem("Style 10", "*•.¸♡ preview ♡¸.•*"));
        styles.add(new StyleItem("Style 11", "╰☆☆ preview ☆☆╮"));
        styles.add(new StyleItem("Style 12", ".•°¤*(¯`★´¯)*¤° preview °¤*(¯´★`¯)*¤°•."));
        styles.add(new StyleItem("Style 13", "(¯´•._.• preview •._.•´¯)"));
        styles.add(new StyleItem("Style 14", "¸„.-•~¹°”ˆ˜¨ preview ¨˜ˆ”°¹~•-.„¸"));

        styles.add(new StyleItem("Style 15", "░▒▓█ preview █▓▒░"));
        // The two spaces before the word match the two spaces kept at index 15 in onTextChanged.
        styles.add(new StyleItem("Style 16", "░▒▓█►─═  preview ═─◄█▓▒░"));
        styles.add(new StyleItem("Style 17", "★彡 preview 彡★"));
        styles.add(new StyleItem("Style 18", "•´¯`•. preview .•´¯`•"));
        styles.add(new StyleItem("Style 19", "§.•´¨'°÷•..× preview ×,.•´¨'°÷•..§"));
        styles.add(new StyleItem("Style 20", "•°¯`•• preview ••´¯°•"));
        styles.add(new StyleItem("Style 21", "(¯`·.¸¸.·´¯`·.¸¸.-> preview <-.¸¸.·´¯`·.¸¸.·´¯)"));
        styles.add(new StyleItem("Style 22", "|!¤*'~``~'*¤!| preview |!¤*'~``~'*¤!|"));
        styles.add(new StyleItem("Style 23", "•._.••´¯``•.¸¸.•` preview `•.¸¸.•´´¯`••._.•"));
        styles.add(new StyleItem("Style 24", "¸„.-•~¹°”ˆ˜¨ preview ¨˜ˆ”°¹~•-.„¸"));

        styles.add(new StyleItem("Style 25", "(¯´•._.• preview •._.•´¯)"));
        styles.add(new StyleItem("Style 26", "••¤(`×[¤ preview ¤]×´)¤••"));
        styles.add(new StyleItem("Style 27", "•´¯`•» preview «•´¯`•"));
        // The leading space is part of the frame and is repeated at index 27 in onTextChanged.
        styles.add(new StyleItem("Style 28", " .o0×X×0o. preview .o0×X×0o."));
        styles.add(new StyleItem("Style 29", "¤¸¸.•´¯`•¸¸.•..>> preview <<..•.¸¸•´¯`•.¸¸¤"));
        styles.add(new StyleItem("Style 30", "—(••÷[ preview ]÷••)—"));
        styles.add(new StyleItem("Style 31", "¸,ø¤º°`°º¤ø,¸ preview ¸,ø¤º°`°º¤ø,¸"));
        styles.add(new StyleItem("Style 32", "`•.¸¸.•´´¯`••._.• preview •._.••`¯´´•.¸¸.•`"));
        styles.add(new StyleItem("Style 33", ",-*' ^ '~*-.,_,.-*~ preview ~*-.,_,.-*~' ^ '*-,"));
        styles.add(new StyleItem("Style 34", "`•.,¸¸,.•´¯ preview ¯`•.,¸¸,.•´"));

        styles.add(new StyleItem("Style 35", "↤↤↤↤↤ preview ↦↦↦↦↦"));
        styles.add(new StyleItem("Style 36", "➶➶➶➶➶ preview ➷➷➷➷➷"));
        styles.add(new StyleItem("Style 37", "↫↫↫↫↫ preview ↬↬↬↬↬"));
        styles.add(new StyleItem("Style 38", "·.¸¸.·♩♪♫ preview ♫♪♩·.¸¸.·"));
        styles.add(new StyleItem("Style 39", "╚»★«╝ preview ╚»★«╝"));
        styles.add(new StyleItem("Style 40", "]|I{•------» preview «------•}I|["));
        styles.add(new StyleItem("Style 41", "▀▄▀▄▀▄ preview ▄▀▄▀▄▀"));
        styles.add(new StyleItem("Style 42", "(-_-) preview (-_-)"));
        styles.add(new StyleItem("Style 43", "•´¯`•. preview .•´¯`•"));
        styles.add(new StyleItem("Style 44", "-漫~*'¨¯¨'*·舞~ preview ~舞*'¨¯¨'*·~漫-"));

        styles.add(new StyleItem("Style 45", "๑۞๑,¸¸,ø¤º°`°๑۩ preview ๑۩ ,¸¸,ø¤º°`°๑۞๑"));
        styles.add(new StyleItem("Style 46", ".•°¤*(¯`★´¯)*¤° preview °¤*(¯´★`¯)*¤°•."));
        styles.add(new StyleItem("Style 47", "••.•´¯`•.•• preview ••.•´¯`•.••"));
        styles.add(new StyleItem("Style 48", "¤¸¸.•´¯`•¸¸.•..>> preview <<..•.¸¸•´¯`•.¸¸¤"));

        // setting adapter
        styleAdapter = new StyleAdapter(styles, view.getContext(), TextDecoratorFragment.this);
        // The list is fully filled before this point, so the adapter starts with all 48 frames
        // showing the default word.
        recyclerView.setAdapter(styleAdapter);


        // input text
        inputText.addTextChangedListener(new TextChangeWatcher());

        // clear text
        btnClearTextDecorator.setOnClickListener(new ClearClickListener(view));

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView in the fragment lifecycle, so the context is in place
        // before any view exists.
        this.context = context;
    }


    /**
     * Rebuilds every preview from the current field text on each change. The other two callbacks
     * only log.
     */
    public final class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int firstIndex, int deletedLength, int addedLength) {
            // Logging only; nothing here reads or changes the text.
            Log.d("beforeTextChanged: ", "beforeTextChanged: " + charSequence + firstIndex + deletedLength + addedLength);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Log.d("onTextChanged: ", "onTextChanged: " + charSequence + start + before + count);
            // Takes the whole field content, not just the changed span described by start, before
            // and count. For example, typing "c" after "ab" gives "abc".
            String name = charSequence.toString();

            // Blank or whitespace-only input falls back to the default word, so clearing via
            // ClearClickListener restores the initial frames. Other text is used untrimmed, so "
            // Jo" keeps its leading space inside the frame.
            if(name.trim().length() == 0) name = "preview";

            // Indices 0 to 47 are hard-coded, so styles must hold at least 48 items, or get throws
            // IndexOutOfBoundsException. Each line overwrites that StyleItem's preview field in
            // place.
            styles.get(0).preview = "★·.·´¯`·.·★ " + name + " ★·.·´¯`·.·★";
            styles.get(1).preview = "▁ ▂ ▄ ▅ ▆ ▇ █ " + name + " █ ▇ ▆ ▅ ▄ ▂ ▁";
            styles.get(2).preview = "°°°·.°·..·°¯°·._.· " + name + " ·._.·°¯°·.·° .·°°°";
            styles.get(3).preview = "¸,ø¤º°`°º¤ø,¸¸,ø¤º° " + name + " °º¤ø,¸¸,ø¤º°`°º¤ø,¸";
            styles.get(4).preview = "ıllıllı " + name + " ıllıllı";
            styles.get(5).preview = "•?((¯°·._.• " + name + " •._.·°¯))؟•";
            styles.get(6).preview = "▌│█║▌║▌║ " + name + " ║▌║▌║█│▌";

            styles.get(7).preview = "×º°”˜`”°º× " + name + " ×º°”˜`”°º×";
            styles.get(8).preview = "•]••´º´•» " + name + " «•´º´••[•";
            styles.get(9).preview = "*•.¸♡ " + name + " ♡¸.•*";
            styles.get(10).preview = "╰☆☆ " + name + " ☆☆╮";
            styles.get(11).preview = ".•°¤*(¯`★´¯)*¤° " + name + " °¤*(¯´★`¯)*¤°•.";
            styles.get(12).preview = "(¯´•._.• " + name + " •._.•´¯)";
            styles.get(13).preview = "¸„.-•~¹°”ˆ˜¨ " + name + " ¨˜ˆ”°¹~•-.„¸";

            styles.get(14).preview = "░▒▓█ " + name + " █▓▒░";
            // The double space before the name matches the initial Style 16 frame.
            styles.get(15).preview = "░▒▓█►─═  " + name + " ═─◄█▓▒░";
            styles.get(16).preview = "★彡 " + name + " 彡★";
            styles.get(17).preview = "•´¯`•. " + name + " .•´¯`•";
            styles.get(18).preview = "§.•´¨'°÷•..× " + name + " ×,.•´¨'°÷•..§";
            styles.get(19).preview = "•°¯`•• " + name + " ••´¯°•";
            styles.get(20).preview = "(¯`·.¸¸.·´¯`·.¸¸.-> " + name + " <-.¸¸.·´¯`·.¸¸.·´¯)";
            styles.get(21).preview = "|!¤*'~``~'*¤!| " + name + " |!¤*'~``~'*¤!|";
            styles.get(22).preview = "•._.••´¯``•.¸¸.•` " + name + " `•.¸¸.•´´¯`••._.•";
            styles.get(23).preview = "¸„.-•~¹°”ˆ˜¨ " + name + " ¨˜ˆ”°¹~•-.„¸";

            styles.get(24).preview = "(¯´•._.• " + name + " •._.•´¯)";
            styles.get(25).preview = "••¤(`×[¤ " + name + " ¤]×´)¤••";
            styles.get(26).preview = "•´¯`•» " + name + " «•´¯`•";
            // The leading space matches the frame added as Style 28.
            styles.get(27).preview = " .o0×X×0o. " + name + " .o0×X×0o.";
            styles.get(28).preview = "¤¸¸.•´¯`•¸¸.•..>> " + name + " <<..•.¸¸•´¯`•.¸¸¤";
            styles.get(29).preview = "—(••÷[ " + name + " ]÷••)—";
            styles.get(30).preview = "¸,ø¤º°`°º¤ø,¸ " + name + " ¸,ø¤º°`°º¤ø,¸";
            styles.get(31).preview = "`•.¸¸.•´´¯`••._.• " + name + " •._.••`¯´´•.¸¸.•`";
            styles.get(32).preview = ",-*' ^ '~*-.,_,.-*~ " + name + " ~*-.,_,.-*~' ^ '*-,";
            styles.get(33).preview = "`•.,¸¸,.•´¯ " + name + " ¯`•.,¸¸,.•´";

            styles.get(34).preview = "↤↤↤↤↤ " + name + " ↦↦↦↦↦";
            styles.get(35).preview = "➶➶➶➶➶ " + name + " ➷➷➷➷➷";
            styles.get(36).preview = "↫↫↫↫↫ " + name + " ↬↬↬↬↬";
            styles.get(37).preview = "·.¸¸.·♩♪♫ " + name + " ♫♪♩·.¸¸.·";
            styles.get(38).preview = "╚»★«╝ " + name + " ╚»★«╝";
            styles.get(39).preview = "]|I{•------» " + name + " «------•}I|[";
            styles.get(40).preview = "▀▄▀▄▀▄ " + name + " ▄▀▄▀▄▀";
            styles.get(41).preview = "(-_-) " + name + " (-_-)";
            styles.get(42).preview = "•´¯`•. " + name + " .•´¯`•";
            styles.get(43).preview = "-漫~*'¨¯¨'*·舞~ " + name + " ~舞*'¨¯¨'*·~漫-";

            styles.get(44).preview = "๑۞๑,¸¸,ø¤º°`°๑۩ " + name + " ๑۩ ,¸¸,ø¤º°`°๑۞๑";
            styles.get(45).preview = ".•°¤*(¯`★´¯)*¤° " + name + " °¤*(¯´★`¯)*¤°•.";

            styles.get(46).preview = "••.•´¯`•.•• " + name + " ••.•´¯`•.••";
            styles.get(47).preview = "¤¸¸.•´¯`•¸¸.•..>> " + name + " <<..•.¸¸•´¯`•.¸¸¤";

            // Every row changed, so a full rebind is requested instead of per-item notifications.
            // Without it, the list keeps showing the old text.
            styleAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only logs the final content; the previews were already set in onTextChanged.
            Log.d("afterTextChanged: ", "afterTextChanged: " + editable);
        }
    }
}
