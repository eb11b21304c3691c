// Stand-in for Minecraft 26.1's ResourceKey: an id within a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    /**
     * A new key each call; the game's create interns them.
     */
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier identifier) {
        return new ResourceKey<>(registryKey.identifier(), identifier);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier identifier) {
        return new ResourceKey<>(Identifier.parse("root"), identifier);
    }
}
