// Stand-in for Minecraft 26.1's Component: a text given by its translation key.
package net.minecraft.network.chat;

public record Component(String key) {
    public static Component translatable(String key) {
        return new Component(key);
    }
}
