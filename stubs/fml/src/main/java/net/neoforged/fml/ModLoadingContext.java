// Stand-in for NeoForge's ModLoadingContext: the container that the host is constructing a mod for.
package net.neoforged.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * The container of the mod whose class the host is constructing; null at any other time.
     */
    public ModContainer getActiveContainer() {
        return activeContainer;
    }

    void setActiveContainer(ModContainer container) {
        activeContainer = container;
    }
}
