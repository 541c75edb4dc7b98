// Stand-in for Forge's FMLCommonSetupEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
