/*
 * Holds one category row as an id paired with a display name.
 */
package app.data.model;

public class Category{
    public int id;
    public String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
