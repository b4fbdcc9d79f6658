/*
 * Runs a search browser: the user types a query, taps one of many site buttons, and that site's
 * search page loads in an embedded WebView. Each site button writes a URL prefix, a suffix and a
 * label into three text views and then clicks the search button, which joins prefix, encoded query
 * and suffix; the spin button repeats the last site. Settings in the "sharedPrefs" file decide
 * which buttons appear and tune images, vibration, swipe refresh, keyboard and the bottom bar. The
 * label, the prefix and a deduplicated page history are saved in onPause and read back in onCreate
 * and onRestart. A nested WebChromeClient shows page video full screen.
 */
package com.calremex.master.flowsearch;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.style.DoubleBounce;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;
import app.reflect.typetoken.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * View fields are public and are reached from the anonymous listeners through the static getters
 * below; onCreate binds all of them except tableLayout.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Query field. Whether its text is empty decides if the site buttons and the spin button are
     * enabled.
     */
    public AutoCompleteTextView searchText;
    public ImageView imageView;
    /**
     * Static, so the WebView can be reached through the class; every onCreate overwrites it with
     * the view of the newest instance.
     */
    public static ObservableWebView webView;
    public TableRow tableRow;
    /**
     * One button per site. colocarbotoes sets its visibility from settings, and a click writes
     * that site's URL prefix, suffix and label, then clicks searchButton.
     */
    public ImageButton clearButton, ignButton, rottenTomatoesButton, imdbButton, googleButton, wikipediaButton,
            metacriticButton, facebookButton, youtubeButton, amazonUsButton, gamespotButton,
            bingButton, boxOfficeButton, redditButton, yahooButton, twitchButton, amazonUkButton,
            amazonFrButton, amazonDeButton, pinterestButton, ebayUsButton, instagramButton, linkedinButton,
            twitterButton, amazonAuButton, amazonCaButton, tumblrButton, aliExpressButton, ebayDeButton
            , ebayUkButton, stackOverflowButton, quoraButton,duckDuckGoButton, fandomButton, cnnButton, nytimesButton, bbcButton,
            flickrButton, githubButton, guardianButton, mobyButton, wolframButton, vimeoButton, vergeButton,
            pcGamerButton, tripadvisorButton, googleImagesButton;
    /**
     * searchButton runs the actual search; messageButton is shown only when no site is enabled and
     * opens the engine settings screen.
     */
    public Button searchButton, messageButton;
    /**
     * URL prefix of the chosen site, placed before the encoded query; saved under the key "text1".
     */
    public TextView urlText;
    /**
     * urlSuffixText is appended after the encoded query; toastText holds the site label, saved
     * under "text" and matched at start-up to pick the spin icon.
     */
    public TextView urlSuffixText, toastText;
    /**
     * Pull-to-refresh container; whether it is enabled is decided on each page start from the
     * "pswipe" setting.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Table of site buttons, hidden and shown by the full-screen toggle in the bottom bar.
     */
    public TableLayout tableLayout;
    /**
     * Values read from storage by loadState and written into the label and prefix views by
     * restoreTexts.
     */
    public String savedName, savedUrl;
    /**
     * Shows the icon of the last site used; a click repeats the search with the current texts.
     * Disabled while the query is empty.
     */
    public ImageButton spinButton;
    /**
     * Query box container, hidden while full-screen mode is on.
     */
    public RelativeLayout textBox;
    /**
     * Banner ad, hidden as soon as a search or any page load starts.
     */
    public AdView adView;

    /**
     * Bottom bar with back, forward, reload, share and full-screen items, built in code in
     * onCreate.
     */
    public BottomNavigationView bottomNavigation;

    /**
     * Scratch set used only by collectHistory to remove duplicate history maps while keeping
     * insertion order. It must be cleared before each use, or maps from an earlier run come back
     * into historyList.
     */
    public final LinkedHashSet<HashMap<String, String>> hashSet = new LinkedHashSet<>();

    /**
     * Page history, newest first, one map per page with the title under "rw" and the URL under
     * "cl". Static, so it outlives an activity instance; loadState replaces it and collectHistory
     * rebuilds it.
     */
    public static List<HashMap<String, String>> historyList = new ArrayList<>();

    /**
     * Static accessors that take the activity; the anonymous listeners call them with
     * MainActivity.this. Each returns whatever the field holds at that moment, so a field not yet
     * bound gives null.
     */
    public static RelativeLayout getTextBox(MainActivity activity) {
        return activity.textBox;
    }

    public static TableLayout getTableLayout(MainActivity activity) {
        return activity.tableLayout;
    }

    public static TextView getUrlSuffixText(MainActivity activity) {
        return activity.urlSuffixText;
    }

    public static BottomNavigationView getBottomNavigation(MainActivity activity) {
        return activity.bottomNavigation;
    }

    public static ImageView getImageView(MainActivity activity) {
        return activity.imageView;
    }

    public static Button getSearchButton(MainActivity activity) {
        return activity.searchButton;
    }

    public static AutoCompleteTextView getSearchText(MainActivity activity) {
        return activity.searchText;
    }

    public static TableRow getTableRow(MainActivity activity) {
        return activity.tableRow;
    }

    public static ImageButton getClearButton(MainActivity activity) {
        return activity.clearButton;
    }

    public static ImageButton getSpinButton(MainActivity activity) {
        return activity.spinButton;
    }

    public static TextView getUrlText(MainActivity activity) {
        return activity.urlText;
    }

    public static TextView getToastText(MainActivity activity) {
        return activity.toastText;
    }

    public static AdView getAdView(MainActivity activity) {
        return activity.adView;
    }

    public static SwipeRefreshLayout getRefreshLayout(MainActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Reads one boolean per site from the "sharedPrefs" settings file and shows or hides the
     * matching site button, then shows the message button only when no site is switched on, and
     * finally applies the image setting to the WebView. It touches the static webView, so it must
     * run after onCreate has bound it; onCreate and onRestart both call it, so settings changed
     * while the activity was stopped take effect on return.
     */
    public final void colocarbotoes() {
        SharedPreferences Prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);

        // Every key defaults to false, so with an empty settings file all site buttons are hidden
        // and the message button appears instead.
        boolean imdbOn = Prefs.getBoolean("cimdb", false);
        boolean amazonUsOn = Prefs.getBoolean("camazonus", false);
        boolean bingOn = Prefs.getBoolean("cbing", false);
        boolean boxOfficeOn = Prefs.getBoolean("cbom", false);
        boolean redditOn = Prefs.getBoolean("creddit", false);
        boolean youtubeOn = Prefs.getBoolean("cyoutube", false);
        boolean yahooOn = Prefs.getBoolean("cyahoo", false);
        boolean twitchOn = Prefs.getBoolean("ctwitch", false);
        boolean rottenTomatoesOn = Prefs.getBoolean("crt", false);
        boolean amazonUkOn = Prefs.getBoolean("camazonuk", false);
        boolean amazonFrOn = Prefs.getBoolean("camazonfr", false);
        boolean amazonDeOn = Prefs.getBoolean("camazonde", false);
        boolean facebookOn = Prefs.getBoolean("cfacebook", false);
        boolean wikipediaOn = Prefs.getBoolean("cwikipedia", false);
        boolean ignOn = Prefs.getBoolean("cign", false);
        boolean metacriticOn = Prefs.getBoolean("cmetacritic", false);
        boolean googleOn = Prefs.getBoolean("cgoogle", false);
        boolean pinterestOn = Prefs.getBoolean("cpin", false);
        boolean ebayUsOn = Prefs.getBoolean("cebay", false);
        boolean gamespotOn = Prefs.getBoolean("cgamespot", false);
        boolean instagramOn = Prefs.getBoolean("cinsta", false);
        boolean linkedinOn = Prefs.getBoolean("clinkedin", false);
        boolean twitterOn = Prefs.getBoolean("ctwitter", false);
        boolean amazonAuOn = Prefs.getBoolean("camazonaus", false);
        boolean amazonCaOn = Prefs.getBoolean("camazonca", false);
        boolean tumblrOn = Prefs.getBoolean("ctumbrl", false);
        boolean aliExpressOn = Prefs.getBoolean("caliex", false);
        // Preference keys are case-sensitive, so these upper-case keys are distinct from any
        // lower-case spelling; a key must match the stored one exactly or its button stays hidden.
        boolean ebayDeOn = Prefs.getBoolean("CEBAYDE", false);
        boolean ebayUkOn = Prefs.getBoolean("CEBAYUK", false);
        boolean stackOverflowOn = Prefs.getBoolean("CSTACK", false);
        boolean quoraOn = Prefs.getBoolean("CWOLF", false);
        boolean duckDuckGoOn = Prefs.getBoolean("CDUCK", false);
        boolean fandomOn = Prefs.getBoolean("CFANDOM", false);
        boolean cnnOn = Prefs.getBoolean("CCNN", false);
        boolean nytimesOn = Prefs.getBoolean("CNYTIMES", false);
        boolean bbcOn = Prefs.getBoolean("CBBC", false);
        boolean flickrOn = Prefs.getBoolean("CFLICKR", false);
        boolean githubOn = Prefs.getBoolean("CGITHUB", false);
        boolean guardianOn = Prefs.getBoolean("CGUARDIAN", false);
        boolean mobyOn = Prefs.getBoolean("CMOBY", false);
        boolean wolframOn = Prefs.getBoolean("CWOLFRAM", false);
        boolean vimeoOn = Prefs.getBoolean("CVIMEO", false);
        boolean vergeOn = Prefs.getBoolean("CVERGE", false);
        boolean pcGamerOn = Prefs.getBoolean("CPCGAMER", false);
        boolean tripadvisorOn = Prefs.getBoolean("CTRIPADVISOR", false);
        boolean googleImagesOn = Prefs.getBoolean("CGIMAGES", false);

        // GONE, unlike INVISIBLE, takes the button out of layout, so hidden sites leave no gap in
        // the row. The same pattern repeats for each site below.
        if (!imdbOn) imdbButton .setVisibility(View.GONE);
        else imdbButton.setVisibility(View.VISIBLE);

        if (!amazonUsOn) amazonUsButton .setVisibility(View.GONE);
        else amazonUsButton.setVisibility(View.VISIBLE);

        if (!bingOn) bingButton .setVisibility(View.GONE);
        else bingButton.setVisibility(View.VISIBLE);

        if (!boxOfficeOn) boxOfficeButton .setVisibility(View.GONE);
        else boxOfficeButton.setVisibility(View.VISIBLE);

        if (!redditOn) redditButton .setVisibility(View.GONE);
        else redditButton.setVisibility(View.VISIBLE);

        if (!youtubeOn) youtubeButton .setVisibility(View.GONE);
        else youtubeButton.setVisibility(View.VISIBLE);

        if (!yahooOn) yahooButton .setVisibility(View.GONE);
        else yahooButton.setVisibility(View.VISIBLE);

        if (!twitchOn) twitchButton .setVisibility(View.GONE);
        else twitchButton.setVisibility(View.VISIBLE);

        if (!rottenTomatoesOn) rottenTomatoesButton .setVisibility(View.GONE);
        else rottenTomatoesButton.setVisibility(View.VISIBLE);

        if (!amazonUkOn) amazonUkButton .setVisibility(View.GONE);
        else amazonUkButton.setVisibility(View.VISIBLE);

        if (!amazonFrOn) amazonFrButton .setVisibility(View.GONE);
        else amazonFrButton.setVisibility(View.VISIBLE);

        if (!amazonDeOn) amazonDeButton .setVisibility(View.GONE);
        else amazonDeButton.setVisibility(View.VISIBLE);

        if (!facebookOn) facebookButton .setVisibility(View.GONE);
        else facebookButton.setVisibility(View.VISIBLE);

        if (!wikipediaOn) wikipediaButton .setVisibility(View.GONE);
        else wikipediaButton.setVisibility(View.VISIBLE);

        if (!ignOn) ignButton .setVisibility(View.GONE);
        else ignButton.setVisibility(View.VISIBLE);

        if (!metacriticOn) metacriticButton .setVisibility(View.GONE);
        else metacriticButton.setVisibility(View.VISIBLE);

        if (!googleOn) googleButton .setVisibility(View.GONE);
        else googleButton.setVisibility(View.VISIBLE);

        if (!pinterestOn) pinterestButton .setVisibility(View.GONE);
        else pinterestButton.setVisibility(View.VISIBLE);

        if (!ebayUsOn) ebayUsButton .setVisibility(View.GONE);
        else ebayUsButton.setVisibility(View.VISIBLE);

        if (!gamespotOn) gamespotButton .setVisibility(View.GONE);
        else gamespotButton.setVisibility(View.VISIBLE);

        if (!instagramOn) instagramButton .setVisibility(View.GONE);
        else instagramButton.setVisibility(View.VISIBLE);

        if (!linkedinOn) linkedinButton .setVisibility(View.GONE);
        else linkedinButton.setVisibility(View.VISIBLE);

        if (!twitterOn) twitterButton .setVisibility(View.GONE);
        else twitterButton.setVisibility(View.VISIBLE);

        if (!amazonAuOn) amazonAuButton .setVisibility(View.GONE);
        else amazonAuButton.setVisibility(View.VISIBLE);

        if (!amazonCaOn) amazonCaButton .setVisibility(View.GONE);
        else amazonCaButton.setVisibility(View.VISIBLE);

        if (!tumblrOn) tumblrButton .setVisibility(View.GONE);
        else tumblrButton.setVisibility(View.VISIBLE);

        if (!aliExpressOn) aliExpressButton .setVisibility(View.GONE);
        else aliExpressButton.setVisibility(View.VISIBLE);

        if (!ebayDeOn) ebayDeButton .setVisibility(View.GONE);
        else ebayDeButton.setVisibility(View.VISIBLE);

        if (!ebayUkOn) ebayUkButton .setVisibility(View.GONE);
        else ebayUkButton.setVisibility(View.VISIBLE);

        if (!stackOverflowOn) stackOverflowButton .setVisibility(View.GONE);
        else stackOverflowButton.setVisibility(View.VISIBLE);

        if (!quoraOn) quoraButton .setVisibility(View.GONE);
        else quoraButton.setVisibility(View.VISIBLE);

        if (!duckDuckGoOn) duckDuckGoButton .setVisibility(View.GONE);
        else duckDuckGoButton.setVisibility(View.VISIBLE);

        if (!fandomOn) fandomButton .setVisibility(View.GONE);
        else fandomButton.setVisibility(View.VISIBLE);

        if (!cnnOn) cnnButton .setVisibility(View.GONE);
        else cnnButton.setVisibility(View.VISIBLE);

        if (!nytimesOn) nytimesButton .setVisibility(View.GONE);
        else nytimesButton.setVisibility(View.VISIBLE);

        if (!bbcOn) bbcButton .setVisibility(View.GONE);
        else bbcButton.setVisibility(View.VISIBLE);

        if (!flickrOn) flickrButton .setVisibility(View.GONE);
        else flickrButton.setVisibility(View.VISIBLE);

        if (!githubOn) githubButton .setVisibility(View.GONE);
        else githubButton.setVisibility(View.VISIBLE);

        if (!guardianOn) guardianButton .setVisibility(View.GONE);
        else guardianButton.setVisibility(View.VISIBLE);

        if (!mobyOn) mobyButton .setVisibility(View.GONE);
        else mobyButton.setVisibility(View.VISIBLE);

        if (!wolframOn) wolframButton .setVisibility(View.GONE);
        else wolframButton.setVisibility(View.VISIBLE);

        if (!vimeoOn) vimeoButton .setVisibility(View.GONE);
        else vimeoButton.setVisibility(View.VISIBLE);

        if (!vergeOn) vergeButton .setVisibility(View.GONE);
        else vergeButton.setVisibility(View.VISIBLE);

        if (!pcGamerOn) pcGamerButton .setVisibility(View.GONE);
        else pcGamerButton.setVisibility(View.VISIBLE);

        if (!tripadvisorOn) tripadvisorButton .setVisibility(View.GONE);
        else tripadvisorButton.setVisibility(View.VISIBLE);

        if (!googleImagesOn) googleImagesButton .setVisibility(View.GONE);
        else googleImagesButton.setVisibility(View.VISIBLE);

        // Shows the message button, which opens the engine settings screen, when every site
        // setting is off. The & operator evaluates every term; with booleans the result is
        // the same as &&.
        if (!imdbOn & !amazonUsOn & !bingOn & !boxOfficeOn & !redditOn & !youtubeOn & !yahooOn &
                !twitchOn & !rottenTomatoesOn & !amazonUkOn & !amazonFrOn & !amazonDeOn &
                !facebookOn & !wikipediaOn & !ignOn & !metacriticOn & !googleOn & !pinterestOn &
                !ebayUsOn & !gamespotOn & !instagramOn & !linkedinOn & !twitterOn & !amazonAuOn &
                !amazonCaOn & !tumblrOn & !aliExpressOn & !ebayDeOn & !ebayUkOn &
                !stackOverflowOn & !quoraOn & !duckDuckGoOn & !fandomOn & !cnnOn & !nytimesOn &
                !bbcOn & !flickrOn & !githubOn & !guardianOn & !mobyOn & !wolframOn & !vimeoOn &
                !vergeOn & !pcGamerOn & !tripadvisorOn & !googleImagesOn)
            messageButton.setVisibility(View.VISIBLE);
        else messageButton.setVisibility(View.GONE);

        // With "pimagens" on, network images are blocked and images are not loaded automatically;
        // with it off, the default, both are allowed. The last statement sets the
        // automatic-loading flag in both branches, so the outcome depends only on this one
        // preference.
        boolean imagensEnabled = Prefs.getBoolean("pimagens",false);
        if (imagensEnabled) {
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setLoadsImagesAutomatically(false);
        } else {
            webView.getSettings().setBlockNetworkImage(false);
        }
        webView.getSettings().setLoadsImagesAutomatically(!imagensEnabled);
    }

    /**
     * Besides inflating the menu, this looks up tableLayout; it is the only assignment of that
     * field in this class, so the full-screen items of the bottom bar, which hide and show the
     * table, rely on the options menu having been created.
     */
    @Override
    public boolean onCreateOptionsMenu (Menu menu){
        getMenuInflater().inflate(R.menu.menu, menu);
        tableLayout = findViewById(R.id.tableLayout1);
        return true;
    }

    /**
     * Builds the persisted history from the WebView's back/forward list. The newest entry goes to
     * the front of historyList, and an entry that repeats an earlier one (same title and URL) keeps
     * only its newest position. The back/forward list holds only the current WebView session, so
     * older entries come from historyList as loaded by loadState.
     */
    public final void collectHistory() {
        // Titles and URLs are gathered into two parallel lists in which index i refers to the same
        // back/forward entry, with index 0 the oldest page of the session.
        List<String> mListTitle = new ArrayList<>();
        List<String> mListUrl = new ArrayList<>();
        // copyBackForwardList returns a snapshot, so navigation happening later does not change
        // the list being read.
        WebBackForwardList webBackForwardList0 = webView.copyBackForwardList();
        int size = webBackForwardList0.getSize();
        for (int i = 0; i < size; i++) {
            mListTitle.add(webBackForwardList0.getItemAtIndex(i).getTitle());
        }
        String[] Listtitle = mListTitle.toArray(new String[mListTitle.size()]);
        WebBackForwardList webBackForwardList1 = webView.copyBackForwardList();
        int size1 = webBackForwardList1.getSize();
        for (int i1 = 0; i1 < size1; i1++) {
            // getOriginalUrl gives the URL that was requested for the entry, which can differ from
            // the final URL after redirects, so the history keeps the requested address.
            mListUrl.add(webBackForwardList1.getItemAtIndex(i1).getOriginalUrl());
        }
        String[] Listurl = mListUrl.toArray(new String[mListUrl.size()]);

        for (int y1 = 0; y1 < Listtitle.length; y1++) {
            HashMap<String, String> text = new HashMap<>();
            // Concatenating with "" turns a null title or URL into the text "null" rather than
            // storing a null value in the map.
            text.put("rw", "" + Listtitle[y1]);
            text.put("cl", "" + Listurl[y1]);
            // Inserting each entry at index 0 reverses the session order and places it ahead of
            // the stored history. Example: stored [X, Y] and a session of A then B give [B, A, X,
            // Y].
            historyList.add(0, text);

        }

        // Passing through the LinkedHashSet drops later duplicates, because HashMap equality
        // compares contents. Example: [B, A, B, X] becomes [B, A, X], keeping the newest B. Each
        // call reads the whole session again, so pages added by an earlier pause in the same
        // session reappear here and are collapsed.
        hashSet.addAll(historyList);
        historyList.clear();
        historyList.addAll(hashSet);
        // Stores the rebuilt list right away; onPause then saves once more after this returns.
        saveState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Restarts this activity: finishing and then starting the same intent rebuilds the screen,
        // so onPause saves state first and onCreate rereads every setting and the stored texts.
        if (item.getItemId() == R.id.Sub0) {
            intent = getIntent();
            finish();
            startActivity(intent);
            return false;
        } else if(item.getItemId() == R.id.Sub1){
            startActivity(new Intent(this, Motores_de_busca.class));
            return false;
        } else if(item.getItemId() == R.id.Sub2){//historico
            intent = new Intent(this, Historico.class);
            startActivity(intent);
            return false;
        }

        if(item.getItemId() == R.id.Sub6){//Definições
            Intent Def = new Intent(this, Def.class);
            startActivity(Def);
        }
        if (item.getItemId() == R.id.Sub5) {//Sobre
            Intent Sobre = new Intent(this, About.class);
            startActivity(Sobre);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Closes the soft keyboard so it does not stay open over the next screen.
        UIUtil.hideKeyboard(this);

        SharedPreferences Prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // History collection is on by default; with "phistorico" off, the stored list is left as
        // it is and this session's pages are not added.
        boolean historicoEnabled = Prefs.getBoolean("phistorico",true);
        if (historicoEnabled){
            hashSet.clear();
            collectHistory();
        }

        // Runs even with history off, so the last site label and URL prefix are still stored for
        // the next start.
        saveState();
    }


    /**
     * Reads from the "shared preferences" file, which is separate from the "sharedPrefs" settings
     * file read elsewhere. Missing keys give empty strings for the texts. When no list has been
     * stored, fromJson gives null, so historyList falls back to an empty list.
     */
    public final void loadState() {
        SharedPreferences sharedPreferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        savedName = sharedPreferences.getString("text", "");
        savedUrl = sharedPreferences.getString("text1", "");
        String store = sharedPreferences.getString("task list", null);

        Gson gson = new Gson();

        // The type passed to fromJson describes a list of string-to-string maps, the shape
        // saveState writes, so each entry comes back with its "rw" and "cl" keys.
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();

        // The static list is replaced, not merged, so when this runs from onRestart the list
        // becomes the copy onPause stored before the activity stopped.
        historyList = gson.fromJson(store,type);

        if (historyList == null) {
            historyList = new ArrayList<>();
        }
    }

    /**
     * Writes the current site label, the URL prefix and the history list as JSON into the "shared
     * preferences" file that loadState reads.
     */
    public final void saveState() {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = getSharedPreferences("shared preferences",MODE_PRIVATE).edit();
        // The keys "text" and "text1" must stay in step with loadState, which reads them back into
        // savedName and savedUrl.
        editor.putString("text", toastText.getText().toString());
        editor.putString("text1", urlText.getText().toString());


        Gson gson = new Gson();

        // Serialises the whole list each time; an empty list is stored as an empty JSON array.
        String json = gson.toJson(historyList);

        editor.putString("task list", json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadState later in the same process sees the new values.
        editor.apply();
    }

    /**
     * Copies the values read by loadState into the label and prefix views, so it must run after
     * loadState; onCreate then matches the restored text to choose the spin icon.
     */
    public final void restoreTexts() {
        toastText.setText(savedName);
        urlText.setText(savedUrl);
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onBackPressed(){
        if(webView.canGoBack()) { webView.goBack(); } else { super.onBackPressed(); }
    }

  @SuppressWarnings("ConstantConditions")
  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Captured by the search button listener, which reads the vibration setting from it on every
    // click.
    SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs",MODE_PRIVATE);
    Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    setTitle("");
    Toolbar toolbar = findViewById(R.id.toolbar);
    // A transparent toolbar with an empty title leaves only the menu icons visible over the
    // content.
    toolbar.setBackgroundColor(Color.TRANSPARENT);
    setSupportActionBar(toolbar);
    adView = findViewById(R.id.adView);
    ProgressBar progressBar = findViewById(R.id.spin_kit);
    // The SpinKit DoubleBounce drawable replaces the default indeterminate spinner; the bar shows
    // while a page loads and is hidden when loading finishes or the user types.
    DoubleBounce doublebounce = new DoubleBounce();
    progressBar.setIndeterminateDrawable(doublebounce);
    searchText = findViewById(R.id.editText);
    imageView = findViewById(R.id.imageView);
    // Assigns the static field; from here on every method that reads webView uses this instance's
    // view.
    webView = findViewById(R.id.webView);
    tableRow = findViewById(R.id.tableRow1);
    // Every button must be bound before colocarbotoes and the listener setup below, which call
    // methods on each one.
    rottenTomatoesButton = findViewById(R.id.b_rottentomatoes);
    imdbButton = findViewById(R.id.b_imdb);
    googleButton = findViewById(R.id.b_google);
    metacriticButton = findViewById(R.id.b_metacritic);
    wikipediaButton = findViewById(R.id.b_wikipedia);
    facebookButton = findViewById(R.id.b_facebook);
    youtubeButton = findViewById(R.id.b_youtube);
    amazonUsButton = findViewById(R.id.b_amazon);
    gamespotButton = findViewById(R.id.b_gamespot);
    bingButton = findViewById(R.id.b_bing);
    boxOfficeButton = findViewById(R.id.b_bom);
    redditButton = findViewById(R.id.b_reddit);
    yahooButton = findViewById(R.id.b_yahoo);
    twitchButton = findViewById(R.id.b_twitch);
    amazonUkButton = findViewById(R.id.b_amazinuk);
    amazonFrButton = findViewById(R.id.b_amazonfr);
    amazonDeButton = findViewById(R.id.b_amazonde);
    amazonAuButton = findViewById(R.id.b_amazonaus);
    amazonCaButton = findViewById(R.id.b_amazonca);
    ignButton = findViewById(R.id.b_ign);
    pinterestButton = findViewById(R.id.b_pin);
    ebayUsButton = findViewById(R.id.b_ebayus);
    instagramButton = findViewById(R.id.b_insta);
    linkedinButton = findViewById(R.id.b_linkedin);
    twitterButton = findViewById(R.id.b_twitter);
    tumblrButton = findViewById(R.id.b_tumblr);
    aliExpressButton = findViewById(R.id.b_aliex);
    ebayDeButton = findViewById(R.id.b_ebayde);
    ebayUkButton = findViewById(R.id.b_ebayuk);
    stackOverflowButton = findViewById(R.id.b_stack);
    quoraButton = findViewById(R.id.b_quora);
    duckDuckGoButton = findViewById(R.id.b_duck);
    fandomButton = findViewById(R.id.b_fandom);
    cnnButton = findViewById(R.id.b_cnn);
    nytimesButton = findViewById(R.id.b_nytimes);
    bbcButton = findViewById(R.id.b_bbc);
    flickrButton = findViewById(R.id.b_flickr);
    githubButton = findViewById(R.id.b_github);
    guardianButton = findViewById(R.id.b_guardian);
    mobyButton = findViewById(R.id.b_moby);
    wolframButton = findViewById(R.id.b_wolfram);
    vimeoButton = findViewById(R.id.b_vimeo);
    vergeButton = findViewById(R.id.b_verge);
    pcGamerButton = findViewById(R.id.b_pcgamer);
    tripadvisorButton = findViewById(R.id.b_trip);
    googleImagesButton = findViewById(R.id.b_google_images);
    spinButton = findViewById(R.id.spin);
    clearButton = findViewById(R.id.apagaconteudo);
    refreshLayout = findViewById(R.id.refresh);
    searchButton = findViewById(R.id.geral);
    urlText = findViewById(R.id.turl);
    urlSuffixText = findViewById(R.id.turl2);
    toastText = findViewById(R.id.toast);
    messageButton = findViewById(R.id.mensagem);
    textBox = findViewById(R.id.caixatexto);
    bottomNavigation = findViewById(R.id.bottom_navigation);

    // Pull-to-refresh stays off until a page starts loading, where the "pswipe" setting decides
    // whether to enable it.
    refreshLayout.setEnabled(false);

    ViewGroup viewGroup = findViewById(R.id.original);
    // getLayoutTransition returns null when the container has none, so this needs the layout to
    // give this container a LayoutTransition. Enabling CHANGING also animates size changes, such
    // as when the text box and button table are hidden for full screen.
    LayoutTransition transition = viewGroup.getLayoutTransition();
    transition.enableTransitionType(LayoutTransition.CHANGING);

    // The completion listener does nothing, and the banner request below is made right away
    // without waiting for it.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {

      }
    });
    AdRequest adRequest = new AdRequest.Builder().build();
    // The banner shows on the start screen; search and page-start handlers hide it and nothing in
    // this class shows it again.
    adView.loadAd(adRequest);

      // Builds the bottom bar in code: ids 1 to 5 are back, forward, reload, share and enter full
      // screen. All items use the same title string, so the icons tell them apart; id 6 exists
      // only while full screen is on.
      Menu menu = bottomNavigation.getMenu();
      menu.add(0,1,0,getString(R.string.apagar)).setIcon(R.drawable.ic_chevron_left_black_24dp);
      menu.add(0,2,0,getString(R.string.apagar)).setIcon(R.drawable.ic_chevron_right_black_24dp);
      menu.add(0,3,0,getString(R.string.apagar)).setIcon(R.drawable.ic_refresh_white_24dp);
      menu.add(0,4,0,getString(R.string.apagar)).setIcon(R.drawable.ic_share_white_24dp);
      menu.add(0,5,0,getString(R.string.apagar)).setIcon(R.drawable.ic_fullscreen_black_24dp);
      bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem menuItem) {
              switch (menuItem.getItemId()) {
                  // Leaving full screen: item 6 is replaced by item 5 and the text box and button
                  // table come back. Every item has order 0, so the re-added item goes to the end
                  // of the bar, where the toggle already sits.
                  case 6:
                      menu.removeItem(6);
                      menu.add(0,5,0,getString(R.string.apagar)).setIcon(R.drawable.ic_fullscreen_black_24dp);

                      getTextBox(MainActivity.this).setVisibility(View.VISIBLE);
                      getTableLayout(MainActivity.this).setVisibility(View.VISIBLE);

                      UIUtil.hideKeyboard(MainActivity.this);
                      return true;

                  case 5:
                      menu.removeItem(5);
                      // Entering full screen swaps item 5 for item 6 with the exit icon, then
                      // hides the text box and the button table.
                      menu.add(0,6,0,getString(R.string.apagar)).setIcon(R.drawable.ic_fullscreen_exit_black_24dp);

                      getTextBox(MainActivity.this).setVisibility(View.GONE);
                      getTableLayout(MainActivity.this).setVisibility(View.GONE);

                      UIUtil.hideKeyboard(MainActivity.this);
                      return true;

                  case 4:
                      // Shares the page the WebView shows now, as plain text through the system
                      // chooser.
                      String url = webView.getUrl();
                      Intent shareIntent = new Intent(Intent.ACTION_SEND);
                      shareIntent.setType("text/plain");
                      shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                      startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
                      return true;

                  case 1:
                      webView.goBack();
                      return true;

                  case 2:
                      webView.goForward();
                      return true;

                  case 3:
                      webView.reload();
                      return true;
              }
              // Any other id reports the selection as not handled.
              return false;
          }
      });

    // At start-up the query is normally empty, so every site button in the row is disabled and
    // half transparent and the spin button is disabled; the text watcher below keeps this in step
    // as the user types.
    if (searchText.getText().length() == 0) {
            for (int i = 0; i < tableRow.getChildCount(); i++) {
                View child = tableRow.getChildAt(i);
                child.setEnabled(false);
                child.setAlpha(.5f);
            }
            spinButton.setEnabled(false);
        }

    // Order matters: colocarbotoes needs the WebView bound above, restoreTexts needs the values
    // loadState has just read, and the icon matching below uses the restored texts.
    colocarbotoes();
    loadState();
    restoreTexts();
    // Restores the spin icon from the saved label or URL. The first match wins, so a longer label
    // is tested above a shorter one that it contains ("Google Images" above "Google"). Amazon and
    // eBay entries are matched by URL text, because each regional variant has its own prefix.
    if (toastText.getText().toString().contains("IMDB"))
      spinButton.setImageResource(R.drawable.imdb);
    else if (toastText.getText().toString().contains("Rotten Tomatoes"))
      spinButton.setImageResource(R.drawable.rottentomatoes);
    else if (toastText.getText().toString().contains("Metacritic"))
      spinButton.setImageResource(R.drawable.metacritic);
    else if (toastText.getText().toString().contains("Wikipedia"))
      spinButton.setImageResource(R.drawable.wikipedia);
    else if (toastText.getText().toString().contains("Facebook"))
      spinButton.setImageResource(R.drawable.facebook);
    else if (toastText.getText().toString().contains("Youtube"))
      spinButton.setImageResource(R.drawable.youtube);
    else if (urlText.getText().toString().contains("com/s/ref=nb_sb_ss_c_1_3?url=search-alias%3Daps&field-keywords="))
      spinButton.setImageResource(R.drawable.amazonus);
    else if (toastText.getText().toString().contains("Gamespot"))
      spinButton.setImageResource(R.drawable.gamespot);
    else if (toastText.getText().toString().contains("Bing"))
      spinButton.setImageResource(R.drawable.bing);
    else if (toastText.getText().toString().contains("Box Office Mojo"))
      spinButton.setImageResource(R.drawable.bom);
    else if (toastText.getText().toString().contains("Google Images"))
      spinButton.setImageResource(R.drawable.google_images);
    else if (toastText.getText().toString().contains("Google"))
      spinButton.setImageResource(R.drawable.google);
    else if (toastText.getText().toString().contains("Reddit"))
      spinButton.setImageResource(R.drawable.reddit);
    else if (toastText.getText().toString().contains("Yahoo"))
      spinButton.setImageResource(R.drawable.yahoo);
    else if (toastText.getText().toString().contains("Twitch"))
      spinButton.setImageResource(R.drawable.twitch);
    else if (urlText.getText().toString().contains("amazon.co.uk"))
      spinButton.setImageResource(R.drawable.amazonuk);
    else if (urlText.getText().toString().contains("amazon.fr"))
      spinButton.setImageResource(R.drawable.amazonfr);
    else if (urlText.getText().toString().contains("amazon.de"))
      spinButton.setImageResource(R.drawable.amazonde);
    else if (toastText.getText().toString().contains("IGN"))
      spinButton.setImageResource(R.drawable.ign);
    else if (toastText.getText().toString().contains("Pinterest"))
      spinButton.setImageResource(R.drawable.pin);
    else if (urlText.getText().toString().contains("m.ebay.com"))
      spinButton.setImageResource(R.drawable.ebayus);
    else if (toastText.getText().toString().contains("Instagram"))
      spinButton.setImageResource(R.drawable.instagram);
    else if (toastText.getText().toString().contains("Linkedin"))
      spinButton.setImageResource(R.drawable.linkedin);
    else if (toastText.getText().toString().contains("Twitter"))
      spinButton.setImageResource(R.drawable.twitter);
    else if (urlText.getText().toString().contains("amazon.com.au"))
      spinButton.setImageResource(R.drawable.amazonaus);
    else if (urlText.getText().toString().contains("amazon.ca"))
      spinButton.setImageResource(R.drawable.amazonca);
    else if (toastText.getText().toString().contains("umb"))
      spinButton.setImageResource(R.drawable.tumbrl);
    else if (toastText.getText().toString().contains("AliExpress"))
      spinButton.setImageResource(R.drawable.aliex);
    else if (urlText.getText().toString().contains("m.ebay.de"))
      spinButton.setImageResource(R.drawable.ebayde);
    else if (urlText.getText().toString().contains("m.ebay.co.uk"))
      spinButton.setImageResource(R.drawable.ebayuk);
    else if (toastText.getText().toString().contains("Stack Overflow"))
      spinButton.setImageResource(R.drawable.stack);
    else if (toastText.getText().toString().contains("Quora"))
      spinButton.setImageResource(R.drawable.quora);
    else if (toastText.getText().toString().contains("DuckDuckGo"))
      spinButton.setImageResource(R.drawable.duck);
    else if (toastText.getText().toString().contains("Fandom"))
      spinButton.setImageResource(R.drawable.fandom);
    else if (toastText.getText().toString().contains("CNN"))
      spinButton.setImageResource(R.drawable.cnn);
    else if (toastText.getText().toString().contains("New York Times"))
      spinButton.setImageResource(R.drawable.nytimes);
    else if (toastText.getText().toString().contains("BBC"))
      spinButton.setImageResource(R.drawable.bbc);
    else if (toastText.getText().toString().contains("Flickr"))
      spinButton.setImageResource(R.drawable.flickr);
    else if (toastText.getText().toString().contains("GitHub"))
      spinButton.setImageResource(R.drawable.github);
    else if (toastText.getText().toString().contains("Guardian"))
      spinButton.setImageResource(R.drawable.reuters);
    else if (toastText.getText().toString().contains("Moby"))
      spinButton.setImageResource(R.drawable.moby);
    else if (toastText.getText().toString().contains("Wolfram"))
      spinButton.setImageResource(R.drawable.wolfram);
    else if (toastText.getText().toString().contains("Vimeo"))
      spinButton.setImageResource(R.drawable.vimeo);
    else if (toastText.getText().toString().contains("Verge"))
      spinButton.setImageResource(R.drawable.verge);
    else if (toastText.getText().toString().contains("PCGamer"))
      spinButton.setImageResource(R.drawable.pcgamer);
    else if (toastText.getText().toString().contains("Tripadvisor"))
      spinButton.setImageResource(R.drawable.tripadvisor);

    // A link handed to this activity in the "Hiperchave" extra is opened at once, but only when it
    // is an http or https URL; any other scheme or a missing extra leaves the start screen as it
    // is.
    final String urlSent = getIntent().getStringExtra("Hiperchave");
    if (urlSent != null && isWebUrl(urlSent)) {
      // Keeps the keyboard closed and hides the start image so the loaded page is what the user
      // sees.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      imageView.setVisibility(View.GONE);
      webView.loadUrl(urlSent);
      searchText.clearFocus();
    }

    // Tapping the start image dismisses the keyboard and takes focus away from the query field.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getSearchText(MainActivity.this).clearFocus();

        UIUtil.hideKeyboard(MainActivity.this);
      }
    });

    searchText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; both hold the new text at this point. Empty text disables
        // every child of the button row at half opacity, hides the clear button and disables the
        // spin button; any text reverses this.
        int x;
        if (getSearchText(MainActivity.this).getText().length() == 0) {
          for (x = 0; x < getTableRow(MainActivity.this).getChildCount(); x++) {
            View child = getTableRow(MainActivity.this).getChildAt(x);
            child.setEnabled(false);
            child.setAlpha(.5f);
            getClearButton(MainActivity.this).setVisibility(View.GONE);
          }
          getSpinButton(MainActivity.this).setEnabled(false);
        } else {
          for (x = 0; x < getTableRow(MainActivity.this).getChildCount(); x++) {
            View child = getTableRow(MainActivity.this).getChildAt(x);
            child.setEnabled(true);
            child.setAlpha(1);
            getClearButton(MainActivity.this).setVisibility(View.VISIBLE);
            // Typing also hides the progress bar, so a spinner left from an earlier load does not
            // stay over the start screen.
            progressBar.setVisibility(View.GONE);
          }
          getSpinButton(MainActivity.this).setEnabled(true);


        }
      }

      @Override
      public void beforeTextChanged (CharSequence s,int start,int count, int after){}

      @Override
      public void afterTextChanged(Editable s) {

      }

    });

    // Empties the query and puts focus back in the field. The keyboard is toggled only when the
    // field was not focused, since toggling an open keyboard would close it. Clearing the text
    // fires the text watcher, which disables the site buttons again.
    clearButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        InputMethodManager imm =
                (InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE);
        if (imm != null) {
          if (!getSearchText(MainActivity.this).isFocused()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
          }
        }
        getSearchText(MainActivity.this).getText().clear();
        getSearchText(MainActivity.this).requestFocus();
      }
    });

    // Handles the keyboard's search key by repeating the last search through the spin button, or
    // by showing the no-text message when that is not possible.
    searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The toast is built on every editor action but shown only in the failure branch below.
        Toast sem_texto = Toast.makeText(MainActivity.this, R.string.sem_texto, Toast.LENGTH_LONG);
        sem_texto.setGravity(Gravity.CENTER, 0, 0);

        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
          // The spin button's enabled state stands for a non-empty query, as set by the text
          // watcher. Example: after a fresh install both the prefix and the label are empty, so
          // the search key shows the message until a site button has been used once.
          if (getSpinButton(MainActivity.this).isEnabled() && (getUrlText(MainActivity.this).getText().length() != 0 || getToastText(MainActivity.this).getText().length() != 0)) {
            getSpinButton(MainActivity.this).performClick();
          } else
            sem_texto.show();
          // Returning true consumes the search action; other actions return false and get the
          // default handling.
          return true;
        }

                return false;
            }
        });


        // The chrome client below places page video over the whole window when the page asks for
        // full screen.
        webView.setWebChromeClient(new FullScreenChromeClient());

        WebSettings webSettings = webView.getSettings();
        // JavaScript, file access and app cache are turned on here; onPageStarted also turns on
        // form data, DOM storage and cookies before each load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // A swipe reloads the page; onPageFinished clears the refreshing indicator.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        // Downloads are not kept in the WebView; the file URL is handed to whichever app opens
        // ACTION_VIEW links.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // When loading ends the spinner and the swipe indicator are cleared and the clear
                // button comes back.
                progressBar.setVisibility(View.GONE);
                getRefreshLayout(MainActivity.this).setRefreshing(false);
                clearButton.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every load, including links tapped inside a page, so the ad and the
                // clear button are hidden and the progress bar shows until onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
                webView.getSettings().setAppCacheEnabled(true);
                webView.getSettings().setSaveFormData(true);
                webView.getSettings().setDomStorageEnabled(true);

                CookieManager.getInstance().setAcceptCookie(true);

                getAdView(MainActivity.this).setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);

                // Read on each page start, so a change to "pswipe" takes effect with the next
                // load; the default is off.
                SharedPreferences Prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                boolean swipeEnabled = Prefs.getBoolean("pswipe", false);
                if (!swipeEnabled){
                    getRefreshLayout(MainActivity.this).setEnabled(false);
                } else {
                    getRefreshLayout(MainActivity.this).setEnabled(true);

                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Null, http and https URLs stay in the WebView by returning false. Any other
                // scheme, such as a tel: or mailto: link, is sent to an ACTION_VIEW intent and
                // true stops the WebView loading it; if no app opens it, the exception is ignored
                // and nothing happens.
                if (url == null || url.startsWith("http://") || url.startsWith("https://"))
                    return false;

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception ignored) {
                }

                return true;
            }
        });

        // Runs the search: checks for a network, then builds the URL from the three text views and
        // the query and loads it.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager connMgr =
                        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // Only Wi-Fi and mobile networks are checked; a null NetworkInfo counts as not
                // connected.
                NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                //noinspection deprecation
                NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // With neither network connected, a dialog explains the missing connection and
                // nothing is loaded.
                if (!((networkInfo != null && networkInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected()))) {

                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(R.string.sem_internet);
                    builder.setMessage(R.string.sem_internet2);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) { }
                    });
                    builder.show();
                }
                else {
                    // The "pvibra" setting, off by default, adds a 35 ms vibration as feedback for
                    // each search.
                    boolean vibraEnabled = sharedPreferences.getBoolean("pvibra",false);
                    if (vibraEnabled)
                    if (vibrator != null) {
                        vibrator.vibrate(35);
                    }

                    progressBar.setVisibility(View.VISIBLE);

                    getAdView(MainActivity.this).setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);

                    // The spin button is made visible once a search has run, so later searches can
                    // repeat the same site.
                    getSpinButton(MainActivity.this).setVisibility(View.VISIBLE);
                    webView.loadUrl( getUrlText(MainActivity.this).getText().toString() + Uri.encode(getSearchText(MainActivity.this).getText().toString()) + getUrlSuffixText(MainActivity.this).getText().toString());
                    getBottomNavigation(MainActivity.this).setVisibility(View.VISIBLE);

                    UIUtil.hideKeyboard(MainActivity.this);
                    getSearchText(MainActivity.this).clearFocus();
                    // Hiding the start image leaves the screen to the WebView.
                    getImageView(MainActivity.this).setVisibility(View.GONE);
                }
            }
        });

        // Repeats the search with whatever prefix, suffix and label the last site button left in
        // the text views.
        spinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getSearchButton(MainActivity.this).performClick();
            }
        });

        // Each site button follows the same steps: set the prefix, set the suffix (empty for most
        // sites), set the label that onCreate later matches to restore the icon, set the spin
        // icon, then run the search. A new site whose icon should come back at start-up also needs
        // a branch in that matching.
        imdbButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.imdb.com/find?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("IMDB");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.imdb);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        rottenTomatoesButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.rottentomatoes.com/search/?search=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Rotten Tomatoes");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.rottentomatoes);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        metacriticButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("http://www.metacritic.com/search/all/");
                getUrlSuffixText(MainActivity.this).setText("/results");
                getToastText(MainActivity.this).setText("Metacritic");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.metacritic);
                getSearchButton(MainActivity.this).performClick();
            }

        });

        wikipediaButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://en.m.wikipedia.org/w/index.php?search=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Wikipedia");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.wikipedia);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.facebook.com/search/top/?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Facebook");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.facebook);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        youtubeButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.youtube.com/results?search_query=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Youtube");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.youtube);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        amazonUsButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Start-up icon matching recognises this site by part of this exact prefix, so the
                // two strings must change together.
                getUrlText(MainActivity.this).setText("https://www.amazon.com/s/ref=nb_sb_ss_c_1_3?url=search-alias%3Daps&field-keywords=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Amazon US");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.amazonus);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        gamespotButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.gamespot.com/search/?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Gamespot");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.gamespot);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        bingButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.bing.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Bing");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.bing);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        boxOfficeButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.boxofficemojo.com/search/?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Box Office Mojo");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.bom);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        googleButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.google.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Google");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.google);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        redditButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.reddit.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Reddit");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.reddit);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        yahooButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://search.yahoo.com/search?p=");
                getUrlSuffixText(MainActivity.this).setText("");
                // The label "Yahoo!" still contains "Yahoo", which is what start-up matching looks
                // for.
                getToastText(MainActivity.this).setText("Yahoo!");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.yahoo);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        twitchButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.twitch.tv/search?term=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Twitch");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.twitch);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        amazonUkButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.amazon.co.uk/gp/aw/s/ref=nb_sb_ss_i_1_4?k=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Amazon UK");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.amazonuk);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        amazonFrButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.amazon.fr/gp/aw/s/ref=nb_sb_ss_i_0_3?k=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Amazon France");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.amazonfr);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        amazonDeButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.amazon.de/gp/aw/s/ref=nb_sb_ss_i_0_3?k=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Amazon Germany");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.amazonde);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        ignButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.ign.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("IGN");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.ign);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        pinterestButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.pinterest.pt/search/pins/?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Pinterest");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.pin);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        ebayUsButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // The eBay prefixes differ only in host; start-up matching tells them apart by
                // host text such as m.ebay.com.
                getUrlText(MainActivity.this).setText("https://m.ebay.com/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Ebay US");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.ebayus);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.instagram.com/");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Instagram");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.instagram);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        linkedinButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://linkedin.com/search/results/index/?keywords=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Linkedin");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.linkedin);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://mobile.twitter.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Twitter");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.twitter);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        amazonAuButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.amazon.com.au/gp/aw/s/ref=nb_sb_noss?k=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Amazon Australia");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.amazonaus);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        amazonCaButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.amazon.ca/gp/aw/s/ref=nb_sb_ss_i_0_8?k=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Amazon Canada");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.amazonca);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        tumblrButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.tumblr.com/search/");
                getUrlSuffixText(MainActivity.this).setText("");
                // Start-up matching finds this label through the substring "umb".
                getToastText(MainActivity.this).setText("Tumbrl");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.tumbrl);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        aliExpressButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.aliexpress.com/wholesale/");
                getUrlSuffixText(MainActivity.this).setText(".html?keywords=");
                getToastText(MainActivity.this).setText("AliExpress");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.aliex);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        ebayDeButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.ebay.de/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Ebay DE");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.ebayde);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        ebayUkButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://m.ebay.co.uk/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Ebay UK");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.ebayuk);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        stackOverflowButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://stackoverflow.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Stack Overflow");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.stack);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        quoraButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.quora.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Quora");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.quora);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        duckDuckGoButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://duckduckgo.com/?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("DuckDuckGo");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.duck);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        fandomButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("http://fandom.wikia.com/?s=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Fandom");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.fandom);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        cnnButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://cnn.com/search/?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("CNN");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.cnn);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        nytimesButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.nytimes.com/search?query=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("New York Times");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.nytimes);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        bbcButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.bbc.co.uk/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("BBC");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.bbc);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        flickrButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.flickr.com/search/?text=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Flickr");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.flickr);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        githubButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://github.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("GitHub");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.github);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        guardianButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.reuters.com/search/news?blob=");
                getUrlSuffixText(MainActivity.this).setText("");
                // Start-up matching keys on the label "Guardian" and restores the same icon set
                // here.
                getToastText(MainActivity.this).setText("Guardian");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.reuters);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        mobyButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.mobygames.com/search/quick?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Moby");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.moby);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        wolframButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.wolframalpha.com/input/?i=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Wolfram");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.wolfram);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        vimeoButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://vimeo.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Vimeo");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.vimeo);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        vergeButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.theverge.com/search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Verge");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.verge);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        pcGamerButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.pcgamer.com/uk/search/?searchTerm=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("PCGamer");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.pcgamer);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        tripadvisorButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.tripadvisor.com/Search?q=");
                getUrlSuffixText(MainActivity.this).setText("");
                getToastText(MainActivity.this).setText("Tripadvisor");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.tripadvisor);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        googleImagesButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                getUrlText(MainActivity.this).setText("https://www.google.com/search?q=");
                // Only the suffix and the label differ from the plain web search button above; the
                // suffix adds a parameter after the encoded query.
                getUrlSuffixText(MainActivity.this).setText("&tbm=isch");
                getToastText(MainActivity.this).setText("Google Images");
                getSpinButton(MainActivity.this).setImageResource(R.drawable.google_images);
                getSearchButton(MainActivity.this).performClick();
            }
        });

        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as the second overflow item; the button is visible only
                // when colocarbotoes finds every site switched off.
                Intent intent = new Intent(MainActivity.this, Motores_de_busca.class);
                startActivity(intent);
            }
        });


        // With "autokey" on, the query field gets focus and the keyboard opens at startup. With it
        // off, the keyboard is hidden instead.
        SharedPreferences Prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        boolean autoKeyEnabled = Prefs.getBoolean("autokey",true);
        if (!autoKeyEnabled){
            UIUtil.hideKeyboard(MainActivity.this);
        } else {
            searchText.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        // Reacts to scrolling of the page; t is compared with oldt to tell the direction.
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                SharedPreferences Prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                // With "pbottom" on, the default, the bar stays visible. With it off, scrolling
                // down (t greater than oldt) hides it and scrolling up shows it, while an
                // unchanged t leaves it as it is. The setting is read on every scroll event.
                boolean bottomEnabled = Prefs.getBoolean("pbottom", true);
                if (!bottomEnabled) {
                    if (t > oldt) {
                        getBottomNavigation(MainActivity.this).setVisibility(View.GONE);
                    } else if (t < oldt) {
                        getBottomNavigation(MainActivity.this).setVisibility(View.VISIBLE);
                    }
                } else {
                    getBottomNavigation(MainActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onRestart() {
        super.onRestart();
        loadState();
        colocarbotoes();
        searchText.clearFocus();
    }

    /**
     * Shows full-screen video by placing the page's custom view over the whole window and
     * restoring the window when it closes. The saved fields hold the window state from before full
     * screen, and customView is non-null exactly while full screen is on.
     */
    public class FullScreenChromeClient extends WebChromeClient {

        public View customView;
        public int originalOrientation;
        public int originalSystemUiVisibility ;
        public WebChromeClient.CustomViewCallback customViewCallback;
        /**
         * Returns the app logo as the poster while a video is full screen, and null otherwise.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.logo);
        }

        /**
         * Removes the video view from the decor view, puts back the system UI flags and requested
         * orientation saved in onShowCustomView, then tells the WebView the view is gone. It
         * expects a prior onShowCustomView, because customViewCallback is used without a null
         * check.
         */
        @Override
        public void onHideCustomView(){
            ((FrameLayout)getWindow().getDecorView()).removeView(customView);
            // Clearing customView is what lets the next onShowCustomView show a view instead of
            // closing one.
            customView = null;

            getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);

            setRequestedOrientation(originalOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;


        }

        /**
         * Saves the current system UI flags and orientation, adds the video view over the whole
         * decor view and switches to immersive full screen with the status and navigation bars
         * hidden. The cast requires the decor view to be a FrameLayout.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback){
            // A second show request while a view is open closes the current view instead of
            // showing the new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;

            // Saved before the flags change below, so onHideCustomView restores the state from
            // before full screen.
            originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = getRequestedOrientation();
            customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // IMMERSIVE keeps the bars hidden until the user swipes from an edge, and the LAYOUT
            // flags let the view draw where the bars were.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }

}
