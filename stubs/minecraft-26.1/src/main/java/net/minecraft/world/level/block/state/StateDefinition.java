// Stand-in for Minecraft 26.1's StateDefinition: all the states of a block.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.level.block.Block;

public class StateDefinition {
    private final List<BlockState> states;

    public StateDefinition(Block block, int stateCount) {
        states = IntStream.range(0, stateCount).mapToObj(index -> new BlockState(block, index)).toList();
    }

    public List<BlockState> getPossibleStates() {
        return states;
    }
}
