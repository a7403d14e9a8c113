// Stand-in for Cloth Config's built screen: Save is refused while an entry is in error; closing shows the parent.
package me.shedaniel.clothconfig2.api;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    public final class_2561 title;
    public final Collection<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(class_437 parent, class_2561 title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        this.parent = parent;
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    private Stream<ConfigEntry<?>> entries() {
        return categories.stream().flatMap(category -> category.entries().stream());
    }

    public ConfigEntry<?> entry(String name) {
        return entries().filter(entry -> entry.name.equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no entry " + name));
    }

    /** Returns the first entry's error, or saves every entry, runs the saving runnable, closes and returns null. */
    public String save() {
        String error = entries().map(ConfigEntry::error).filter(Objects::nonNull).findFirst().orElse(null);
        if (error == null) {
            entries().forEach(ConfigEntry::save);
            savingRunnable.run();
            close();
        }
        return error;
    }

    @Override
    public void close() {
        class_310.method_1551().field_1755 = parent;
    }
}
