/*
 * Shows a swipe-refreshable list of categories fetched as JSON from a URL passed in the launching
 * intent, and routes a tapped row by its numeric cat_id to a browser, another screen, or a reload
 * of this same list from the row's URL. onCreate reads the intent extras and sets up the drawer,
 * ads and list, then posts fetchTitles. fetchTitles sends a Volley CategoryRequest; a response
 * fills titleList, shows a banner and refreshes the adapter, while errors trigger delayed retries.
 * basliklink holds the URL of the list being shown, and page records whether it is the starting
 * list or a nested one, which onBackPressed uses to go back. The ad network for banners and
 * interstitials is chosen by whether the ad_id extra equals "Admob".
 */
package com.velnelor.LotusEPG;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.velnelor.LotusEPG.active.Favorim;
import com.velnelor.LotusEPG.active.Kanallar;
import com.velnelor.LotusEPG.active.KanallarEspana;
import com.velnelor.LotusEPG.active.Webplayer;
import com.velnelor.LotusEPG.adptr.Kategory_Adapter;
import com.velnelor.LotusEPG.liste.Kategory;
import com.velnelor.LotusEPG.rehber.BulgActivity;
import com.velnelor.LotusEPG.rehber.Epg;
import com.velnelor.LotusEPG.rehber.PolishActivity;
import com.velnelor.LotusEPG.rehber.RusActivity;
import com.velnelor.LotusEPG.rehber.TrDaily;
import com.velnelor.LotusEPG.ui.Db;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, NavigationView.OnNavigationItemSelectedListener, InterstitialListener {
    /**
     * Used both as the log tag and as the Volley request tag that fetchTitles cancels by, so every
     * request this screen sends shares it.
     */
    private String TAG = MainActivity.class.getSimpleName();
    private ListView listView;
    private ActionBarDrawerToggle toggle;
    private Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Kategory_Adapter adapter;
    /**
     * Backing list of the adapter; onResponse appends parsed rows to it, and the click listener
     * reads cat_id and cat_url from it by row position.
     */
    private List<Kategory> titleList;
    /**
     * URL of the list currently fetched; it starts as ulke_url and is replaced by baslikgoster, so
     * every refresh reloads whichever list is shown.
     */
    private String basliklink;
    /**
     * URL of the starting list, kept so that back navigation from a nested list can reload it.
     */
    private String ulke_url;
    private String ulke;
    private String ulke_id;
    private InterstitialAd mInterstitialAd;
    FrameLayout frAdView;
    /**
     * Ad and app identifiers from the launching intent, passed on unchanged in the extras of the
     * screens this one starts.
     */
    String app_id,inter_unit_id,banner_unit_id,ad_id,iron_id;
    AdView localAdView;
    /**
     * "cat" while the starting list is shown, "kanal" after a row with cat_id 1111 has loaded a
     * nested list; onBackPressed switches on it.
     */
    String page = "cat";
    // One queue for all of this screen's fetches, stopped in onDestroy.
    private RequestQueue queue;
    // Errors in a row since the last list came; the first three are retried.
    private int retries;
    /**
     * User id given to IronSource when the advertiser id comes back null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        // All extras are read before any view setup, because the interstitial unit id, the toolbar
        // title and the first fetch URL come from them.
        Intent ilk = getIntent();
        ad_id = ilk.getStringExtra("ad_id");
        app_id = ilk.getStringExtra("app_id");
        banner_unit_id = ilk.getStringExtra("banner_unit_id");
        inter_unit_id = ilk.getStringExtra("inter_unit_id");
        iron_id = ilk.getStringExtra("iron_id");
        ulke_url = ilk.getStringExtra("ulke_url");
        ulke = ilk.getStringExtra("ulke");
        ulke_id = ilk.getStringExtra("ulke_id");
        // Both start equal; basliklink changes when a nested list is loaded, while ulke_url keeps
        // the starting URL.
        basliklink = ulke_url;
        queue = Volley.newRequestQueue(this);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(ulke);
            setSupportActionBar(toolbar);
        }

        mDrawerLayout = findViewById(R.id.drawerLayout);
        // The toggle ties the drawer to the toolbar's home button, and syncState sets the icon to
        // match the drawer's current state.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        frAdView = findViewById(R.id.frAdView);
        // Hidden until a banner reports a successful load in showAds.
        frAdView.setVisibility(View.GONE);
        // The Admob interstitial is created here even when IronSource is the chosen network; only
        // the show and load calls depend on ad_id.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter_unit_id);

        //initialize Ironsource
        startIronSourceInitTask();
        // Requests the first interstitial so that a row with cat_id 1111 has one to show.
        loadGecisReklam();

        listView = findViewById(R.id.listView);
        // initialize swipeRefreshLayout and setting Listener to it
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW);

        // declaring titleList and adapter
        // data will be added to titleList and
        // adapter should be notified when ever the titleList is changed
        titleList = new ArrayList<>();
        adapter = new Kategory_Adapter(this, titleList);

        // setting adapter
        listView.setAdapter(adapter);

        // diplay swipeRefreshLayout on first creation
        // before fetching the titles
        swipeRefreshLayout.setOnRefreshListener(this);
        // The post runs the first fetch on the main thread after onCreate returns, once the list,
        // adapter and spinner are all set up.
        swipeRefreshLayout.post(new

                                        Runnable() {
                                            @Override
                                            public void run() {

                                                swipeRefreshLayout.setRefreshing(true);

                                                // fetching titles from server
                                                fetchTitles();
                                            }
                                        }
        );

        /** on clicking an category in the LIstView, the user will be redirected to
         * channel according to category. the results are shown in next activity
         ***/

        // setting onclickListener to listView
        listView.setOnItemClickListener(new
                                                AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                        // These four values are read from the row's text
                                                        // views rather than from titleList; only the last
                                                        // two branches pass them on.
                                                        String kategory = ((TextView) view.findViewById(R.id.baslik)).getText().toString();
                                                        String kat_id = ((TextView) view.findViewById(R.id.baslik_id)).getText().toString();
                                                        String kat_url = ((TextView) view.findViewById(R.id.baslik_tarih)).getText().toString();
                                                        String uke = ((TextView) view.findViewById(R.id.suku)).getText().toString();

                                                        // Rows are routed on cat_id: a few fixed ids open a
                                                        // browser, the web player, other guide screens, the
                                                        // favourites screen or a nested list here, and every
                                                        // other id opens Kanallar. For example a row with
                                                        // cat_id 9999 has its cat_url parsed as a Uri and
                                                        // handed to whatever app handles ACTION_VIEW for it.
                                                        if (titleList.get(i).cat_id == 9999) {
                                                            Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse(titleList.get(i).cat_url));
                                                            startActivity(browserintent);
                                                        } else if (titleList.get(i).cat_id == 9998) {
                                                            // Rows with 9998, 99966, 99967 and 99965 pass
                                                            // cat_url as the url extra; 9997 and 9996 pass only
                                                            // the ad extras.
                                                            Intent webintent = new Intent(getApplicationContext(), Webplayer.class);
                                                            webintent.putExtra("url", titleList.get(i).cat_url);
                                                            webintent.putExtra("ad_id", ad_id);
                                                            webintent.putExtra("app_id", app_id);
                                                            webintent.putExtra("banner_unit_id", banner_unit_id);
                                                            webintent.putExtra("inter_unit_id", inter_unit_id);
                                                            webintent.putExtra("iron_id", iron_id);
                                                            startActivity(webintent);
                                                        } else if (titleList.get(i).cat_id == 1111) {
                                                            // Reloads this screen from the row's URL instead of
                                                            // starting a new activity, and marks the page as
                                                            // nested so back returns to ulke_url; an
                                                            // interstitial from the chosen network is shown over
                                                            // the reload.
                                                            baslikgoster(titleList.get(i).cat_url);
                                                            page = "kanal";
                                                            if (ad_id.equals("Admob")) {
                                                                mInterstitialAd.show();
                                                            }else{

                                                                IronSource.showInterstitial();
                                                            }
                                                        } else if(titleList.get(i).cat_id == 9997){
                                                                Intent epgintent = new Intent( getApplicationContext(), Epg.class);
                                                                epgintent.putExtra("ad_id", ad_id);
                                                                epgintent.putExtra("app_id", app_id);
                                                                epgintent.putExtra("banner_unit_id", banner_unit_id);
                                                                epgintent.putExtra("inter_unit_id", inter_unit_id);
                                                                epgintent.putExtra("iron_id", iron_id);
                                                                startActivity(epgintent);

                                                        } else if(titleList.get(i).cat_id == 9996){
                                                            Intent trintent = new Intent( getApplicationContext(), TrDaily.class);
                                                            trintent.putExtra("ad_id", ad_id);
                                                            trintent.putExtra("app_id", app_id);
                                                            trintent.putExtra("banner_unit_id", banner_unit_id);
                                                            trintent.putExtra("inter_unit_id", inter_unit_id);
                                                            trintent.putExtra("iron_id", iron_id);
                                                            startActivity(trintent);

                                                        } else if(titleList.get(i).cat_id == 99966){
                                                            Intent trintent = new Intent( getApplicationContext(), PolishActivity.class);
                                                            trintent.putExtra("url", titleList.get(i).cat_url);
                                                            trintent.putExtra("ad_id", ad_id);
                                                            trintent.putExtra("app_id", app_id);
                                                            trintent.putExtra("banner_unit_id", banner_unit_id);
                                                            trintent.putExtra("inter_unit_id", inter_unit_id);
                                                            trintent.putExtra("iron_id", iron_id);
                                                            startActivity(trintent);

                                                        } else if(titleList.get(i).cat_id == 99967){
                                                            Intent trintent = new Intent( getApplicationContext(), BulgActivity.class);
                                                            trintent.putExtra("url", titleList.get(i).cat_url);
                                                            trintent.putExtra("ad_id", ad_id);
                                                            trintent.putExtra("app_id", app_id);
                                                            trintent.putExtra("banner_unit_id", banner_unit_id);
                                                            trintent.putExtra("inter_unit_id", inter_unit_id);
                                                            trintent.putExtra("iron_id", iron_id);
                                                            startActivity(trintent);

                                                        } else if(titleList.get(i).cat_id == 99965){
                                                            Intent trintent = new Intent( getApplicationContext(), RusActivity.class);
                                                            trintent.putExtra("url", titleList.get(i).cat_url);
                                                            trintent.putExtra("ad_id", ad_id);
                                                            trintent.putExtra("app_id", app_id);
                                                            trintent.putExtra("banner_unit_id", banner_unit_id);
                                                            trintent.putExtra("inter_unit_id", inter_unit_id);
                                                            trintent.putExtra("iron_id", iron_id);
                                                            startActivity(trintent);

                                                        } else if(titleList.get(i).cat_id == 9993){

                                                            // The favourites screen opens only when db.chkDB()
                                                            // returns true; otherwise a dialog is shown that,
                                                            // being non-cancelable, closes only through its OK
                                                            // button.
                                                            Db db =new Db(getApplicationContext());
                                                            if(db.chkDB()){
                                                                Intent wchintent = new Intent( getApplicationContext(), Favorim.class);
                                                                wchintent.putExtra("ad_id", ad_id);
                                                                wchintent.putExtra("app_id", app_id);
                                                                wchintent.putExtra("banner_unit_id", banner_unit_id);
                                                                wchintent.putExtra("inter_unit_id", inter_unit_id);
                                                                wchintent.putExtra("iron_id", iron_id);
                                                                startActivity(wchintent);
                                                            }else{
                                                                AlertDialog.Builder alert = new AlertDialog.Builder(Category.this, R.style.MyDialogTheme);
                                                                alert.setMessage("Favorite List Empty. Please add channel.").setTitle("Empty Favorite List")
                                                                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {

                                                                                dialog.dismiss();

                                                                            }
                                                                        });

                                                                AlertDialog alertDialog = alert.create();
                                                                alertDialog.show();

                                                            }

                                                        }else if (titleList.get(i).cat_id == 88888){
                                                            // Same extras as the default branch below, but
                                                            // opening KanallarEspana.
                                                            Intent kanalintent = new Intent(getApplicationContext(), KanallarEspana.class);
                                                            kanalintent.putExtra("kategory", kategory);
                                                            kanalintent.putExtra("cat_id", kat_id);
                                                            kanalintent.putExtra("cat_url", kat_url);
                                                            kanalintent.putExtra("ulke", uke);
                                                            kanalintent.putExtra("ad_id", ad_id);
                                                            kanalintent.putExtra("app_id", app_id);
                                                            kanalintent.putExtra("banner_unit_id", banner_unit_id);
                                                            kanalintent.putExtra("inter_unit_id", inter_unit_id);
                                                            kanalintent.putExtra("iron_id", iron_id);
                                                            startActivity(kanalintent);
                                                        } else {
                                                            // Any cat_id not matched above opens Kanallar with
                                                            // the row's category, id, URL and country plus the
                                                            // ad extras.
                                                            Intent kanalintent = new Intent(getApplicationContext(), Kanallar.class);
                                                            kanalintent.putExtra("kategory", kategory);
                                                            kanalintent.putExtra("cat_id", kat_id);
                                                            kanalintent.putExtra("cat_url", kat_url);
                                                            kanalintent.putExtra("ulke", uke);
                                                            kanalintent.putExtra("ad_id", ad_id);
                                                            kanalintent.putExtra("app_id", app_id);
                                                            kanalintent.putExtra("banner_unit_id", banner_unit_id);
                                                            kanalintent.putExtra("inter_unit_id", inter_unit_id);
                                                            kanalintent.putExtra("iron_id", iron_id);
                                                            startActivity(kanalintent);


                                                        }

                                                    }
                                                }

        );

    }

    /**
     * Requests an interstitial from the network picked by ad_id, so the show call on a cat_id 1111
     * row has one loaded; ad_id is dereferenced directly, so it must be non-null here.
     */
    public void loadGecisReklam(){

        if (ad_id.equals("Admob")) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mInterstitialAd.loadAd(adRequest);
        }else {

            IronSource.loadInterstitial();

        }

    }

    /**
     * to initialize the IronSource ads, methods
     * //fetch the AdvertisingId and compleate the initIronSource and call initIronSource method
     */

    private void startIronSourceInitTask() {

        // The advertiser id is read on a background thread; onPostExecute runs on the main thread,
        // where the IronSource setup then happens.
        new AsyncTask<Void ,Void ,String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(Category.this);
            }

            @Override
            protected void onPostExecute(String s) {
                // TextUtils.isEmpty covers both null and empty, so either falls back to
                // FALLBACK_USER_ID.
                String userId = TextUtils.isEmpty(s)? FALLBACK_USER_ID : s;
                initIronSource(iron_id, userId);

            }
        }.execute();

    }

    /**
     * Registers this activity as the interstitial listener and sets the user id before init, so
     * both are in place when the SDK starts with application_id.
     */
    private void initIronSource(String application_id, String userId) {
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(userId);
        IronSource.init(this, application_id);
    }


    /**
     * This method will send new basliklink string
     * if isclickable or some other ulke_url is clicked
     * it applies change to request url and call for fetchtitles()
     * fetchtitles() is Main function to change contents of list
     */
    // method to set new basliklink and call fetchTitles()
    private void baslikgoster(String basliklink) {
        // Only the URL is stored here; the fetch is posted to run on the main thread after the
        // current event finishes, both for row clicks and for back navigation.
        this.basliklink = basliklink;
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // show refresh animation
                swipeRefreshLayout.setRefreshing(true);
                // fetching titles from server
                fetchTitles();
            }
        });
    }

    /**
     * This method is called when swipe refresh is pulled down
     */
    @Override
    public void onRefresh() {
        // Called by the swipe gesture, the refresh menu item and the error retry; it refetches
        // basliklink, so it reloads whichever list is shown.
        fetchTitles();
    }

    /**
     * Fetching the json response by making json request
     * and parsing the response
     */
    private void fetchTitles() {
        // adapter.clearData runs before the request is sent, and the response then appends rows to
        // titleList.
        adapter.clearData();

        swipeRefreshLayout.setRefreshing(true);

        // Création d'une nouvelle Request
        CategoryRequest request = new CategoryRequest(Request.Method.GET, basliklink, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A success resets the error count, so a later failure gets its three
                        // retries again.
                        retries = 0;
                        // Starts empty so that a response without a "Kategory" array falls through
                        // to stopping the spinner, with no rows added and no banner shown.
                        JSONArray titleArray = new JSONArray();
                        try {
                            titleArray = response.getJSONArray("Kategory");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (titleArray.length() > 0) {
                            // Parsing json
                            for (int i = 0; i < titleArray.length(); i++) {
                                try {

                                    // Each row needs all six fields; a missing or mistyped one
                                    // throws, and only that row is skipped while the loop goes on
                                    // with the next.
                                    JSONObject obj = titleArray.getJSONObject(i);
                                    int cat_id = obj.getInt("cat_id");
                                    String kategory = obj.getString("kategory");
                                    String ulke = obj.getString("ulke");
                                    String cat_foto = obj.getString("cat_foto");
                                    String ulke_flag = obj.getString("ulke_flag");
                                    String cat_url = obj.getString("cat_url");

                                    //adding data to title list
                                    Kategory row = new Kategory(cat_id, kategory, ulke, cat_foto, ulke_flag, cat_url);

                                    titleList.add(row);

                                } catch (JSONException e) {
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                }
                            }
                            //reklam gonder
                            showAds();
                            // notifying adapter about data changes
                            // so that it will render the list with new data
                            adapter.notifyDataSetChanged();
                        }

                        // stop animating the refresh

                        swipeRefreshLayout.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Server Error: " + error.getMessage());

                        // The spinner is stopped and fetchTitles is called again a second later
                        // with the same link, up to three errors in a row.
                        swipeRefreshLayout.setRefreshing(false);
                        // Trace: errors arriving with retries at 0, 1 and 2 each schedule a retry
                        // one second later and raise the count to 3; the fourth error in a row
                        // sees 3 and schedules nothing, so no further automatic fetch happens
                        // until a success resets the count.
                        if (retries++ < 3) {
                            swipeRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onRefresh();
                                }
                            }, 1000);
                        }
                    }
                });

        // Sunucuya isteğin gönderilmesi
        // A fetch still running is cancelled first, so its rows are not added to this one's.
        queue.cancelAll(TAG);
        // Tagging with TAG is what lets the next fetchTitles call cancel this request through
        // cancelAll.
        request.setTag(TAG);
        queue.add(request);
    }

    /**
     * Volley request whose body is the given string, null here for GET, and whose response is
     * parsed into a JSONObject.
     */
    private class CategoryRequest extends JsonRequest<JSONObject> {



        public CategoryRequest(int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(method, url, requestBody, listener, errorListener);

        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // The bytes are decoded as UTF-8 whatever charset the headers name, and the cache
                // entry is built from the response headers.
                String jsonString = new String(response.data, "UTF-8");
                return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Both decoding and JSON failures become a ParseError, which Volley delivers to
                // the error listener in fetchTitles, so a malformed body counts toward the retries
                // like a network error.
                return Response.error(new ParseError(e));
            } catch (JSONException e) {
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * Puts a new banner in frAdView in place of the last one, from Admob or from IronSource
     * depending on ad_id. The container becomes visible only when a banner loads.
     */
    private void showAds() {
        // Removing the previous banner first keeps repeated fetches from stacking banners in the
        // container.
        frAdView.removeAllViews();

        if (ad_id.equals("Admob")) {

            localAdView = new AdView(this);
            localAdView.setAdUnitId(banner_unit_id);
            localAdView.setAdSize(AdSize.SMART_BANNER);
            frAdView.addView(localAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            localAdView.loadAd(adRequest);
            // The container is made visible only on a successful load; a failed load leaves its
            // visibility as it was.
            localAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    frAdView.setVisibility(View.VISIBLE);
                }

            });
        } else {

           IronSourceBannerLayout banner = IronSource.createBanner(this, EBannerSize.BANNER);
           // The IronSource banner is added at index 0 with wrap-content width and the container's
           // full height.
           FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

            frAdView.addView(banner, 0, layoutParams);
            IronSource.loadBanner(banner);

            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    frAdView.setVisibility(View.VISIBLE);
                }

                // Failures and the other banner events are ignored, so the container keeps
                // whatever visibility it had.
                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });


        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The package name builds the store link in the share text.
        String id = this.getPackageName();
        menuItem.setChecked(true);
        switch (menuItem.getItemId()) {
            case R.id.country:
                // Finishing and restarting with the same intent reloads this screen from the
                // original ulke_url with all extras, which also resets page to "cat".
                finish();
                startActivity(getIntent());

                break;

            case R.id.terms:

                String url = getString(R.string.info_link);

                Intent intent = new Intent(getApplicationContext(), Webplayer.class);
                intent.putExtra("url", url);
                intent.putExtra("ad_id", ad_id);
                intent.putExtra("app_id", app_id);
                intent.putExtra("banner_unit_id", banner_unit_id);
                intent.putExtra("inter_unit_id", inter_unit_id);
                intent.putExtra("iron_id", iron_id);
                mDrawerLayout.closeDrawers();
                startActivity(intent);

                break;

            case R.id.waste:
                clearApplicationData();

                break;

            case R.id.nav_share:

                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                String paylas = "This is the best TV app. Enjoy it. " + "https://play.google.com/store/apps/details?id=" + id;
                i.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                i.putExtra(android.content.Intent.EXTRA_TEXT,
                        paylas);
                mDrawerLayout.closeDrawers();
                startActivity(Intent.createChooser(i, "Share via"));

                break;
        }
        // Every item, handled or not, closes the drawer and is reported as handled.
        mDrawerLayout.closeDrawers();

        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatch threads of the queue created in onCreate, so this screen sends no
        // more requests.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The refresh item is checked before the toggle, so it refetches the current list; the
        // toggle then handles the home button that opens the drawer.
        if (id == R.id.action_refresh) {
            onRefresh();
            return true;
        }
        if (toggle.onOptionsItemSelected(item)) {
            Toast.makeText(this, "this is my Toast message!!! =)", Toast.LENGTH_LONG).show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void clearApplicationData() {
        File cache = getCacheDir();
        // The parent of the cache directory is the app's data directory; every entry in it except
        // lib is deleted recursively, and a toast is shown for each entry passed to deleteDir.
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Toast.makeText(this, "Cache cleared.", Toast.LENGTH_SHORT).show();


                }

            }


        }
    }

    /**
     * Deletes children before the directory itself, since File.delete removes only empty
     * directories; the first child that fails to delete stops the walk and returns false, leaving
     * the rest in place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }



    /**
     * Closes the drawer if it is open.
     * default page is cat
     * when a kanal page is shown, back returns to the category list
     * instead of closing the activity
     */

    @Override
    public void onBackPressed() {

        // Order matters: an open drawer closes first, a nested list goes back to ulke_url and
        // resets page, and only on the starting list does back leave the activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);

        } else if (page.equals("kanal")) {
            baslikgoster(ulke_url);
            page = "cat";
        } else if (page.equals("cat")) {
            super.onBackPressed();

        } else {
            super.onBackPressed();
        }


    }

    /**
     * The interstitial callbacks registered in initIronSource only log; nothing on this screen
     * waits on them.
     */
    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdShowFailed " + ironSourceError);
    }
}
