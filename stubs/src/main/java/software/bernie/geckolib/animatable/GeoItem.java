// Stand-in for GeckoLib 4's GeoItem, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable { }
