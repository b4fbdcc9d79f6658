/*
 * Shows a settings screen with one checkbox per search site plus a master box, and keeps each
 * box's checked state across visits in the app's private "sharedPrefs" store. onCreate builds a
 * disabled list of site icons, binds every box to its field, and wires the master box to copy one
 * state onto all the others. It then reads the stored flags into the *Saved fields and applies
 * them to the boxes. onPause writes each box's current state back under the same keys, so the
 * load, restore and save steps must agree on which key belongs to which box. Boxes must be bound
 * before any restore or save, and the master box is restored first so the individual values
 * overwrite its cascade.
 */
package com.calremex.master.flowsearch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.engines.list.adapter.EngineItem;
import app.engines.list.adapter.EngineListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose public fields hold the checkbox views, a snapshot of their stored flags and the
 * list rows; the view fields stay null and the flags false until onCreate and loadPreferences fill
 * them.
 */
public class Motores_de_busca extends AppCompatActivity {

    /**
     * View handles bound in onCreate and null before that, so savePreferences and
     * restoreCheckBoxes must not run earlier. tudoBox is the only box given a listener in this
     * class, and that listener sets every other box.
     */
    public CheckBox tudoBox;
    public CheckBox imdbBox;
    public CheckBox youtubeBox;
    public CheckBox amazonUsBox;
    public CheckBox amazonUkBox;
    public CheckBox amazonDeBox;
    public CheckBox amazonFrBox;
    public CheckBox amazonAusBox;
    public CheckBox amazonCaBox;
    public CheckBox bomBox;
    public CheckBox googleBox;
    public CheckBox bingBox;
    public CheckBox facebookBox;
    public CheckBox instaBox;
    public CheckBox linkedinBox;
    public CheckBox ebayBox;
    public CheckBox ignBox;
    public CheckBox gamespotBox;
    public CheckBox aliexBox;
    public CheckBox ebayDeBox;
    public CheckBox ebayUkBox;
    public CheckBox duckBox;
    public CheckBox fandomBox;
    public CheckBox cnnBox;
    public CheckBox bbcBox;
    public CheckBox flickrBox;
    public CheckBox githubBox;
    public CheckBox rtBox;
    public CheckBox metacriticBox;
    public CheckBox redditBox;
    public CheckBox yahooBox;
    public CheckBox twitchBox;
    public CheckBox twitterBox;
    public CheckBox pinBox;
    public CheckBox wikipediaBox;
    public CheckBox tumblrBox;
    public CheckBox stackBox;
    public CheckBox quoraBox;
    public CheckBox nytimesBox;
    public CheckBox guardianBox;
    public CheckBox mobyBox;
    public CheckBox wolframBox;
    public CheckBox vimeoBox;
    public CheckBox vergeBox;
    public CheckBox pcgamerBox;
    public CheckBox tripadvisorBox;
    public CheckBox gimagesBox;
    /**
     * Rows handed to the list adapter; a new list is made on each onCreate, so a recreated
     * activity starts from an empty list rather than appending to old rows.
     */
    public List<EngineItem> items;

    /**
     * Snapshot of the stored flags, written by loadPreferences and read only by restoreCheckBoxes.
     * A key that was never stored reads as false, so on a first launch the restore ends with every
     * box unchecked.
     */
    public boolean tudoSaved;
    public boolean imdbSaved;
    public boolean youtubeSaved;
    public boolean amazonUsSaved;
    public boolean amazonUkSaved;
    public boolean amazonDeSaved;
    public boolean amazonFrSaved;
    public boolean amazonAusSaved;
    public boolean amazonCaSaved;
    public boolean bomSaved;
    public boolean metacriticSaved;
    public boolean googleSaved;
    public boolean bingSaved;
    public boolean facebookSaved;
    public boolean instaSaved;
    public boolean linkedinSaved;
    public boolean ebaySaved;
    public boolean ignSaved;
    public boolean gamespotSaved;
    public boolean aliexSaved;
    public boolean ebayDeSaved;
    public boolean ebayUkSaved;
    public boolean duckSaved;
    public boolean fandomSaved;
    public boolean cnnSaved;
    public boolean bbcSaved;
    public boolean flickrSaved;
    public boolean githubSaved;
    public boolean rtSaved;
    public boolean redditSaved;
    public boolean yahooSaved;
    public boolean twitchSaved;
    public boolean twitterSaved;
    public boolean pinSaved;
    public boolean wikipediaSaved;
    public boolean tumblrSaved;
    public boolean stackSaved;
    public boolean quoraSaved;
    public boolean nytimesSaved;
    public boolean guardianSaved;
    public boolean mobySaved;
    public boolean wolframSaved;
    public boolean vimeoSaved;
    public boolean vergeSaved;
    public boolean pcgamerSaved;
    public boolean tripadvisorSaved;
    public boolean gimagesSaved;

