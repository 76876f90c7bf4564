/*
 * Stand-in for the game server's API (not the real server): a titled list of scored entries.
 */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final String name;
    private final Map<String, Integer> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    Objective(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        displaySlot = slot;
    }

    public Score getScore(String entry) {
        return new Score(scores, entry);
    }

    /** The entries, highest score first, as a sidebar lists them. */
    public List<String> getEntries() {
        List<String> list = new ArrayList<>(scores.keySet());
        list.sort((a, b) -> scores.get(b) - scores.get(a));
        return list;
    }
}
