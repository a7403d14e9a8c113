// Stand-in for Cloth Config's category: its entries in the order added.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public record ConfigCategory(String name, List<ConfigEntry<?>> entries) {
    ConfigCategory(String name) {
        this(name, new ArrayList<>());
    }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
