// Stand-in for Minecraft's ContainerSynchronizer.
package net.minecraft.world.inventory;

import net.minecraft.world.item.*;

/**
 * Has no sendInitialData or sendDataChange, which Minecraft's synchronizer has.
 */
public interface ContainerSynchronizer {
    void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);
    void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);
}
