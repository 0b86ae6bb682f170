/*
 * Text span that paints its covered characters with the stored Shader, set on the paint each time
 * the text is drawn.
 */
package mobo.andro.apps.camera.BeautyEditor.name.accessories.Filter.TextDemo_New;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class CustomShaderSpan extends CharacterStyle implements UpdateAppearance {
    Shader shader;

    public CustomShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // A null shader clears any shader.
        textPaint.setShader(shader);
    }
}