    /**
     * Reads one boolean per box from the private "sharedPrefs" file into the matching *Saved
     * field, using false when a key is absent. It touches no views, so it may run before or after
     * binding. Keys are case-sensitive and must be spelled exactly as savePreferences writes them;
     * a mismatch does not fail, it just makes that box come back unchecked.
     */
    public final void loadPreferences() {

        // MODE_PRIVATE limits the file to this app, and the same file name is used in
        // savePreferences so both methods work on one store.
        SharedPreferences sharedPreferences=this.getSharedPreferences("sharedPrefs",MODE_PRIVATE);

        tudoSaved=sharedPreferences.getBoolean("ctudo",false);
        imdbSaved=sharedPreferences.getBoolean("cimdb",false);
        amazonUsSaved=sharedPreferences.getBoolean("camazonus",false);
        amazonUkSaved=sharedPreferences.getBoolean("camazonuk",false);
        amazonFrSaved=sharedPreferences.getBoolean("camazonfr",false);
        amazonDeSaved=sharedPreferences.getBoolean("camazonde",false);
        amazonAusSaved=sharedPreferences.getBoolean("camazonaus",false);
        amazonCaSaved=sharedPreferences.getBoolean("camazonca",false);
        bingSaved=sharedPreferences.getBoolean("cbing",false);
        bomSaved=sharedPreferences.getBoolean("cbom",false);
        googleSaved=sharedPreferences.getBoolean("cgoogle",false);
        facebookSaved=sharedPreferences.getBoolean("cfacebook",false);
        ignSaved=sharedPreferences.getBoolean("cign",false);
        ebaySaved=sharedPreferences.getBoolean("cebay",false);
        gamespotSaved=sharedPreferences.getBoolean("cgamespot",false);
        instaSaved=sharedPreferences.getBoolean("cinsta",false);
        linkedinSaved=sharedPreferences.getBoolean("clinkedin",false);
        aliexSaved=sharedPreferences.getBoolean("caliex",false);
        ebayDeSaved=sharedPreferences.getBoolean("CEBAYDE",false);
        ebayUkSaved=sharedPreferences.getBoolean("CEBAYUK",false);
        duckSaved=sharedPreferences.getBoolean("CDUCK",false);
        fandomSaved=sharedPreferences.getBoolean("CFANDOM",false);
        cnnSaved=sharedPreferences.getBoolean("CCNN",false);
        bbcSaved=sharedPreferences.getBoolean("CBBC",false);
        flickrSaved=sharedPreferences.getBoolean("CFLICKR",false);
        githubSaved=sharedPreferences.getBoolean("CGITHUB",false);
        youtubeSaved=sharedPreferences.getBoolean("cyoutube",false);
        redditSaved=sharedPreferences.getBoolean("creddit",false);
        yahooSaved=sharedPreferences.getBoolean("cyahoo",false);
        twitchSaved=sharedPreferences.getBoolean("ctwitch",false);
        rtSaved=sharedPreferences.getBoolean("crt",false);
        wikipediaSaved=sharedPreferences.getBoolean("cwikipedia",false);
        metacriticSaved=sharedPreferences.getBoolean("cmetacritic",false);
        pinSaved=sharedPreferences.getBoolean("cpin",false);
        twitterSaved=sharedPreferences.getBoolean("ctwitter",false);
        tumblrSaved=sharedPreferences.getBoolean("ctumbrl",false);
        stackSaved=sharedPreferences.getBoolean("CSTACK",false);
        quoraSaved=sharedPreferences.getBoolean("CWOLF",false);
        nytimesSaved=sharedPreferences.getBoolean("CNYTIMES",false);
        guardianSaved=sharedPreferences.getBoolean("CGUARDIAN",false);
        mobySaved=sharedPreferences.getBoolean("CMOBY",false);
        wolframSaved=sharedPreferences.getBoolean("CWOLFRAM",false);
        vimeoSaved=sharedPreferences.getBoolean("CVIMEO",false);
        vergeSaved=sharedPreferences.getBoolean("CVERGE",false);
        pcgamerSaved=sharedPreferences.getBoolean("CPCGAMER",false);
        tripadvisorSaved=sharedPreferences.getBoolean("CTRIPADVISOR",false);
        gimagesSaved=sharedPreferences.getBoolean("CGIMAGES",false);
    }

