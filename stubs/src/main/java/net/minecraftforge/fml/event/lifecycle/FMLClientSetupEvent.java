// Stand-in for Forge's FMLClientSetupEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
