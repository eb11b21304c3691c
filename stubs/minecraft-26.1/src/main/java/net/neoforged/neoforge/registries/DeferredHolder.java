// Stand-in for NeoForge 26.1's DeferredHolder: an entry that its DeferredRegister binds when registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private R value;

    DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    ResourceKey<R> getKey() {
        return key;
    }

    /**
     * Only the DeferredRegister binds it here; NeoForge's holder looks its key up in the registry.
     */
    void bind(R value) {
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        if (value == null) {
            throw new IllegalStateException("Trying to access unbound value: " + key.identifier());
        }
        return (T) value;
    }

    @Override
    public T get() {
        return value();
    }
}
