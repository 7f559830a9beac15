/*
 * Runs the home screen of a quiz app. A navigation drawer lists fixed category titles; picking one
 * loads that category's quizzes from DataBaseHelper into a list, and picking a quiz passes its id,
 * counts and description to the Second activity. Around that flow it places an AdMob banner with a
 * Facebook banner as fallback, Facebook native ads inserted into the quiz list at fixed slots, and
 * two AdMob interstitials. One interstitial is gated by the static changeAdBool timer through
 * showbool and is offered on quiz clicks. The other is shown on back press and leads to an
 * in-layout exit panel whose state lives in the static exitbool.
 */
package com.cyvonix.quizzes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements NativeAdsManager.Listener, AdListener {

    //-------------------Trivia Banner----------//
    String trivia_link ="https://play.google.com/store/apps/details?id=com.example.trivia";
    /**
     * Image that opens trivia_link when tapped; onCreate sets it to GONE and sizes its height by
     * screen size class.
     */
    ImageView trivia_banner;

    /**
     * Exit panel, toggled against main: the exit flow hides main and shows this panel, and the No
     * button reverses that.
     */
    RelativeLayout exitrelative;
    private static final String AD_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String AD_UNIT_ID_INTER = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String AD_UNIT_ID_INTER_EXIT = "YOUR_ADMOB_EXIT_INTERSTITIAL_UNIT_ID";

    /**
     * Posts and cancels every run of changeAdBool; being static, one queue serves every instance
     * of the activity.
     */
    public static Handler handler = new Handler();
    /**
     * Set by the timer's second step; cleared when displayInterstitial shows the ad or when
     * startRunnable resets it, so one arming allows at most one timed interstitial.
     */
    public static boolean showbool = false;
    /**
     * Must be true for stopRunnable to remove queued runs; the timer's second step and the exit
     * Yes button set it, and startRunnable clears it.
     */
    public static boolean stopbool=false;
    /**
     * Guards startRunnable: once the timer's first step sets it, further startRunnable calls do
     * nothing until the Yes button or the timed interstitial's close handler clears it.
     */
    public static boolean startbool=false;
    /**
     * True while the exit panel is up; being static, it lets onResume bring the panel back, and it
     * makes onBackPressed and the drawer listener hold back the exit ad and the drawer.
     */
    public static boolean exitbool=false;
    /**
     * Two-step timer that arms one in-activity interstitial. A run with i == 0 sets i to 1 and
     * startbool, and queues itself at both 400 000 ms and 100 000 ms. The next run sets showbool,
     * resets i, and drops every queued copy through stopRunnable. The last postDelayed then queues
     * one more run 100 000 ms later, because it runs in both branches.
     */
    public static Runnable changeAdBool = new Runnable() {

        public void run() {
            if(i==0){
                i++;
                startbool=true;
                handler.postDelayed(changeAdBool, 400000);
                Log.e("AAa", "****** " + i);
            }
          else{
                showbool = true;
                Log.e("AAAA", "true");
                i = 0;
                stopbool = true;
                stopRunnable();

            }
            handler.postDelayed(changeAdBool, 100000);

        }


    };
    /**
     * Step counter for changeAdBool: 0 means the next run arms the timer, 1 means the next run
     * sets showbool. The Yes button and the timed interstitial's close handler put it back to 0.
     */
    static int i=0;
    /**
     * Removes every queued changeAdBool post, but only when stopbool is set; with stopbool false
     * the call has no effect.
     */
    public static void stopRunnable(){
        if(stopbool) {
            Log.e("AAAAaA","StopRunnnable");
            handler.removeCallbacks(changeAdBool);

        }
    }
    /**
     * Runs one timer step synchronously on the caller's thread; with i at 0 that step sets
     * startbool and queues the follow-ups. The flags are reset after the step, so showbool ends
     * false even if the step took the second branch, and a later stopRunnable does nothing until
     * the timer's second step sets stopbool again.
     */
    public static void startRunnable(){
        if(!startbool) {
            changeAdBool.run();
            showbool = false;
            stopbool = false;
            Log.e("AAAA","starrunnable");
        }
    }
    /**
     * Facebook banner, hidden at first; it is loaded and shown only when the AdMob banner reports
     * a load failure.
     */
    private com.facebook.ads.AdView adViewf;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    public AdView adView;

    /**
     * Category titles for the drawer, in display order; each title is also the key for
     * DataBaseHelper.getTagid and, once lower-cased with underscores, the drawer icon's drawable
     * name.
     */
    ArrayList<String> sec = new ArrayList<String>();

    DrawerLayout drawer;

    /**
     * Title of the category last picked in the drawer; passed to Second as heading1 and used in
     * analytics event names.
     */
    String s;
    /**
     * Holds the drawable name built in CustomList2.getView; onCreate and the quiz click handler
     * declare their own local d, which hides this field.
     */
    String d;
    LinearLayout myLayout;
    /**
     * Database tag id of the picked category, the key for both quiz-list queries.
     */
    int tagid;
    FrameLayout main;

    private Tracker mTracker;

    CustomList3 adapter;
    CustomList2 adapter2;
    /**
     * Timed interstitial, shown by displayInterstitial only when showbool is set; static so the
     * static display method can reach it.
     */
    public static InterstitialAd interstitial;
    /**
     * Exit interstitial, offered on back press; its close handler opens the exit panel.
     */
    public static InterstitialAd interstitial2;

    /**
     * Screen width and height in pixels from the default display, read once in onCreate.
     */
    int sw, sh;

    public String placementid="YOUR_FB_PLACEMENT_ID";


    TextView txth, txth1;
    ImageView img;
    DataBaseHelper mDbHelper;
    Typeface face1, face2;

    /**
     * Quiz titles of the current category, parallel index by index to qnameforimage, which holds
     * the names their row images are derived from.
     */
    ArrayList<String> qname;
    ArrayList<String> allsc;
    ArrayList<String> qnameforimage;
    Button stnav;
    private String PLACEMENT_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    private String PLACEMENT_ID_NATIVE = "YOUR_FB_NATIVE_PLACEMENT_ID";


    ListView navList, cflst;
    LinearLayout linearLayout;

    Button btny, btnn;
    TextView exittxt;
    private NativeAdsManager listNativeAdsManager;
    /**
     * List positions for native ads, rebuilt by each CustomList2 constructor and read by
     * onAdsLoaded; slot k receives the k-th ad taken from the manager.
     */
    private int[] AD_INDEX;

    /**
     * System layout inflater, set by the CustomList2 constructor and used by addNativeAd to build
     * ad rows.
     */
    private LayoutInflater inflater = null;

    /**
     * Builds the whole screen in one pass. The click listeners set up here read fields such as
     * stnav and linearLayout that are assigned further down; this works because listeners only
     * fire after onCreate has returned.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        MyApplication application = (MyApplication) getApplication();
        mTracker = application.getTracker();
exitrelative = (RelativeLayout)findViewById(R.id.exitrelative);
    main = (FrameLayout)findViewById(R.id.main);
    exittxt = (TextView)findViewById(R.id.exitmsg);
    btnn = (Button)findViewById(R.id.nobtn);
        btny= (Button)findViewById(R.id.yesbtn);
        // Start on the main content with the exit panel hidden.
        main.setVisibility(View.VISIBLE);
        exitrelative.setVisibility(View.INVISIBLE);
        // Yes: set stopbool before stopRunnable so the removal actually happens, clear startbool
        // and i so a later startRunnable would arm from scratch, then close the activity.
        btny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopbool=true;
                startbool=false;
                i=0;
                stopRunnable();
                MainActivity.this.finish();
                exitbool=false;
            }
        });
        // No: return to the main content; the timer and the ads keep their state.
        btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitbool=false;
                main.setVisibility(View.VISIBLE);
                exitrelative.setVisibility(View.INVISIBLE);
            }
        });

        // On API 21 and up, setStatusBarColor only takes effect once the window draws the system
        // bar backgrounds, hence the flag first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_1));
        }




        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.cyvonix.quizzes",
                    PackageManager.GET_SIGNATURES);
            // Each signing certificate is hashed with SHA-1 and logged as Base64. The DEFAULT flag
            // appends a trailing newline.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("hash key", "hash  LOVETXT " + something);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }


        // Asks the runtime for a garbage collection before the ad views and images are created.
        callrecycle();


        // Facebook banner 50 dp high, kept invisible until the AdMob listener switches to it.
        adViewf = new com.facebook.ads.AdView(this, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        final LinearLayout layoutf = (LinearLayout) findViewById(R.id.adslayout2);
        layoutf.setVisibility(View.INVISIBLE);

        // Add the ad view to our layout
        layoutf.addView(adViewf);

        adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.adslayout);

        // The AdMob container is made visible only with an active connection; otherwise it keeps
        // the visibility set in the layout file.
        if (isNetworkAvailable()==true)
        {
            layout.setVisibility(View.VISIBLE);
        }
        layout.addView(adView);
        layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);



        // One request object serves the banner and the first loads of both interstitials.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        adView.loadAd(adRequest);

        // Fall back to the Facebook banner when the AdMob banner fails
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                layout.setVisibility(View.INVISIBLE);
                layoutf.setVisibility(View.VISIBLE);
                adViewf.loadAd();
            }

            // When the AdMob ad is opened, its container is shown again and the Facebook one
            // hidden, undoing an earlier fallback.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                layout.setVisibility(View.VISIBLE);
                layoutf.setVisibility(View.INVISIBLE);
            }
        });

        interstitial2 = new InterstitialAd(MainActivity.this);
        interstitial2.setAdUnitId(AD_UNIT_ID_INTER_EXIT);

        interstitial2.loadAd(adRequest);
        loadAdMob2();
        interstitial2.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                main.setVisibility(View.INVISIBLE);
                exitrelative.setVisibility(View.VISIBLE);

                exitbool=true;
                Log.e("AAAAAA","2222222&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                main.setVisibility(View.INVISIBLE);
            }
        });

        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(AD_UNIT_ID_INTER);
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

               loadAdMob();
                i=0;
                startbool=false;

                startRunnable();
                Log.e("AAAAA","ADCLOSED");


            }
        });



        // 38 titles; their order is the drawer order, and pos in the drawer click indexes straight
        // into this list.
        sec.add("Love Quizzes");
        sec.add("Personality Quizzes");
        sec.add("Quizzes for Girls");
        sec.add("Funny Quizzes");
        sec.add("Friendship Quizzes");
        sec.add("Relationship Quizzes");
        sec.add("Dating Quizzes");
        sec.add("Astrology Quizzes");
        sec.add("Trivia Quizzes");
        sec.add("Quizzes for Guys");
        sec.add("Quizzes for Teenagers");
        sec.add("Fun Quizzes");
        sec.add("Career Quizzes");
        sec.add("Vampire Quizzes");
        sec.add("Twilight Quizzes");
        sec.add("Movie Quizzes");
        sec.add("Boyfriend Quizzes");
        sec.add("Marriage Quizzes");
        sec.add("Food Quizzes");
        sec.add("Color Quizzes");
        sec.add("Style Quizzes");
        sec.add("Justin Bieber Quizzes");
        sec.add("Quizzes for Kids");
        sec.add("Beauty Quizzes");
        sec.add("Music Quizzes");
        sec.add("Celebrity Quizzes");
        sec.add("Wife Quizzes");
        sec.add("School Quizzes");
        sec.add("Makeup Quizzes");
        sec.add("Fashion Quizzes");
        sec.add("Emo Quizzes");
        sec.add("Family Quizzes");
        sec.add("Internet Quizzes");
        sec.add("Computer Quizzes");
        sec.add("Student Quizzes");
        sec.add("Health Quizzes");
        sec.add("Money Quizzes");
        sec.add("Christmas Quizzes");




        DisplayMetrics dis = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dis);

        sw = dis.widthPixels;
        sh = dis.heightPixels;

        myLayout = (LinearLayout) findViewById(R.id.adslayout);

        face1 = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        face2 = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");

        img = (ImageView) findViewById(R.id.homeimg);
        img.setVisibility(View.VISIBLE);
        img.setImageResource(R.drawable.quizzesicon);
        // Header image height is half the screen width, e.g. 540 px on a 1080-px-wide screen.
        img.getLayoutParams().height = sw / 2;

        txth1 = (TextView) findViewById(R.id.hometxt1);
        txth1.setVisibility(View.VISIBLE);
        txth1.setTypeface(face1);
        txth1.setText("Funtests.example");

        txth = (TextView) findViewById(R.id.hometxt);
        txth.setVisibility(View.VISIBLE);
        txth.setTypeface(face1);
        txth.setText("Welcome to Funtests.example - the home of Quizzes. Take fun quizzes, personality quizzes, love quizzes and more. Share the results with friends. You have over thousand fun quizzes to take and enjoy.");


        qname = new ArrayList<String>();
        allsc = new ArrayList<String>();
        qnameforimage = new ArrayList<String>();

        // createDataBase is called once here; an IOException is only printed and onCreate carries
        // on.
        mDbHelper = new DataBaseHelper(this);
        try {
            mDbHelper.createDataBase();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        mDbHelper.close();

        cflst = (ListView) findViewById(R.id.listView1);



        // Drawer adapter over the fixed category titles; rows are titles with icons.
        adapter = new CustomList3(MainActivity.this, sec);


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navList = (ListView) findViewById(R.id.drawer);
        navList.setAdapter(adapter);


        navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // A new manager asking for five native ads is made on every pick; its onAdsLoaded
                // fires later and fills the slots of whichever adapter2 exists by then.
                listNativeAdsManager = new NativeAdsManager(MainActivity.this
                        ,PLACEMENT_ID_NATIVE , 5);

                listNativeAdsManager.setListener(MainActivity.this);
                listNativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);


                s = sec.get(pos);

                // Category title to tag id to two parallel lists: quiz titles and the names their
                // images come from.
                tagid = mDbHelper.getTagid(s);
                qname = mDbHelper.getSubCategory(tagid);
                qnameforimage = mDbHelper.getSubCategoryForImage(tagid);

                mDbHelper.close();

                adapter2 = new CustomList2(MainActivity.this, qname, qnameforimage);
                // Swap the home header and start button for the quiz list and the banner container
                // (myLayout is the adslayout container).
                txth1.setVisibility(View.INVISIBLE);
                txth.setVisibility(View.INVISIBLE);
                img.setVisibility(View.INVISIBLE);
                stnav.setVisibility(View.INVISIBLE);
                cflst.setVisibility(View.VISIBLE);
                myLayout.setVisibility(View.VISIBLE);



                cflst.setAdapter(adapter2);

                drawer.closeDrawer(linearLayout);
                FlurryAgent.logEvent("MainList item clicked-googleplay");

                Log.e("aa","tracker - "+s);
                // Google Analytics event with the category title as its action.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Category Viewed")
                        .setAction(s)
                        .build());


            }
        });

        cflst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View view,
                                    int position, long id) {

                // Shows the timed interstitial only if it is loaded and showbool is set; otherwise
                // the click goes straight on to the quiz.
                displayInterstitial();

                // Apostrophes become underscores for the id lookup, so a title "Who's Next" is
                // looked up as "Who_s Next"; the other three queries key on the returned id.
                int qid = mDbHelper.getQuizId(qname.get(position).toString().replaceAll("'", "_"));
                int noq = mDbHelper.getNumberOfQuestions(qid);
                int noopt = mDbHelper.getNumberOfOptions(qid);
                String d = mDbHelper.getDescription(qid);

                // Extras for Second: both headings, image name, description, quiz id and the
                // question and option counts, all taken for the same list position.
                Bundle bundle = new Bundle();
                bundle.putString("heading2", qname.get(position).toString());
                bundle.putString("imagename", qnameforimage.get(position).toString());
                bundle.putString("desc", d);
                bundle.putInt("qid", qid);
                bundle.putString("heading1", s);
                bundle.putInt("noq", noq);
                bundle.putInt("noopt", noopt);


                Intent in = new Intent(MainActivity.this, Second.class);

                in.putExtras(bundle);
                startActivityForResult(in, 0);
                mDbHelper.close();
                // Flurry event named after the category, with the quiz title as the subcat
                // parameter.
                Map<String, String> articleParams = new HashMap<String, String>();
                articleParams.put("subcat",qname.get(position).toString());
                FlurryAgent.logEvent(s+" Quiz SubCategory Clicked-Google",articleParams);


            }
        });

        // Drawer toggle with the custom drawer icon; both open and close clear the action bar
        // title.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.drawable.ic_drawernew1,
                R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("");

            }



            @SuppressLint("NewApi")
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("");

            }
        };

        drawer.setDrawerListener(actionBarDrawerToggle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            Toast.makeText(this, "NO ACTIONBAR!!!!!!!!!!!!!!!!!!", Toast.LENGTH_SHORT).show();
        }
        getSupportActionBar().setTitle("");

        // Action bar background is looked up by drawable name at run time.
        int id = getResources().getIdentifier("actionbar_bg", "drawable", getPackageName());
        Drawable d = getResources().getDrawable(id);
        getSupportActionBar().setBackgroundDrawable(d);

        getSupportActionBar().setIcon(R.drawable.logonw);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawernew1);


        // Keep the drawer closed while the exit screen is shown
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            // Closing on slide as well as on open keeps a drag from leaving the drawer out while
            // the exit panel is up.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if(exitbool){
                    drawer.closeDrawers();

                }

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if(exitbool){
                    drawer.closeDrawers();

                }

            }
        });




        drawer.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        linearLayout = (LinearLayout) findViewById(R.id.navlayout);
        stnav = (Button) findViewById(R.id.startnav);
        // The home screen's start button opens the drawer.
        stnav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                drawer.openDrawer(linearLayout);
            }
        });


        //-------------------Trivia Banner----------//
        trivia_banner = (ImageView) findViewById(R.id.trivia_bn);
        trivia_banner.setImageResource(R.drawable.trivia_banner);
        trivia_banner.setVisibility(View.GONE);
        // Height in pixels by screen size class, e.g. 100 px on a normal screen. The masked value
        // holds one size, so at most one branch matches; an undefined size leaves the layout's own
        // height.
        ViewGroup.MarginLayoutParams mlp =
                (ViewGroup.MarginLayoutParams) trivia_banner.getLayoutParams();

        trivia_banner.setScaleType(ImageView.ScaleType.FIT_XY);

        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
        {
            mlp.height=40;
            Log.e("tag","small");
        }

        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
        {
            mlp.height=100;
            Log.e("tag","normal");
        }
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            mlp.height=160;
            Log.e("tag","large");
        }
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            mlp.height=200;
            Log.e("tag","xlarge");
        }

        // Opens trivia_link in whatever app handles ACTION_VIEW for it.
        trivia_banner
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse(trivia_link)));

                    }
                });


    }

    private void setSupportActionBar(Button toolbar) {
    }


    /**
     * Facebook AdListener callbacks for the native ads that onAdsLoaded registers; they take no
     * action.
     */
    @Override
    public void onError(Ad ad, AdError error) {

    }


    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Hands out one ad per AD_INDEX slot, in slot order, passing the slot number so addNativeAd
     * reads its position. A null from nextNativeAd gets no listener and is still passed on;
     * addNativeAd skips it. For 13 quizzes AD_INDEX is {2, 6, 12}, so up to three of the five
     * loaded ads are used.
     */
    @Override
    public void onAdsLoaded() {
        if (AD_INDEX != null) {
            for (int i = 0; i < AD_INDEX.length; i++) {
                NativeAd ad = listNativeAdsManager.nextNativeAd();
                if (ad != null) {
                    ad.setAdListener(this);
                }
                adapter2.addNativeAd(ad,i);
            }
        }
    }

    /**
     * Failure of the whole native ad batch; nothing here fills the slots, so the list keeps only
     * quiz rows.
     */
    @Override
    public void onAdError(AdError adError) {

    }


    /**
     * True only when there is an active network and it reports itself connected; false when no
     * network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * adView is null-checked like in onPause. adViewf is always created in onCreate.
     */
    @Override
    public void onDestroy() {
        adViewf.destroy();
        if (adView != null) {
            adView.destroy();
        }
        setCallback(img);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        startRunnable();

        loadAdMob();
        if(exitbool){
            main.setVisibility(View.INVISIBLE);
            exitrelative.setVisibility(View.VISIBLE);
        }
        Log.e("RESUME","RESUME");

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        loadAdMob();
        super.onPause();
    }

    /**
     * Issues fresh requests for both interstitials; called on every resume, pause and timed-ad
     * close, so interstitial2 is requested along with each of them.
     */
    public void loadAdMob() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial2.loadAd(adRequest);
    }
    /**
     * Requests the exit interstitial alone, right after onCreate creates it.
     */
    public void loadAdMob2() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial2.loadAd(adRequest);
    }

    /**
     * Uses the static interstitial, which exists only after onCreate has run; clearing showbool
     * means the next show waits for the timer's next second step.
     */
    public static void displayInterstitial() {
        if (interstitial.isLoaded() && showbool) {
            interstitial.show();
            showbool=false;
        }
    }
    /**
     * Unlike displayInterstitial, not gated by the timer: it shows whenever an ad is loaded.
     */
    public static void displayInterstitial2() {
        if (interstitial2.isLoaded() ) {
            interstitial2.show();
        }
    }

    /**
     * Initializes Flurry, opens a session and logs a launch event on every start; onStop closes
     * the session, so the two stay paired.
     */
    protected void onStart() {
        super.onStart();
        //Initialize the flurry
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("Quizzes.Net launched-googleplay");
    }

    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }



    public final void setCallback(Drawable.Callback cb) {
        // Do not hold the object --> no leak
        final WeakReference<Drawable.Callback> mCallback = new WeakReference<Drawable.Callback>(cb);
    }


     @Override
    public void onLowMemory() {
     Log.e("MAin------", "-------------------------------------------------------------------------------");
         System.gc();

    }

  /**
   * Called from onCreate and for every quiz row built in CustomList2.getView; System.gc is only a
   * request to the runtime.
   */
  void callrecycle(){
      Log.e("Main-call------", "-------------------------------------------------------------------------------");
      System.gc();
  }


    /**
     * Drawer adapter: each row is a title in face1 plus an icon whose drawable name is derived
     * from the title.
     */
    private class CustomList3 extends ArrayAdapter<String> {

        private final Activity context;
        private final ArrayList<String> dlist;


        public CustomList3(Activity context, ArrayList<String> web) {
            super(context, R.layout.listview_items, web);
            this.context = context;
            this.dlist = web;


        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A fresh row is inflated on every call; the view argument passed in is not reused.
            LayoutInflater inflater = context.getLayoutInflater();

            View rowView = inflater.inflate(R.layout.listview_items, null, true);

            TextView txtTitle = (TextView) rowView.findViewById(R.id.dtext);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.dimg);

            txtTitle.setTypeface(face1);

            txtTitle.setText(dlist.get(position).toString());

            // Derive the drawable name from the category title
            String d = dlist.get(position).toString();
            // For "Quizzes for Girls": spaces to underscores gives "Quizzes_for_Girls",
            // lower-casing gives "quizzes_for_girls", and the remaining replacements change
            // nothing.
            d = d.replaceAll(" ", "_");
            d = d.replaceAll("", "");

            d = d.toLowerCase();
            d = d.replace("?", "");
            d = d.replace(",", "");
            d = d.replace("-_", "_");
            d = d.replace("-", "_");
            d = d.replace("!", "");
            d = d.replace("__", "_");
            d = d.replace(".", "_");

            // getIdentifier returns 0 when no drawable has that name; the name is then logged.
            int resid_icon = getResources().getIdentifier(d, "drawable", getPackageName());

            imageView.setImageResource(resid_icon);
            if (resid_icon == 0) {
                Log.e("", "" + d);
            }

            return rowView;
        }

    }

    /**
     * Quiz-list adapter over three lists kept in step: dlist holds titles, dlist2 image names, and
     * list a marked placeholder string for each quiz plus the inflated view of each inserted
     * native ad.
     */
    private class CustomList2 extends ArrayAdapter<String> {

        private final Activity context;
        private final ArrayList<String> dlist;
        private final ArrayList<String> dlist2;
        private NativeAd ad;
        private List<Object> list = new ArrayList<>();



        public CustomList2(Activity context, ArrayList<String> web, ArrayList<String> web2) {
            super(context, R.layout.listview_items, web);
            this.context = context;
            this.dlist = web;
            this.dlist2 = web2;
            // Counts complete groups of six quizzes: arr is n / 6 rounded down, e.g. 2 for 13
            // quizzes.
            int arr=0;
            for (int i = 1; i <= dlist.size(); i++) {

                list.add("ListView Item " + "***5***"+ "#"+i);
                if (i%6==0) {
                    arr=arr+1;
                }
            }
            // Ad slots: position 2 first, then every sixth item
            AD_INDEX=new int[arr+1];
            // The first pass stores 2 in slot 0 whatever i is; later passes store each multiple of
            // six. For 13 quizzes the result is {2, 6, 12}, for 5 it is {2}.
            int arr2=0;
            for (int i = 1; i <= dlist.size(); i++) {

               if(arr2==0) {
                   AD_INDEX[arr2]=2;

                   Log.e("AAAAA","value   "+i+"    "+AD_INDEX[arr2]+"    "+arr2);
                   arr2=arr2+1;
               }
               else if (i%6==0) {
                    AD_INDEX[arr2]=i;

                    Log.e("AAAAA","value   "+i+"    "+AD_INDEX[arr2]+"    "+arr2);
                    arr2=arr2+1;
                }
            }

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Position 2 is served from list as an ad view once any ad has been added. Other
            // positive multiples of six are served from list only when the entry lacks the ***5***
            // marker that each quiz placeholder carries, which is how an inserted view is told
            // apart.
            if (position == 2 && ad != null) {
                Log.e("AAAAA","*****       "+list.get(position).toString());
                return (View) list.get(position);

            }
             else if(position%6==0 && ad !=null && position>0
                    && !list.get(position).toString().contains("***5***")){
                Log.e("AAAAA","*****       "+list.get(position).toString());
                return (View) list.get(position);
            }
            else {

                // Ordinary quiz row: title from dlist, image from the drawable named after dlist2.
                LayoutInflater inflater = context.getLayoutInflater();

                View rowView = inflater.inflate(R.layout.listview_items, null, true);

                TextView txtTitle = (TextView) rowView.findViewById(R.id.dtext);
                ImageView imageView = (ImageView) rowView.findViewById(R.id.dimg);

                txtTitle.setTypeface(face1);

                txtTitle.setText(dlist.get(position).toString());

                // Same name mangling as the drawer, plus dropping apostrophes: "Are You Shy?"
                // becomes "Are_You_Shy?", then "are_you_shy?", then "are_you_shy".
                d = dlist2.get(position).toString();
                d = d.replaceAll(" ", "_");
                d = d.replaceAll("'", "");

                d = d.toLowerCase();
                d = d.replace("?", "");
                d = d.replace(",", "");
                d = d.replace("-_", "_");
                d = d.replace("-", "_");
                d = d.replace("!", "");
                d = d.replace("__", "_");
                d = d.replace(".", "_");

                // Any exception while loading the image is met with a GC request, and the row is
                // still returned with its title set.
                try {
                    mDbHelper.getImgSrc(38);
                    int resid_icon = getResources().getIdentifier(d, "drawable", getPackageName());
                    imageView.setImageResource(resid_icon);

                    callrecycle();

                    if (resid_icon == 0) {
                        Log.e("", "" + d);
                    }
                } catch (Exception e) {
                    System.gc();

                }


                return rowView;
            }
        }
        /**
         * Null ads are skipped. Each ad inserts its view into list and placeholder entries
         * ("aaaa", "1") into dlist and dlist2 at the same index, so all three stay equal in
         * length. dlist is the same ArrayList as the activity's qname, so these placeholders also
         * shift the positions the quiz click handler reads. Insertions follow AD_INDEX order, and
         * each moves later rows down by one. A slot that the list does not reach (slot 2 of a
         * one-quiz list, or the unset slot 0 of an empty one) is skipped too.
         */
        public synchronized void addNativeAd(NativeAd ad,int arr2) {
            if(ad!=null && AD_INDEX[arr2] > 0 && AD_INDEX[arr2] <= list.size()) {
                this.ad = ad;
                // The ad row is built from the ad_unit layout and filled before it is inserted.
                View addListView = inflater.inflate(R.layout.ad_unit, null);
                inflateAd(ad, addListView, MainActivity.this);
                list.add(AD_INDEX[arr2], addListView);
                dlist.add(AD_INDEX[arr2], "aaaa");
                dlist2.add(AD_INDEX[arr2], "1");
                Log.e("AAAAA","add  "+AD_INDEX[arr2]+"      "+arr2);
                // Redraws the list so the new ad row and the shifted rows show.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills an inflated ad_unit view from a native ad. The AdChoices view goes in as first child
     * of adUnit, then the call-to-action, title and body text, and the icon through the SDK's
     * download helper. Last, the whole view is registered so a tap anywhere on it counts as ad
     * interaction.
     */
    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {

        // Create native UI using the ad metadata.


        AdChoicesView adChoicesView = null;
        LinearLayout adUnit = (LinearLayout) adView.findViewById(R.id.adUnit);
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            adUnit.addView(adChoicesView, 0);
        }

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

// Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

// Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width1 = adCoverImage.getWidth();
        int height1 = adCoverImage.getHeight();


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dis1 = new DisplayMetrics();
        display.getMetrics(dis1);
        int sw1 = dis1.widthPixels;
        int sh1 = dis1.heightPixels;


// Register the whole ad view for interaction
        nativeAd.registerViewForInteraction(adView);
    }


    @Override
    public void onBackPressed() {

        drawer.closeDrawers();
        if(!exitbool)
        {
            displayInterstitial2();
        }

        if (!interstitial2.isLoaded()) {
            if (!exitbool) {
                main.setVisibility(View.INVISIBLE);
                exitrelative.setVisibility(View.VISIBLE);

                exitbool = true;
                Log.e("AAAAAA", "1111111111&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                if (drawer.isDrawerOpen(linearLayout)) {
                    drawer.closeDrawer(linearLayout);
                } else {
                    drawer.openDrawer(linearLayout);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
