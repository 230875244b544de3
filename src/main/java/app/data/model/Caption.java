/*
 * Holds one caption row: its id, its text and a favorite value kept as an int.
 */
package app.data.model;

public class Caption {
    public int id;
    public String text;
    public int favorite;

    public Caption(int id, String text, int categoryId, int favorite) {
        this.id = id;
        this.text = text;
        this.favorite = favorite;
    }
}
