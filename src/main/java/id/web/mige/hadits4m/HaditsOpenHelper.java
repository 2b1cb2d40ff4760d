package id.web.mige.hadits4m;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database is a copy of the "bukhari" asset rather than one built by SQL.
 */
class HaditsOpenHelper extends SQLiteOpenHelper {
  
  private static String DB_PATH = "/data/data/id.web.mige.hadits4m/databases/";   
  private static final String DB_NAME = "bukhari";
  private SQLiteDatabase database; 
  private boolean upgraded;
  private final Context context;
  
  /**
   * Constructor
   * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
   * @param context context used to open the bundled database asset
   */
  HaditsOpenHelper(Context context) 
  {
    // Raising this version past the stored one makes prepareDatabase replace the file with the
    // asset once onUpgrade has run.
    super(context, DB_NAME, null, 5);
    this.context = context;
    DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
  }  

  

  /**
   * Copies the bundled database from the assets to the database path,
   * deleting the old file first if requested.
   * */
  private void copyDatabase(boolean delete) throws IOException
  {
    //Open your local db as the input stream
    InputStream myInput = context.getAssets().open(DB_NAME);
    // Path of the database file to write
    String outFileName = DB_PATH + DB_NAME;

    // A failed delete is only logged. FileOutputStream truncates the file anyway.
    if(delete) {
      File dbFile = new File(outFileName);
      try {
        if (dbFile.delete()) { Log.v("HaditsOpenHelper", "Old Database deleted"); }
      } catch(Exception e) {
        Log.w("HaditsOpenHelper", "Old Database can not be deleted or did not exist");e.printStackTrace();
      }
    }
    //Open the db file as the output stream
    OutputStream myOutput = new FileOutputStream(outFileName);
    //transfer bytes from the inputfile to the outputfile
    byte[] buffer = new byte[1024];
    int length;
    // Copies in 1024-byte chunks until read reports no more bytes.
    while ((length = myInput.read(buffer))>0){
      myOutput.write(buffer, 0, length);
    }
    //Close the streams
    myOutput.flush();
    myOutput.close();
    myInput.close();
  }

  /**
   * Existence is tested by opening the file read-only. Any SQLiteException counts as absent.
   */
  private boolean databaseExists() {
    SQLiteDatabase checkDB = null;
    try{
      String myPath = DB_PATH + DB_NAME;
      checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);    	
    }catch(SQLiteException e){}
    if(checkDB != null){checkDB.close();}
    return checkDB != null;
  }

  public void prepareDatabase() throws IOException {
        
    if(databaseExists()) {
        Log.v("DB Exists", "db exists");
        // Opening an existing file here runs onUpgrade when its stored version is older.
        getWritableDatabase();
        // The file is replaced only after the helper has committed the version and closed it.
        if (upgraded) {
          close();
          try 
          {
            copyDatabase(true);
          } 
          catch (IOException e) 
          {
            throw new Error("Error copying database");
          }
        }
    }
    if(!databaseExists()) {
    	
        // Creates the databases directory and an empty file so the copy has somewhere to write.
        // The copy then overwrites that file.
        this.getReadableDatabase();
        try 
        {
          copyDatabase(false);
        } 
        catch (IOException e) 
        {
          throw new Error("Error copying database");
    	}
    }
  }
  
  /**
   * Opens a second, read-only handle, which close() also releases.
   */
  public void openDatabase() {
    String myPath = DB_PATH + DB_NAME;
    database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

  }

  @Override
  public synchronized void close() 
  {
    if(database != null)
    {
      database.close();
    }
    super.close();
  }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates no tables, because they come from the copied asset.
		this.database = db;
		
	}

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("HaditsOpenHelper",
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");

        upgraded = true;
  }
}
