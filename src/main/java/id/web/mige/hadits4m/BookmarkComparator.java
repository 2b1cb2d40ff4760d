package id.web.mige.hadits4m;

import android.content.Context;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders bookmarks alphabetically by their hadits text, by the rules of the context's locale.
 */
class BookmarkComparator implements Comparator<Bookmark> {

  private final Collator collator;

  BookmarkComparator(Context context) {
    collator = Collator.getInstance(context.getResources().getConfiguration().locale);
  }

  @Override
  public int compare(Bookmark first, Bookmark second) {
    return collator.compare(first.getLink(), second.getLink());
  }
}
