/*
 * Holds one hadith row's text, chapter name, book name and id. The adapters show its text, and the
 * id string is used in detail URIs and parsed as a long row id, so it must hold a row number.
 */
package id.web.mige.hadits4m;

class HaditItem {
  
  private String text;
  private String chapterName;
  private String bookName;
  private String id;

  String getText() {
    return text;
  }

  void setText(String text) {
    this.text = text;
  }

  String getChapterName() {
    return chapterName;
  }

  void setChapterName(String chapterName) {
    this.chapterName = chapterName;
  }

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
  
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

}
