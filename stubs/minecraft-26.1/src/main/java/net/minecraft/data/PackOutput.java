// Stand-in for Minecraft 26.1's PackOutput: the folders that data generation writes into.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    private final Path root;

    public PackOutput(Path root) {
        this.root = root;
    }

    public Path getOutputFolder(Target target) {
        return root.resolve(target.directory);
    }

    public enum Target {
        DATA_PACK("data");

        private final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }
}
