// Stand-in for Minecraft 26.1's CachedOutput: writes generated files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class CachedOutput {
    /**
     * Writes the file, and leaves one that already has the same content as it is.
     */
    public void writeIfNeeded(Path path, byte[] data) throws IOException {
        if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), data)) {
            return;
        }
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    }
}
