// Stand-in for Minecraft 26.1's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.StateDefinition;

public class Block {
    private final StateDefinition stateDefinition;

    /**
     * Takes a state count; the game builds states from block properties.
     */
    public Block(int stateCount) {
        stateDefinition = new StateDefinition(this, stateCount);
    }

    public StateDefinition getStateDefinition() {
        return stateDefinition;
    }
}
