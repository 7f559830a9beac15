/*
 * Copies a prebuilt SQLite database shipped in the app's assets into the app's database directory,
 * then serves quiz, tag, option and answer lookups from it. The constructor sets the static
 * DB_PATH, which copyDataBase and openDataBase build their file path from, so it must run first,
 * and createDataBase must run before any query for the copied tables to exist. Each query method
 * reassigns the shared mDataBase field to a readable database, reads column 0 of every row, then
 * closes the cursor and the database. Single-value lookups keep the last row's value and return 0
 * or null when no row matches.
 */
package com.cyvonix.quizzes;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static String TAG = "DataBaseHelper"; // Tag just for the LogCat
													// window
	private static String DB_PATH = "";
	/**
	 * Used both as the asset file name to copy and as the database file name on the device.
	 */
	private static String DB_NAME = "QuizzesNet";// Database name
	private SQLiteDatabase mDataBase;
	private final Context mContext;
	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade means the helper never builds or migrates a
		// schema itself; all tables come from the copied asset.
		super(context, DB_NAME, null, 1);// 1? its Database Version
		// Static, so it is overwritten on every construction; it holds the database directory with
		// a trailing slash, ready for DB_NAME to be appended.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.mContext = context;
	}
	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// Opening through the helper first makes it create the database directory that
		// FileOutputStream needs, and closing releases the handle before the file is overwritten.
		this.getReadableDatabase();
		this.close();
		try {
			// Copy the database from assests
			copyDataBase();
			Log.e(TAG, "createDatabase database created");
		} catch (IOException mIOException) {
			// Any copy failure becomes an Error, so callers never receive the declared IOException
			// from this path.
			throw new Error("ErrorCopyingDataBase");
		}
	}

	// Copy the database from assets
	private void copyDataBase() throws IOException {
		InputStream mInput = mContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// read returns -1 at end of stream, so the loop copies the whole asset in 1024-byte
		// chunks, replacing any existing file each time createDataBase runs.
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength); 
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}
	// Open the database, so we can query it
	public boolean openDataBase() throws SQLException {
		String mPath = DB_PATH + DB_NAME;
		// CREATE_IF_NECESSARY makes a missing file yield a new empty database rather than an
		// exception, so this returns true whenever openDatabase returns.
		mDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		return mDataBase != null;
	}
	@Override
	public synchronized void close() {
		// Closes the database opened by openDataBase or the last query before the helper's own
		// handle.
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	// Add your public helper methods to access and get content from the
	// database.
	public ArrayList<String> getCategory() {
		ArrayList<String> cat = new ArrayList<String>();
		String n;
		mDataBase = this.getReadableDatabase();
		// distinct returns each tag name once even when several rows share it.
		Cursor c = mDataBase.rawQuery("select distinct(tagname) from tags", null);
		while (c.moveToNext()) {
			n = c.getString(0);
			cat.add(n);
		}
		c.close();
		mDataBase.close();
		return cat;
	}
	public int getoptid(String optText, int qno1) {
		int n;
		int des = 0;

		mDataBase = getReadableDatabase();
		// Question number and option text are bound as parameters; when several options match, the
		// loop keeps the last optno, and no match returns 0.
		Cursor c = getReadableDatabase().rawQuery(
				"select optno  from options where qno=?" + " and opttext=?",
				new String[] { String.valueOf(qno1), String.valueOf(optText) });

		// Only logs an inlined rendering of the query; the executed query uses the bound values.
		Log.e("GETOPT", "select optno  from options where qno='" + qno1 + "'" + " and opttext=\"" + optText + "\"");
		
				
		while (c.moveToNext()) {
			n = c.getInt(0);
			des = n; 
		}
		
		
		c.close();
		mDataBase.close();
		return des;
	}

	public int getTagid(String d) {
		int n;
		int des = 0;

		mDataBase = getReadableDatabase();
		// Returns 0 when the tag name is not found.
		Cursor c = getReadableDatabase().rawQuery("select tagid from tags where tagname=?",
				new String[] { String.valueOf(d) });
		while (c.moveToNext()) {
			n = c.getInt(0);
			des = n;
		}
		c.close();
		mDataBase.close();
		return des;
	}
	
	
	
	public ArrayList<String> getSubCategory(int id) {
		String n;
		ArrayList<String> subcat = new ArrayList<String>();
		mDataBase = this.getReadableDatabase();
		// The subquery maps the tag to its quizzes through tags_crossover; the id is inlined, so
		// tag 3 gives "...where tagid=3)".
		Cursor c = mDataBase.rawQuery("select qname from quizzes where qid in"+ "(select qid from tags_crossover where tagid="+ id + ")", null);
		Log.e("QNAME",    "select qname from quizzes where qid in"+ "(select qid from tags_crossover where tagid="+ id + ")");
		while (c.moveToNext()) {
			n = c.getString(0);
			subcat.add(n);
		}
		c.close();
		mDataBase.close();
		return subcat;
	}
	
	
	public ArrayList<String> getSubCategoryForImage(int id) {
		String n;
		ArrayList<String> subcat = new ArrayList<String>();
		mDataBase = this.getReadableDatabase();
		// Same tag filter as getSubCategory but returns each matching quiz's qurl column instead
		// of its name.
		Cursor c = mDataBase.rawQuery(
				"select qurl from quizzes where qid in" + "(select qid from tags_crossover where tagid=" + id + ")",
				null);
		while (c.moveToNext()) {
			n = c.getString(0);
			subcat.add(n);
		}
		c.close();
		mDataBase.close();
		return subcat;
	}
	
	
	
	public String getDescription(int qid) {
		String n;
		String des = null;

		mDataBase = getReadableDatabase();
		// Null when no quiz has this qid.
		Cursor c = getReadableDatabase().rawQuery("select des from quizzes where qid=" + qid, null);

		while (c.moveToNext()) {
			n = c.getString(0);
			des = n;
		}
		c.close();
		mDataBase.close();
		return des;
	}
	
	
	
	public String getQuizType(int qid) {
		String n;
		String des = null;

		mDataBase = getReadableDatabase();
		Cursor c = getReadableDatabase().rawQuery("select qtype" + " from Quizzes"
				+ " where qid=" + qid, null);

		while (c.moveToNext()) {
			n = c.getString(0);
			des = n;
		}
		c.close();
		mDataBase.close();
		return des;
	}

	
	
	
	public int getQuizId(String name) {
		String n;
		int quizId=0;
		mDataBase = this.getReadableDatabase();
		// LIKE with a trailing % is a prefix match, so "Capitals" also matches "Capitals of
		// Europe"; with several matches the last row's qid wins, and 0 means none.
		Cursor c = mDataBase.rawQuery(
				"select qid from quizzes where qname like ?",
				new String[] { name + "%" });
		while (c.moveToNext()) {
			n = c.getString(0);
			// The column is read as text and parsed; a null or non-numeric value throws
			// NumberFormatException.
			quizId=Integer.parseInt(n);
		}
		c.close();
		mDataBase.close();
		return quizId;
	}

	
	
	
	public ArrayList<String> getQuestions(int qid) {
		String n;
		ArrayList<String> ques = new ArrayList<String>();

		mDataBase = this.getReadableDatabase();
		// One entry per question row of the quiz, in the order the cursor returns them.
		Cursor c = mDataBase.rawQuery("select question from questions where qid=" + qid, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			ques.add(n);
		}
		c.close();
		mDataBase.close();
		return ques;
	}
	
	
	
	public ArrayList<String> getQuestionNos(int qid) {
		String n;
		ArrayList<String> qnos = new ArrayList<String>();
		mDataBase = this.getReadableDatabase();
		// Question numbers come back as strings, read from the same rows as getQuestions.
		Cursor c = mDataBase.rawQuery("select qno from questions where qid=" + qid, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			qnos.add(n);
		}
		c.close();
		mDataBase.close();
		return qnos;
	}
	
	
	
	public int getNumberOfQuestions(int qid) {
		String n;
		int noq = 0;
		mDataBase = getReadableDatabase();
		Cursor c = mDataBase.rawQuery("select noq from quizzes where qid=" + qid, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			// Returns 0 when the quiz is missing; a null noq makes parseInt throw.
			noq = Integer.parseInt(n);
		}
		c.close();
		mDataBase.close();
		return noq;
	}
	
	
	public int getNumberOfOptions(int qid) {
		String n;
		int noopt = 0;
		mDataBase = getReadableDatabase();
		Cursor c = mDataBase.rawQuery("select noofopts from quizzes where qid=" + qid, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			noopt = Integer.parseInt(n);
		}
		c.close();
		mDataBase.close();
		return noopt;
	}
	
	
	
	
	
	public ArrayList<String> getOptions(int qid, int qno) {
		String n;
		ArrayList<String> opt = new ArrayList<String>();

		mDataBase = getReadableDatabase();
		// Options are selected by both quiz and question number, so equal qno values in other
		// quizzes are excluded.
		Cursor c = mDataBase.rawQuery("select opttext from options where qid=" + qid + " and qno=" + qno, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			opt.add(n);
		}
		Log.v("getOptions", "select opttext from options where qid=" + qid + " and qno=" + qno);
		c.close();
		mDataBase.close();
		return opt;
	}
	
	
	
	
	public String getAnswer(int qid, int optNo) {
		String n;
		String ans = null;

		mDataBase = getReadableDatabase();
		// Answer row keyed by quiz and chosen option number; null when no row matches.
		Cursor c = getReadableDatabase().rawQuery("select ans" + " from answers" + " where qid=" + qid + " and optno=" + optNo,
				null);
		while (c.moveToNext()) {
			n = c.getString(0);
			ans = n;
		}
		Log.e("ANSWER QUIZ", " select ans" + " from answers" + " where qid=" + qid + " and optno=" + optNo);
		c.close();
		mDataBase.close();
		return ans;
	}

	
	
	/*****************************************************************************************
	 ************************************** FOR IMAGES *******************************************
	 ****************************************************************************************/

	public String getImgOwner(int id) {
		String n;
		String ans = null;

		mDataBase = getReadableDatabase();
		// Null when the quiz row is missing or the column is null.
		Cursor c = getReadableDatabase().rawQuery("select img_owner" + " from quizzes where qid=" + id, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			ans = n;
		}
		c.close();
		mDataBase.close();
		return ans;
	}

	public String getImgSrc(int id) {
		String n;
		String ans = null;

		mDataBase = getReadableDatabase();
		Cursor c = getReadableDatabase().rawQuery("select img_src" + " from quizzes where qid=" + id, null);
		Log.v("getImgsrc method", "select img_src" + " from quizzes where qid=" + id);
		while (c.moveToNext()) {
			n = c.getString(0);
			ans = n;
		}
		c.close();
		mDataBase.close();
		return ans;
	}

	

	public int show_imgsrc(int qid) {
		String n;
		int noopt = 0;
		mDataBase = getReadableDatabase();
		Cursor c = mDataBase.rawQuery("select show_imgsource from quizzes where qid=" + qid, null);
		while (c.moveToNext()) {
			n = c.getString(0);
			// Parsed as an integer flag; 0 when no quiz row matches.
			noopt = Integer.parseInt(n);
		}
		c.close();
		mDataBase.close();
		return noopt;
	}

	
	public int isImgs(int qid) {
		String n;
		int noopt = 0;
		mDataBase = getReadableDatabase();
		Cursor c = mDataBase.rawQuery("select imgs from quizzes where qid=" + qid, null);
		Log.v("isImg()...", "select imgs from quizzes where qid=" + qid);
		while (c.moveToNext()) {
			n = c.getString(0);
			// Same parsing as show_imgsrc, reading the imgs column.
			noopt = Integer.parseInt(n);
		}
		c.close();
		mDataBase.close();
		return noopt;
	}

	
	
	public String getAnswerTitle(int qid, int optNo) {
		String n;
		String ans = null;

		mDataBase = getReadableDatabase();
		// Same keys as getAnswer, returning the anstitle column instead.
		Cursor c = getReadableDatabase().rawQuery("select anstitle" + " from answers" + " where qid=" + qid + " and optno=" + optNo,
				null);
		while (c.moveToNext()) {
			n = c.getString(0);
			ans = n;
		}
		c.close();
		mDataBase.close();
		return ans;
	}

	

}
