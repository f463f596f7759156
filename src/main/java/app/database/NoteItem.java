package app.database;

/**
 * One row of the notes table as NoteActivity lists it: the text, the date it was saved and its ID
 * (kept as a String, because it travels as an extra back into "ID=?").
 */
public class NoteItem {

    public String note;
    public String date;
    public String id;

    public NoteItem(String note, String date, String id) {
        this.note = note;
        this.date = date;
        this.id = id;
    }
}