    /**
     * Writes each box's current checked state under its key in the shared file. It reads the views
     * rather than the *Saved fields, so changes the user made after the restore are the ones kept.
     * Every box field must be non-null, which holds only after onCreate has bound them.
     */
    public final void savePreferences(){
        SharedPreferences sharedPreferences=this.getSharedPreferences("sharedPrefs",MODE_PRIVATE);
        // All puts collect in this one editor, so the whole set of flags is handed over together
        // by the apply call below.
        SharedPreferences.Editor editor =sharedPreferences.edit();

        editor.putBoolean("ctudo",tudoBox.isChecked());
        editor.putBoolean("cimdb",imdbBox.isChecked());
        editor.putBoolean("camazonus",amazonUsBox.isChecked());
        editor.putBoolean("camazonuk",amazonUkBox.isChecked());
        editor.putBoolean("camazonfr",amazonFrBox.isChecked());
        editor.putBoolean("camazonde",amazonDeBox.isChecked());
        editor.putBoolean("camazonaus",amazonAusBox.isChecked());
        editor.putBoolean("cbing",bingBox.isChecked());
        editor.putBoolean("cbom",bomBox.isChecked());
        editor.putBoolean("cgoogle",googleBox.isChecked());
        editor.putBoolean("cfacebook",facebookBox.isChecked());
        editor.putBoolean("cign",ignBox.isChecked());
        editor.putBoolean("cebay",ebayBox.isChecked());
        editor.putBoolean("cgamespot",gamespotBox.isChecked());
        editor.putBoolean("cinsta",instaBox.isChecked());
        editor.putBoolean("clinkedin",linkedinBox.isChecked());
        editor.putBoolean("camazonca",amazonCaBox.isChecked());
        editor.putBoolean("caliex",aliexBox.isChecked());
        editor.putBoolean("CEBAYDE",ebayDeBox.isChecked());
        editor.putBoolean("CEBAYUK",ebayUkBox.isChecked());
        editor.putBoolean("CDUCK",duckBox.isChecked());
        editor.putBoolean("CFANDOM",fandomBox.isChecked());
        editor.putBoolean("CCNN",cnnBox.isChecked());
        editor.putBoolean("CBBC",bbcBox.isChecked());
        editor.putBoolean("CFLICKR",flickrBox.isChecked());
        editor.putBoolean("CGITHUB",githubBox.isChecked());
        editor.putBoolean("cyoutube",youtubeBox.isChecked());
        editor.putBoolean("creddit",redditBox.isChecked());
        editor.putBoolean("cyahoo",yahooBox.isChecked());
        editor.putBoolean("ctwitch",twitchBox.isChecked());
        editor.putBoolean("crt",rtBox.isChecked());
        editor.putBoolean("cwikipedia",wikipediaBox.isChecked());
        editor.putBoolean("cmetacritic",metacriticBox.isChecked());
        editor.putBoolean("cpin",pinBox.isChecked());
        editor.putBoolean("ctwitter",twitterBox.isChecked());
        editor.putBoolean("ctumbrl",tumblrBox.isChecked());
        editor.putBoolean("CSTACK",stackBox.isChecked());
        editor.putBoolean("CWOLF",quoraBox.isChecked());
        editor.putBoolean("CNYTIMES",nytimesBox.isChecked());
        editor.putBoolean("CGUARDIAN",guardianBox.isChecked());
        editor.putBoolean("CMOBY",mobyBox.isChecked());
        editor.putBoolean("CWOLFRAM",wolframBox.isChecked());
        editor.putBoolean("CVIMEO",vimeoBox.isChecked());
        editor.putBoolean("CVERGE",vergeBox.isChecked());
        editor.putBoolean("CPCGAMER",pcgamerBox.isChecked());
        editor.putBoolean("CTRIPADVISOR",tripadvisorBox.isChecked());
        editor.putBoolean("CGIMAGES",gimagesBox.isChecked());

        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting success, so onPause is not held up by file I/O, and a later read in
        // this process already sees the new values.
        editor.apply();

    }

