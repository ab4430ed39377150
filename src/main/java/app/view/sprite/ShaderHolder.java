/*
 * Holds one ShaderProgram in a public field that subclasses return from getShader.
 */
package app.view.sprite;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Subclasses decide whether setShader may replace shader.
 */
public abstract class ShaderHolder {

    public ShaderProgram shader;

    public ShaderHolder(ShaderProgram shader) {
        this.shader = shader;
    }

    public abstract ShaderProgram getShader();
    public abstract void setShader(ShaderProgram shader);
}
