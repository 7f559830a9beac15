/*
 * Runs one quiz screen: it shows the quiz intro and thumbnail, and when the quiz starts it loads
 * the questions and each question's options from DataBaseHelper and shows them as radio buttons in
 * one shared RadioGroup. Each pick is scored, and after a short delay displayques removes the
 * buttons and either shows the next question or, once the answered count reaches noq, builds the
 * result. If the quiz type is "2", the result is the stored answer for the most-picked option
 * position; otherwise it is the percentage of correct answers out of noq. The result view offers
 * share, retake and an image-credit popup. The activity also hosts two banners, where the second
 * is shown when the first fails, and it sends analytics events.
 */
package com.cyvonix.quizzes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class Second extends AppCompatActivity {
	private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * i counts answered questions and drives displayques; y is the option position that wins the
	 * tally; correct is either the number of right answers or the pick count of the first option,
	 * depending on the quiz kind.
	 */
	int i=0, y=0, ran=0,correct=0;
	TextView t1, t2, qhead1, qhead2, ques, qno, l;
	String heading1,heading2,desc,qtype,questionnum,ans,anstitle,layouttext,imgsrc,imgowner,msg2,imagename;
	String link = "http://play.google.com/store/apps/details?id=com.cyvonix.quizzes";
	/**
	 * sbtn keeps the start button's height from before it is collapsed, so the result buttons can
	 * later be expanded to that same height.
	 */
	int qid,noq,noopt,sbtn,show_imgsrc,ansht,answt,isimgs;
	/**
	 * count holds one pick tally per option position, with noopt zero entries. Every question must
	 * therefore offer no more than noopt options, or count.set in the pick listener has no slot
	 * for that position.
	 */
	ArrayList<Integer> count, qc;
	ArrayList<String> questions, quesno, opttext;
	ScrollView scrollView;
	Button tqabtn,credit;
	ImageView img,ansimg;
	RadioGroup rg;
	LinearLayout rl,mylayout;
	DataBaseHelper baseHelper;
	/**
	 * Button slots are reused by every question; radiobtn and radiobtnquiz fill them from index 0
	 * upward, one per option.
	 */
	final RadioButton[] rb = new RadioButton[40];
	/**
	 * flag is true when the credit popup is hidden; creditclick flips it on each show or dismiss.
	 */
	Boolean flag = true;
	// Set by the first pick of the question on screen: further picks are ignored until displayques clears it.
	boolean picked;
	Uri pngUri;
	Button st,share;
	LayoutInflater layoutInflater;
	View popupView;
	PopupWindow popupWindow;
	Typeface face1,face2;
	public AdView adView;
	private com.facebook.ads.AdView adViewf;
	private Tracker mTracker;
	private String PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		MyApplication application = (MyApplication) getApplication();
		mTracker = application.getTracker();
		MainActivity.displayInterstitial();
		callrecycle();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setIcon(R.drawable.logonw);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		int actionbarId = getResources().getIdentifier("actionbar_bg", "drawable", getPackageName());
		Drawable abgr = getResources().getDrawable(actionbarId);
		getSupportActionBar().setBackgroundDrawable(abgr);

		FlurryAgent.logEvent("Read Article-Google");

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.status_1));
		}

		face1 = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
		face2 = Typeface.createFromAsset(getAssets(), "fonts/roboto_medium.ttf");

		// The launching intent must supply all of these extras; heading1, heading2 and imagename
		// are used later without null checks.
		Bundle bundle = getIntent().getExtras();
		heading1 = bundle.getString("heading1");
		heading2 = bundle.getString("heading2");
		imagename = bundle.getString("imagename");
		desc = bundle.getString("desc");
		qid = bundle.getInt("qid");
		noq = bundle.getInt("noq");
		noopt = bundle.getInt("noopt");
		rl = (LinearLayout)findViewById(R.id.radiolayout);
		rg = new RadioGroup(this);
		qhead1 = (TextView) findViewById(R.id.qheading1);
		qhead2 = (TextView) findViewById(R.id.qheading2);
		ques = (TextView) findViewById(R.id.questions);
		qno = (TextView) findViewById(R.id.questionno);
		st = (Button) findViewById(R.id.startquiz);
		share = (Button) findViewById(R.id.sharebtn);
		credit = (Button) findViewById(R.id.credit);
		tqabtn = (Button) findViewById(R.id.takequizbtn);
		scrollView = (ScrollView) findViewById(R.id.optscrollview);
		img = (ImageView) findViewById(R.id.thumbimg);
		ansimg = (ImageView) findViewById(R.id.ansimg);
		mylayout=(LinearLayout)this.findViewById(R.id.adslayout);
		// These read the image size while onCreate is still running.
		ansht = ansimg.getHeight();
		answt = ansimg.getWidth();

		// Turns the display name into a drawable resource name, for example "Who's Best?" becomes
		// "whos_best" after spaces become underscores, the apostrophe and question mark are
		// dropped, and the text is lowercased.
		String d = imagename.replaceAll(" ", "_").replaceAll("'", "").toLowerCase().replace("?", "")
				.replace(",", "").replace("-_", "_").replace("-", "_").replace("!", "").replace("__", "_").replace(".", "_");
		int resid_icon = getResources().getIdentifier(d, "drawable", getPackageName());
		img.setImageResource(resid_icon);

		callrecycle();
		questions = new ArrayList<>();
		quesno = new ArrayList<>();
		opttext = new ArrayList<>();

		count = new ArrayList<>();
		qc = new ArrayList<>();
		// qc starts with -1 at index 0; the loop after the listeners appends one more -1 per
		// option.
		qc.add(0, -1);

		// The result buttons start collapsed to zero height and are only expanded in displayques
		// once the quiz ends.
		share.getLayoutParams().height = 0;
		tqabtn.getLayoutParams().height = 0;
		credit.getLayoutParams().height = 0;

		baseHelper = new DataBaseHelper(this);

		qhead1.setText(heading1);
		qhead2.setTypeface(face1);
		qhead2.setText(heading2);
		ques.setTypeface(face1);
		ques.setText(desc);
		imgowner=baseHelper.getImgOwner(qid);
		imgsrc=baseHelper.getImgSrc(qid);
		show_imgsrc=baseHelper.show_imgsrc(qid);

		qtype = baseHelper.getQuizType(qid);
		Log.e("qtype",qtype+"//  "+qid);
		layoutInflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.popup, null);
		popupWindow = new PopupWindow(popupView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Both credit lines open imgsrc in a browser, parsed as a URI.
		t1 = (TextView) popupView.findViewById(R.id.t1);
		t2 = (TextView) popupView.findViewById(R.id.t2);
		t1.setText(""+imgowner);
		t2.setText(""+imgsrc);
		t1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(imgsrc));
				startActivity(intent);
			}
		});
		t2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse(imgsrc));
				startActivity(intent);
			}
		});
		credit.setOnClickListener(creditclick);

		st.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("aa", "tracker - " + heading1 + " 2 = " + heading2);
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Quiz Started").setAction(heading1).setLabel(heading2).build());

				// The height must be read before it is set to zero below, because displayques
				// reuses sbtn to size the share, retake and credit buttons.
				sbtn = st.getHeight();
				st.setVisibility(View.INVISIBLE);
				st.getLayoutParams().height = 0;
				scrollView.setVisibility(View.VISIBLE);
				ques.setVisibility(View.VISIBLE);
				qno.setVisibility(View.VISIBLE);
				questions = baseHelper.getQuestions(qid);
				baseHelper.close();
				quesno = baseHelper.getQuestionNos(qid);
				baseHelper.close();
				ques.setMovementMethod(new ScrollingMovementMethod());
				qno.setText("Question " + quesno.get(0));
				questionnum = quesno.get(0);
				ques.setTypeface(face1);
				ques.setText(questions.get(0).toString());

				// layouttext is read from a layout label further down in onCreate, before any
				// click can reach this handler.
				if(layouttext.equals("small"))
				{
					ques.setScroller(new Scroller(getApplicationContext()));
					ques.setVerticalScrollBarEnabled(true);
				}

				// A quiz counts as trivia when heading1 contains "Trivia Quizzes" or heading2
				// contains "quiz" in any case. Pattern.quote makes it a literal match, so "Movie
				// QUIZ" qualifies. Trivia options are shuffled; the others keep their stored
				// order.
				if (heading1.contains("Trivia Quizzes") || (Pattern.compile(Pattern.quote("quiz"), Pattern.CASE_INSENSITIVE ).matcher( heading2 ).find())) {
					Log.e("IF", " " + heading2);
					opttext = baseHelper.getOptions(qid, Integer.parseInt(quesno.get(0)));
					radiobtnquiz();
				} else {
					Log.e("ELSE"," "+heading2);
					opttext = baseHelper.getOptions(qid,Integer.parseInt(quesno.get(0)));
					radiobtn();
				}
				baseHelper.close();
			}
		});

		// Handles one pick per question. It highlights the chosen button, tallies its position,
		// advances i, updates the score, and then hands over to displayques.
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (picked) {
					return;
				}
				picked = true;
				int selectedId = rg.getCheckedRadioButtonId();
				RadioButton rdbtn = (RadioButton)findViewById(selectedId);
				// The option id is looked up by the button text and question number instead of by
				// position, because radiobtnquiz shuffles the options, so a position says nothing
				// about which option is right.
				int opt = baseHelper.getoptid(rdbtn.getText().toString(),Integer.parseInt(questionnum));
				// pos is the index of the chosen button inside the group, which matches its rb
				// slot and its count entry.
				int pos = rg.indexOfChild(findViewById(checkedId));
				rb[pos].setBackgroundResource(R.drawable.bgcolor);
				rb[pos].setPadding(50, 10, 0, 10);
				count.set(pos, count.get(pos) + 1);
				i++;

				// Trivia quizzes are scored by right answers, other quizzes by how often the first option was picked
				if (heading1.contains("Trivia Quizzes")||(Pattern.compile(Pattern.quote("quiz"), Pattern.CASE_INSENSITIVE ).matcher( heading2 ).find()) ) {
					if (opt == 1) {
						correct++;
						Log.e("CORRECT count", correct + "");
					} 
					else 
					{
						Log.e("WRONG count",rdbtn.getText() + "");
					}
				} 
				else {
					if (pos == 0) {
						correct = count.get(pos);
					}
				}
				// The 140 ms delay keeps the highlighted choice on screen briefly before
				// displayques replaces the buttons.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						displayques();
					}
				}, 140);
			}
		});

		tqabtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes any buttons left from the previous run before the first question is
				// rebuilt; errors here are ignored.
				try {
					for (int j = 0; j < opttext.size(); j++) {
						rg.removeView(rb[j]);
					}
					rl.removeView(rg);
				} catch (Exception e) {

				}
				Map<String, String> params1 = new HashMap<String, String>();
				params1.put("subcat", heading2);
				FlurryAgent.logEvent(heading1 + "Take Quiz Again Clicked-googleplay", params1);

				Log.e("aa", "tracker - take quiz again " + heading1 + " qhead2 " + heading2);
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Take Quiz Again").setAction(heading1).setLabel(heading2).build());
				st.setVisibility(View.INVISIBLE);
				share.setVisibility(View.INVISIBLE);
				ansimg.setVisibility(View.INVISIBLE);
				tqabtn.setVisibility(View.INVISIBLE);
				credit.setVisibility(View.INVISIBLE);
				st.getLayoutParams().height = 0;
				share.getLayoutParams().height = 0;
				ansimg.getLayoutParams().height = 0;
				Log.v("ansimg","..."+ansimg);
				tqabtn.getLayoutParams().height = 0;
				credit.getLayoutParams().height = 0;
				scrollView.setVisibility(View.VISIBLE);
				ques.setVisibility(View.VISIBLE);
				qno.setVisibility(View.VISIBLE);
				questions = baseHelper.getQuestions(qid);
				baseHelper.close();
				quesno = baseHelper.getQuestionNos(qid);
				baseHelper.close();
				ques.setMovementMethod(new ScrollingMovementMethod());
				qno.setTextSize(14);
				if(layouttext.equals("xlarge"))
				{
					qno.setTextSize(16);
				}
				qno.setText("Question " + quesno.get(0));
				questionnum=quesno.get(0);
				ques.setTypeface(face1);
				ques.setText(questions.get(0).toString());
				if(heading1.contains("Trivia Quizzes")||(Pattern.compile(Pattern.quote("quiz"), Pattern.CASE_INSENSITIVE ).matcher( heading2 ).find())){

					opttext = baseHelper.getOptions(qid,Integer.parseInt(quesno.get(0)));
					radiobtnquiz();
				}
				else
				{
					opttext = baseHelper.getOptions(qid,Integer.parseInt(quesno.get(0)));
					radiobtn();
				}
				baseHelper.close();

				// The counters are reset after the first question is built. count is refilled with
				// noopt zeros so that count.set in the pick listener has a slot for every
				// position.
				i = 0;
				y = 0;
				ran = 0;
				count.clear();
				correct=0;
				for (int a = 0; a < noopt; a++) {
					count.add(a, 0);
				}
			}
		});

		// Initial tallies: noopt zeros in count, and qc grows to noopt+1 entries of -1.
		for (int a = 0; a < noopt; a++) {
			count.add(a, 0);
			qc.add(a + 1, -1);
		}
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the quiz is over, ques holds the result text, so the shared message carries
				// the user's score or answer.
				String ss = ques.getText().toString();
				String msg1 = "Hey, I took this quiz: " + heading2
						+ "\n" + "Check out my result below. " + "\n \n" + ss;
				msg2 = msg1 + "\n";
				// Html.fromHtml turns the br tags into line breaks before the text is appended to
				// msg2.
				Spanned nhtmlText = Html.fromHtml("<br>You can also take this and many more quizzes with this free app on your Android phone or tablet:<br>"+link);
				msg2 = msg2+nhtmlText;
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, "Quizzes.Net ");
				// shareImage writes the thumbnail to a file and returns its file URI, which goes
				// out as the attached stream.
				pngUri = shareImage();
				Log.v("pngUri"," "+pngUri);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, pngUri);
				intent.putExtra(Intent.EXTRA_TEXT,msg2);
				intent.putExtra(Intent.EXTRA_INTENT, msg2);
				startActivity(Intent.createChooser(intent, "Share via"));
				Log.e("aa", "tracker - share " + heading1 + " qhead2 " + heading2);
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Share").setAction(heading1).setLabel(heading2).build());
				FlurryAgent.logEvent("Share btn clicked-googleplay");
				// copyText reads msg2, so it must run after msg2 has been fully built above.
				copyText();
			}
		});
		l=(TextView)findViewById(R.id.lo);
		layouttext=l.getText().toString();

		// The second banner starts hidden and is loaded only if the first banner fails.
		adViewf = new com.facebook.ads.AdView(this, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
		final LinearLayout layoutf = (LinearLayout) findViewById(R.id.adslayout2);
		layoutf.setVisibility(View.INVISIBLE);
		layoutf.addView(adViewf);

		adView = new AdView(this);
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

		adView.setAdUnitId(AD_UNIT_ID);
		final LinearLayout layout = (LinearLayout) findViewById(R.id.adslayout);


		// The main banner layout is made visible only when a network connection exists, but the
		// banner view is added and loaded either way.
		if(isNetworkAvailable()) {
			layout.setVisibility(View.VISIBLE);
		}
		layout.addView(adView);
		layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

		AdRequest adRequest = new AdRequest.Builder()
			.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);


		// If the main banner fails, its layout is hidden and the second banner is shown and
		// loaded. When the main banner opens, the main banner layout is shown again and the second
		// is hidden.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				layout.setVisibility(View.INVISIBLE);
				layoutf.setVisibility(View.VISIBLE);
				adViewf.loadAd();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				layout.setVisibility(View.VISIBLE);
				layoutf.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * True only when there is an active network and it reports itself connected; no active network
	 * gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public  void onLowMemory() {
		Log.e("SECOND------","-------------------------------------------------------------------------------");
		System.gc();
	}
	/**
	 * Logs a marker and asks the runtime for a garbage collection; it is called twice in onCreate.
	 */
	void callrecycle() {
		Log.e("SECOND-call------","-------------------------------------------------------------------------------");
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("TakeQuiz pg launched-googleplay");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		FlurryAgent.endTimedEvent("Read Article-googleplay");
	}
	/**
	 * adView is checked before use in every lifecycle callback; adViewf and popupWindow are used
	 * directly in onDestroy.
	 */
	@Override
	public void onResume() {
		// adView is checked before use in the lifecycle calls.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		adViewf.destroy();
		popupWindow.dismiss();
		setCallback(img);

		super.onDestroy();
	}

	public final void setCallback(Drawable.Callback cb) {

		WeakReference<Drawable.Callback> mCallback = new WeakReference<>(cb);
	}

	/**
	 * Each tap toggles the credit popup. The first tap shows it below the credit button, offset by
	 * 100,40 on xlarge screens and by 50,20 on small, normal and large ones. The next tap
	 * dismisses it. On a screen size none of these branches matches, nothing is shown and flag
	 * stays true.
	 */
	View.OnClickListener creditclick = new View.OnClickListener() {
		public void onClick(View v) {
			popupWindow.setOutsideTouchable(true);

			if (flag) {
				if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				{
					popupWindow.showAsDropDown(credit, 50, 20);
					flag = false;
				}
				if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				{
					popupWindow.showAsDropDown(credit, 100, 40);
					flag = false;
				}
				if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				{
					popupWindow.showAsDropDown(credit, 50, 20);
					flag = false;
				}
				if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
				{
					popupWindow.showAsDropDown(credit, 50, 20);
					flag = false;
				}
			} else {
				popupWindow.dismiss();
				flag = true;
			}
			FlurryAgent.logEvent("credit btn clicked-GooglePlay");
		}
	};

	/**
	 * Adds one button per option in stored order to the shared group and attaches the group to rl.
	 * rb slots are overwritten for this question, and displayques removes them again using the
	 * same opttext size.
	 */
	@SuppressLint("NewApi")
	public void radiobtn() {

		for (int i = 0; i < opttext.size(); i++) {
			rb[i] = new RadioButton(this);
			rg.setBackgroundColor(Color.DKGRAY);

			rg.addView(rb[i]);
			rb[i].setText(opttext.get(i));
			rb[i].setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			rb[i].setPadding(54, 10, 0, 10);
			rb[i].setTypeface(face1);
			rb[i].setTextColor(Color.BLACK);
			// Every button except the last gets the bg drawable; the last gets a plain white
			// background.
			if (i != opttext.size() - 1) {
				rb[i].setBackgroundResource(R.drawable.bg);
				rb[i].setPadding(54, 10, 0, 10);
			} else {
				rb[i].setBackgroundColor(Color.WHITE);
				rb[i].setPadding(54, 10, 0, 10);
			}
			if(layouttext.equals("xlarge")) {
				rb[i].setTextSize(24);
			}
		}
		rl.addView(rg);
	}
	/**
	 * Does the same as radiobtn, but first shuffles opttext with a time-based seed, so the option
	 * order changes on each display. The pick listener finds the right answer by text, not by
	 * position.
	 */
	@SuppressLint("NewApi")
	public void radiobtnquiz() {

		long seed = System.nanoTime();
		Collections.shuffle(opttext,new Random(seed));

		for (int i = 0; i < opttext.size(); i++) {
			rb[i] = new RadioButton(this);
			rg.setBackgroundColor(Color.DKGRAY);

			rg.addView(rb[i]);
			rb[i].setText(opttext.get(i));
			rb[i].setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			rb[i].setPadding(54, 10, 0, 10);
			rb[i].setTypeface(face1);
			rb[i].setTextColor(Color.BLACK);
			if (i != opttext.size() - 1) {
				rb[i].setBackgroundResource(R.drawable.bg);
				rb[i].setPadding(54, 10, 0, 10);
			} else {
				rb[i].setBackgroundColor(Color.WHITE);
				rb[i].setPadding(54, 10, 0, 10);
			}
			if(layouttext.equals("xlarge")) {
				rb[i].setTextSize(24);
			}
		}
		rl.addView(rg);
	}

	@SuppressWarnings("deprecation")
	public void displayques() {
		picked = false;
		// The buttons are removed while opttext still holds the current question's options,
		// because this loop uses that list's size. opttext is replaced only further down.
		for (int j = 0; j < opttext.size(); j++) {
			rg.removeView(rb[j]);
		}
		rl.removeView(rg);
		// i has already been incremented by the pick, so with noq 5 the fifth pick makes i 5,
		// which skips this branch and enters the result branch below.
		if (i < noq) {
			ques.setMovementMethod(new ScrollingMovementMethod());
			qno.setTextSize(14);
			if(layouttext.equals("xlarge")) {
				qno.setTextSize(16);
			}
			qno.setText("Question " + quesno.get(i));
			questionnum=quesno.get(i);
			ques.setTypeface(face1);
			ques.setText(questions.get(i).toString());
			if (heading1.contains("Trivia Quizzes") || (Pattern.compile(Pattern.quote("quiz"), Pattern.CASE_INSENSITIVE ).matcher( heading2 ).find())) {
				opttext = baseHelper.getOptions(qid,Integer.parseInt(quesno.get(i)));
				radiobtnquiz();
			}
			else 
			{
				opttext = baseHelper.getOptions(qid,Integer.parseInt(quesno.get(i)));
				radiobtn();
			}
		}
		if (i == noq) {
			Log.e("aa", "tracker - quizz complete " + heading1 + " - " + heading2);
			mTracker.send(new HitBuilders.EventBuilder().setCategory("Quiz Completed").setAction(heading1).setLabel(heading2).build());

			// Finds the most-picked option position. The maximum starts at 1, so positions with no
			// picks never win. A strictly higher tally moves y; a tie moves y only while the
			// maximum is still 1. For example, tallies [1,0,1] give y 2, and tallies [2,3,3] give
			// y 1. If every tally is 0, y keeps its previous value.
			int max = 1;
			for (int p = 0; p < count.size(); p++) {
				if (count.get(p) > max) {
					max = count.get(p);
					y = p;
				} else if (count.get(p) == max) {
					if (max == 1) {
						if (count.get(p) == 1) {
							y = p;
						}
					}

				}
			}
			// Type "2" quizzes look up the answer and its title by the 1-based position y+1. Other
			// types build a score text, and anstitle is not set in that branch.
			if(qtype.equals("2")) {
				ans = baseHelper.getAnswer(qid, y+1);
				anstitle=baseHelper.getAnswerTitle(qid,y+1);
				Log.e("qtype",""+qtype);
				Log.e("ans",""+ans);
				Log.e("anstitle",""+anstitle);
			}
			else {
				// The score is a float ratio truncated to a whole percent. For example, correct 7
				// and noq 9 give 0.777…, which becomes 77 and falls in the 50 to 79 band, "Not
				// bad".
				float temp = (float) correct / noq;
				Log.e("VALUE"," "+correct+"  NOQ= "+noq);
				int percentage=(int)(temp * 100);
				String score="You Scored: "+percentage;
				String noAns="You answered "+correct+" questions out of "+noq+" questions correctly.";

				if (percentage == 100) {
					ans = "Bravo! All your answers are right!";
				} else if (percentage >= 80 && percentage <= 99) {
					ans = "Wow, that is a good score! ";
				} else if (percentage >= 50 && percentage < 80) {
					ans = "Not bad. Better luck next time!";
				} else if (percentage > 30 && percentage < 50) {
					ans = "Try harder next time!";
				} else if (percentage <= 30) {
					ans = "You could have done better!";
				}
				ans=score+"\n"+noAns+"\n"+ans;
			}
			ques.setMovementMethod(new ScrollingMovementMethod());
			ques.setTypeface(face1);
			ques.setText(""+ans);
			qno.setTypeface(face2);
			qno.setTextSize(20);
			if(layouttext.equals("xlarge")) {
				qno.setTextSize(32);
			}
			qno.setText(anstitle);
			// The result buttons are expanded to the start button's saved height; the credit
			// button appears only when the quiz's image-source flag is 1.
			share.getLayoutParams().height = sbtn;
			share.setVisibility(View.VISIBLE);
			share.setEnabled(true);
			tqabtn.getLayoutParams().height = sbtn;
			tqabtn.setVisibility(View.VISIBLE);
			tqabtn.setEnabled(true);
			if(show_imgsrc==1)
			{
				credit.getLayoutParams().height = sbtn;
				credit.setVisibility(View.VISIBLE);
				credit.setEnabled(true);
			}
			scrollView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The action-bar home button behaves like back; every item still goes on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Writes the thumbnail bitmap as a PNG named qthumb.png at the root of external storage,
	 * replacing any earlier copy. It needs img to hold a BitmapDrawable. A failed write shows a
	 * toast, but the file URI is returned either way.
	 */
	public Uri shareImage()
	{   					
		            Bitmap icon = null;
		            BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
		            Log.v("SHARE","--"+img);
		            icon = drawable.getBitmap();
		            boolean success = false;
		            File sdCardDirectory = Environment.getExternalStorageDirectory();
		            File image = new File(sdCardDirectory, "qthumb.png");
		            try (FileOutputStream outStream = new FileOutputStream(image)) {
		                icon.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		                outStream.flush();
		                success = true;
		            } 
		            catch (Exception e) {
		                e.printStackTrace();
		            }
		            if (!success) {
		                Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
		            }
		            pngUri = Uri.fromFile(image);
	        return pngUri;
	}
	/**
	 * Copies the share message to the clipboard. On Honeycomb and later it uses the content
	 * ClipboardManager with a labelled ClipData; older versions use the text ClipboardManager.
	 * Both parse msg2 as HTML first and then show a toast.
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void copyText() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
			android.content.ClipData clip = android.content.ClipData.newPlainText("label",Html.fromHtml(msg2));
			clipboard.setPrimaryClip(clip);
			Toast.makeText(getApplicationContext(),"Copied to Clipboard", Toast.LENGTH_LONG).show();
		} else {

			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
			clipboard.setText(Html.fromHtml(msg2));
			Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_LONG).show();
		}
	}
}