    /**
     * Applies the *Saved snapshot to the boxes. loadPreferences must run first; otherwise every
     * box receives the field default of false.
     */
    public final void restoreCheckBoxes() {

        // The master box is set first on purpose. If this call changes its state, its listener
        // fires and sets every engine box, and the lines below then replace each box with its own
        // stored value. Example: stored ctudo true and only cimdb true among the rest, with tudo
        // starting unchecked; the listener checks all boxes, then the following lines clear all
        // but imdb, ending with tudo and imdb checked.
        tudoBox.setChecked(tudoSaved);
        imdbBox.setChecked(imdbSaved);
        amazonUsBox.setChecked(amazonUsSaved);
        amazonUkBox.setChecked(amazonUkSaved);
        amazonFrBox.setChecked(amazonFrSaved);
        amazonDeBox.setChecked(amazonDeSaved);
        amazonAusBox.setChecked(amazonAusSaved);
        amazonCaBox.setChecked(amazonCaSaved);
        bingBox.setChecked(bingSaved);
        bomBox.setChecked(bomSaved);
        googleBox.setChecked(googleSaved);
        facebookBox.setChecked(facebookSaved);
        ignBox.setChecked(ignSaved);
        ebayBox.setChecked(ebaySaved);
        gamespotBox.setChecked(gamespotSaved);
        instaBox.setChecked(instaSaved);
        linkedinBox.setChecked(linkedinSaved);
        aliexBox.setChecked(aliexSaved);
        ebayDeBox.setChecked(ebayDeSaved);
        ebayUkBox.setChecked(ebayUkSaved);
        duckBox.setChecked(duckSaved);
        fandomBox.setChecked(fandomSaved);
        cnnBox.setChecked(cnnSaved);
        bbcBox.setChecked(bbcSaved);
        flickrBox.setChecked(flickrSaved);
        githubBox.setChecked(githubSaved);
        youtubeBox.setChecked(youtubeSaved);
        redditBox.setChecked(redditSaved);
        yahooBox.setChecked(yahooSaved);
        twitchBox.setChecked(twitchSaved);
        rtBox.setChecked(rtSaved);
        wikipediaBox.setChecked(wikipediaSaved);
        metacriticBox.setChecked(metacriticSaved);
        pinBox.setChecked(pinSaved);
        twitterBox.setChecked(twitterSaved);
        tumblrBox.setChecked(tumblrSaved);
        stackBox.setChecked(stackSaved);
        quoraBox.setChecked(quoraSaved);
        nytimesBox.setChecked(nytimesSaved);
        guardianBox.setChecked(guardianSaved);
        mobyBox.setChecked(mobySaved);
        wolframBox.setChecked(wolframSaved);
        vimeoBox.setChecked(vimeoSaved);
        vergeBox.setChecked(vergeSaved);
        pcgamerBox.setChecked(pcgamerSaved);
        tripadvisorBox.setChecked(tripadvisorSaved);
        gimagesBox.setChecked(gimagesSaved);
    }

