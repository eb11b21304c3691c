// Stand-in for Minecraft 26.1's Registry: entries by id, in the order they were added.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public Holder.Reference<T> register(Identifier id, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        if (entries.putIfAbsent(id, holder) != null) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.identifier());
        }
        return holder;
    }

    /**
     * Null where no entry has the id.
     */
    public T getValue(Identifier id) {
        Holder.Reference<T> holder = entries.get(id);
        return holder == null ? null : holder.value();
    }

    public Stream<Holder.Reference<T>> holders() {
        return entries.values().stream();
    }
}
