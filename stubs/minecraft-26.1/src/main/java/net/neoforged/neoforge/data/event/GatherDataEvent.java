// Stand-in for NeoForge 26.1's GatherDataEvent: posted on the mod bus when data generation runs.
package net.neoforged.neoforge.data.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;

public abstract class GatherDataEvent extends Event {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    protected GatherDataEvent(PackOutput output) {
        this.output = output;
    }

    /**
     * Makes the provider on this event's output and keeps it for the host to run.
     */
    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) {
        T provider = factory.create(output);
        providers.add(provider);
        return provider;
    }

    public List<DataProvider> getProviders() {
        return providers;
    }

    public static class Server extends GatherDataEvent {
        public Server(PackOutput output) {
            super(output);
        }
    }
}
