package net.renlato.fentriummod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

public class ClientInputHandler {
    public static final String CATEGORY = "key.categories.fentriummod";
    public static final KeyMapping CTRL_KEY = new KeyMapping(
            "key.fentriummod.ability",
            InputConstants.Type.KEYSYM,
            341, // левый Ctrl
            CATEGORY
    );

    public static void register() {
    }

}
