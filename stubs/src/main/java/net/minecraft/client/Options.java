// Stand-in for Minecraft's Options, written for the Fentrium mod (not the real code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public KeyMapping[] f_92059_ = { f_92096_ };
}
