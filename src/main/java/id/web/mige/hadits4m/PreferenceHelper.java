/*
 * Reads and writes three settings: the reading text size, a counter that starts at 20 and is
 * stepped down, and the last recorded version name. Each setter commits before returning, and each
 * getter falls back to a default when the key is absent.
 */
package id.web.mige.hadits4m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value is stored as a string in "MuslimIdPrefs" (private mode), and the getters parse it
 * back.
 */
public class PreferenceHelper {

  public static float getTextSize(Context context) 
  {
    SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
    // A missing key reads as "0", and unparsable text also returns 0, so 0 means no usable size is
    // stored.
    String textSize = prefs.getString(context.getString(R.string.pref_key_text_size), "0");
    try {
      return Float.parseFloat(textSize);
    } catch(NumberFormatException nue) {
      nue.printStackTrace();
      return 0;
    }
  }

  public static void setTextSize(Context context, float size) 
  {
    SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    String value = Float.toString(size);
    editor.putString(context.getString(R.string.pref_key_text_size), value);
    editor.commit();
  }
  
  public static void setHlaCounter(Context context, int counter) {
      SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      String value = Integer.toString(counter);
      editor.putString(context.getString(R.string.pref_hla_counter), value);
      editor.commit();
  } 
  
  public static void setLastVersionName(Context context, String lastVersionName) {
      SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(context.getString(R.string.pref_app_last_version_name), lastVersionName);
      editor.commit();
  } 
  
  public static int getHlaCounter(Context context) {
      SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
      // A missing counter reads as 20, the same value resetHlaCounter writes, but unparsable text
      // gives 1.
      String hlaCounter = prefs.getString(context.getString(R.string.pref_hla_counter), "20");
      try {
		return Integer.parseInt(hlaCounter);
	} catch (NumberFormatException nfe) {
		nfe.printStackTrace();
		return 1;
	}
  }
  
  /**
   * Reads, decrements and writes back with no lower bound: from 20, twenty calls reach 0 and
   * further calls go negative.
   */
  public static void decrementHlaCounter(Context context) {
	  int counter = getHlaCounter(context);
	  counter--;
      setHlaCounter(context, counter);
  }
  
  public static void resetHlaCounter(Context context) {
	  SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(context.getString(R.string.pref_hla_counter), "20");
      editor.commit();
  }

  public static String getLastVersionName(Context context) {
      SharedPreferences prefs = context.getSharedPreferences("MuslimIdPrefs", Context.MODE_PRIVATE);
      // Returns "0.0.0" when no version name has been recorded.
      return prefs.getString(context.getString(R.string.pref_app_last_version_name), "0.0.0");
  }

}
