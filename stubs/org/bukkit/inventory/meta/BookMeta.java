/*
 * Stand-in for the game server's API (not the real server): a written book's author, title and pages.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta extends ItemMeta {
    private String author;
    private String title;
    private List<String> pages = new ArrayList<>();

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPages(List<String> pages) {
        this.pages = new ArrayList<>(pages);
    }

    @Override
    public BookMeta clone() {
        BookMeta copy = (BookMeta) super.clone();
        copy.pages = new ArrayList<>(pages);
        return copy;
    }
}
