/*
 * Handles two intents from system search. A VIEW intent, from a tapped suggestion, is passed to
 * Hadits4mActivity with its data URI, and this screen finishes at once. A SEARCH intent queries
 * HaditsProvider through managedQuery, turns each row into a HaditItem holding its _id and text,
 * and lists the results under a heading that counts them.
 */
package id.web.mige.hadits4m;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the hadits that hold the text of a SEARCH intent, and opens the hadits of a tapped
 * suggestion (a VIEW intent with its HADITS_URI).
 */
public class SearchableHadits extends com.google.a.a.a.a.k {

  /**
   * Kept so the status text can name the search. It stays null when the intent is not SEARCH.
   */
  String query;
  float textSize = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();

    // finish and return come before setContentView, so a suggestion tap never shows this screen.
    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
      Intent hIntent = new Intent(this, Hadits4mActivity.class);
      hIntent.setData(intent.getData());
      startActivity(hIntent);
      finish();
      return;
    }

    setContentView(R.layout.search);
    TextView statusText = (TextView) findViewById(R.id.tv_search);
    ListView listView = (ListView) findViewById(R.id.lv_search);
    textSize = PreferenceHelper.getTextSize(this);
    if (textSize > 0)
      statusText.setTextSize(textSize);

    ArrayList results = new ArrayList();
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      query = intent.getStringExtra(SearchManager.QUERY);
      // The provider takes the search text as the first selection argument.
      Cursor c = managedQuery(HaditsProvider.HADITS_URI, null, null,
          new String[] { query }, null);
      // The null check and moveToFirst together cover both a missing cursor and an empty result;
      // either way results stays empty.
      if (c != null && c.moveToFirst()) {
        do {
          HaditItem item = new HaditItem();
          item.setId(c.getString(c.getColumnIndexOrThrow("_id")));
          item.setText(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
          results.add(item);
        } while (c.moveToNext());
      }
    }
    // For example, 2 results for "niat" pass 2 and "niat" to search_found, while no results pass
    // only the query to search_none.
    statusText.setText(results.isEmpty() ? getString(R.string.search_none, query)
        : getString(R.string.search_found, results.size(), query));

    listView.setAdapter(new SearchResultAdapter(this, this, R.layout.search, results));
    listView.setOnItemClickListener(new SearchResultClickListener(this));
  }
}
