package app.view.sprite;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Keeps the shader given at construction; setShader has no effect.
 */
public class FixedShaderHolder extends ShaderHolder {

    public FixedShaderHolder(ShaderProgram shader) {
        super(shader);
    }

    @Override
    public ShaderProgram getShader() {
        return shader;
    }

    @Override
    public void setShader(ShaderProgram shader) {
        return;
    }
}
