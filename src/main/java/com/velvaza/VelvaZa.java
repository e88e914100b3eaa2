package com.velvaza;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(Constants.MOD_ID)
public class VelvaZa {

    public VelvaZa(IEventBus eventBus) {

        // This method is invoked by the NeoForge mod loader when it is ready
        // to load the mod.

        // Use NeoForge to bootstrap the Common mod.
        Constants.LOG.info("Hello NeoForge world!");

        // Reads the config and logs the skip setting when NeoForge constructs the mod.
        CommonClass.init();

    }
}
