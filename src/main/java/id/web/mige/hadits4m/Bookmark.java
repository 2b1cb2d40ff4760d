package id.web.mige.hadits4m;

/**
 * One stored bookmark: the hadits text it is keyed by, its notes and its row id.
 */
class Bookmark {

  private String link;
  private String notes;
  private String rowId;

  String getLink() {
    return link;
  }

  void setLink(String link) {
    this.link = link;
  }

  String getNotes() {
    return notes;
  }

  void setNotes(String notes) {
    this.notes = notes;
  }

  void setRowId(String rowId) {
    this.rowId = rowId;
  }
}
