package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New;

/**
 * Callback whose implementers remove their border when invoked.
 */
public interface OnTouch {
    void removeBorder();
}