    /**
     * Builds the screen in a fixed order: layout and toolbar, list rows and adapter, up button,
     * box binding, master listener, then load and restore. The listener is attached before
     * restoreCheckBoxes, so restoring the master box can trigger it. Binding must come before both
     * steps because they dereference the box fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each findViewById below searches this layout, so it must be set before any lookup. An id
        // that is not in the layout gives null and fails at first use.
        setContentView(R.layout.activity_motores_de_busca);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        items = new ArrayList<>();

        // Initialize the ListView instance
        final ListView listView = findViewById(R.id.listView);
        // Disabling the list stops it from taking touch input as a view, so it serves as a display
        // of icons while choices are made through the checkboxes.
        listView.setEnabled(false);
        // Each row pairs a drawable id with two strings passed to EngineItem. No code in this
        // class links a row to a checkbox, so reordering or adding rows does not affect which
        // flags are saved.
        items.add(new EngineItem(R.drawable.zaliexpress, "Spiderman", "Avengers"));
        items.add(new EngineItem(R.drawable.zamazon, "Joker", "Injustice Gang"));
        items.add(new EngineItem(R.drawable.zamazon, "Joker", "Injustice Gang"));
        items.add(new EngineItem(R.drawable.zamazon, "Joker", "Injustice Gang"));
        items.add(new EngineItem(R.drawable.zamazon, "Joker", "Injustice Gang"));
        items.add(new EngineItem(R.drawable.zamazon, "Joker", "Injustice Gang"));
        items.add(new EngineItem(R.drawable.zamazon, "Joker", "Injustice Gang"));
        items.add(new EngineItem(R.drawable.zbbc, "Batman", "Justice League"));
        items.add(new EngineItem(R.drawable.zbing, "Batman", "Justice League"));
        items.add(new EngineItem(R.drawable.zbom, "Batman", "Justice League"));
        items.add(new EngineItem(R.drawable.zcnn, "Iron Man", "Avengers"));
        items.add(new EngineItem(R.drawable.zduck, "Doctor Strange", "Avengers"));
        items.add(new EngineItem(R.drawable.zebay, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zebay, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zebay, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zfacebook, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zfandom, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zflickr, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zgamespot, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zgithub, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zgoogle, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zgoogleimages, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zign, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zimdb, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zinstagram, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zlinkedin, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zmetacritic, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zmoby, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.znytimes, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zpcgamer, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zpinterest, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zquora, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zreddit, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zreuters, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zrotten, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zstack, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zverge, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.ztripadvisor, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.ztumblr, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.ztwitch, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.ztwitter, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zvimeo, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zwikipedia, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zwolfram, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zyahoo, "Captain America", "Avengers"));
        items.add(new EngineItem(R.drawable.zyoutube, "Captain America", "Avengers"));

        // The adapter receives this activity, the row layout my_custom_list and the items list
        // built above; it is set on the list before the box setup that follows.
        EngineListAdapter adapter = new EngineListAdapter(this, R.layout.my_custom_list, items);
        listView.setAdapter(adapter);

        // Turns on the up arrow in the toolbar. Its click arrives in onOptionsItemSelected as
        // android.R.id.home, and the null check skips this step when no action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Binds each field to its view by id. The pairing between view id, field and preference
        // key is kept by hand here and in the three preference methods, not derived from names, so
        // a new box needs a matching line in each place.
        tudoBox=findViewById(R.id.tudo);
        imdbBox=findViewById(R.id.cimdb);
        youtubeBox=findViewById(R.id.cyoutube);
        amazonUsBox=findViewById(R.id.camazonus);
        amazonUkBox=findViewById(R.id.camazonuk);
        amazonDeBox=findViewById(R.id.camazonde);
        amazonFrBox=findViewById(R.id.camazonfr);
        amazonAusBox=findViewById(R.id.camazonaus);
        amazonCaBox=findViewById(R.id.camazonca);
        bomBox=findViewById(R.id.cbom);
        googleBox=findViewById(R.id.cgoogle);
        bingBox=findViewById(R.id.cbing);
        facebookBox=findViewById(R.id.cfacebook);
        instaBox=findViewById(R.id.cinsta);
        linkedinBox=findViewById(R.id.clinkedin);
        ebayBox=findViewById(R.id.cebay);
        ignBox=findViewById(R.id.cign);
        gamespotBox=findViewById(R.id.cgamespot);
        aliexBox=findViewById(R.id.caliex);
        ebayDeBox=findViewById(R.id.cebayde);
        ebayUkBox=findViewById(R.id.cebayuk);
        duckBox=findViewById(R.id.cduck);
        fandomBox=findViewById(R.id.cfandom);
        cnnBox=findViewById(R.id.ccnn);
        bbcBox=findViewById(R.id.cbbc);
        flickrBox=findViewById(R.id.cflickr);
        githubBox=findViewById(R.id.cgithub);
        youtubeBox=findViewById(R.id.cyoutube);
        metacriticBox=findViewById(R.id.cmetacritic);
        rtBox=findViewById(R.id.crt);
        redditBox=findViewById(R.id.creddit);
        yahooBox=findViewById(R.id.cyahoo);
        twitchBox=findViewById(R.id.ctwitch);
        twitterBox=findViewById(R.id.ctwitter);
        pinBox=findViewById(R.id.cpin);
        wikipediaBox=findViewById(R.id.cwikipedia);
        tumblrBox=findViewById(R.id.ctumblr);
        stackBox=findViewById(R.id.cstack);
        quoraBox=findViewById(R.id.cwolf);
        nytimesBox=findViewById(R.id.cnytimes);
        guardianBox=findViewById(R.id.cguardian);
        mobyBox=findViewById(R.id.cmoby);
        wolframBox=findViewById(R.id.cwolfram);
        vimeoBox=findViewById(R.id.cvimeo);
        vergeBox=findViewById(R.id.cverge);
        pcgamerBox=findViewById(R.id.cpcgamer);
        tripadvisorBox=findViewById(R.id.ctripadvisor);
        gimagesBox=findViewById(R.id.cgimages);

        // The "all" box checks or clears every engine box
        tudoBox.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
            // Runs on every state change of tudoBox, whether it comes from a tap or from
            // setChecked in restoreCheckBoxes; setChecked with an unchanged value does not call
            // it. It first settles amazonUsBox, and on clear also imdbBox, then copies
            // amazonUsBox's state onto each remaining box, so amazonUsBox acts as the reference
            // value for the cascade.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the box itself instead of the b parameter; both already hold the new state
                // when the listener runs.
                if (tudoBox.isChecked()) {
                    amazonUsBox.setChecked(true);
                } else {
                    imdbBox.setChecked(false);
                    amazonUsBox.setChecked(false);
                }
                // Each line reads amazonUsBox again, and no box other than tudoBox gets a listener
                // in this class, so the reference value stays as set above for the whole cascade.
                // Example: unchecking tudo clears imdb and amazonUs, so every line below passes
                // false.
                amazonUkBox.setChecked(amazonUsBox.isChecked());
                amazonDeBox.setChecked(amazonUsBox.isChecked());
                amazonFrBox.setChecked(amazonUsBox.isChecked());
                amazonAusBox.setChecked(amazonUsBox.isChecked());
                amazonCaBox.setChecked(amazonUsBox.isChecked());
                bomBox.setChecked(amazonUsBox.isChecked());
                googleBox.setChecked(amazonUsBox.isChecked());
                bingBox.setChecked(amazonUsBox.isChecked());
                facebookBox.setChecked(amazonUsBox.isChecked());
                instaBox.setChecked(amazonUsBox.isChecked());
                linkedinBox.setChecked(amazonUsBox.isChecked());
                ebayBox.setChecked(amazonUsBox.isChecked());
                ignBox.setChecked(amazonUsBox.isChecked());
                gamespotBox.setChecked(amazonUsBox.isChecked());
                aliexBox.setChecked(amazonUsBox.isChecked());
                ebayDeBox.setChecked(amazonUsBox.isChecked());
                ebayUkBox.setChecked(amazonUsBox.isChecked());
                duckBox.setChecked(amazonUsBox.isChecked());
                fandomBox.setChecked(amazonUsBox.isChecked());
                cnnBox.setChecked(amazonUsBox.isChecked());
                bbcBox.setChecked(amazonUsBox.isChecked());
                flickrBox.setChecked(amazonUsBox.isChecked());
                githubBox.setChecked(amazonUsBox.isChecked());
                imdbBox.setChecked(amazonUsBox.isChecked());
                youtubeBox.setChecked(amazonUsBox.isChecked());
                redditBox.setChecked(amazonUsBox.isChecked());
                yahooBox.setChecked(amazonUsBox.isChecked());
                twitchBox.setChecked(amazonUsBox.isChecked());
                rtBox.setChecked(amazonUsBox.isChecked());
                wikipediaBox.setChecked(amazonUsBox.isChecked());
                metacriticBox.setChecked(amazonUsBox.isChecked());
                pinBox.setChecked(amazonUsBox.isChecked());
                twitterBox.setChecked(amazonUsBox.isChecked());
                tumblrBox.setChecked(amazonUsBox.isChecked());
                stackBox.setChecked(amazonUsBox.isChecked());
                quoraBox.setChecked(amazonUsBox.isChecked());
                nytimesBox.setChecked(amazonUsBox.isChecked());
                guardianBox.setChecked(amazonUsBox.isChecked());
                mobyBox.setChecked(amazonUsBox.isChecked());
                wolframBox.setChecked(amazonUsBox.isChecked());
                vimeoBox.setChecked(amazonUsBox.isChecked());
                vergeBox.setChecked(amazonUsBox.isChecked());
                pcgamerBox.setChecked(amazonUsBox.isChecked());
                tripadvisorBox.setChecked(amazonUsBox.isChecked());
                gimagesBox.setChecked(amazonUsBox.isChecked());
            }
        }));

        // Runs after the listener is attached and after all boxes are bound. Restoring tudoBox can
        // therefore fire the cascade, and the individual values restored after it win.
        loadPreferences();
        restoreCheckBoxes();

    }

    /**
     * Handles only the up arrow: finish() closes this screen, and onPause runs on the way out,
     * which saves the boxes. Returning true marks the event as handled; any other item falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        // Items this switch does not match go to the default handling, whose result is returned
        // unchanged.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves on every pause, not only when the screen closes, so changes are stored whenever it
     * leaves the foreground. The superclass call comes first, as the lifecycle requires, and
     * onCreate has already bound the boxes by the time this runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        savePreferences();
    }
}
