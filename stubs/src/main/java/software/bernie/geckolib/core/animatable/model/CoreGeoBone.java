// Stand-in for GeckoLib 4's CoreGeoBone, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    void setRotX(float rotation);
    void setRotY(float rotation);
}
