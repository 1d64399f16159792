/*
 * Lazily created singleton holding one shader program that paints every textured pixel in a single
 * flat color. initialize must run once a GL context exists; until then, or with no GL20 available,
 * the program stays null and shaderColor does nothing. shaderColor puts the program on a batch and
 * writes the color into its red, green and blue uniforms, whose locations are cached when the
 * program is built.
 */
package graphical.shadersupport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * shader master -configure, choose
 */
public class ShaderMaster {
    private static ShaderMaster instance;
    private ShaderProgram shaderColor;
    private boolean active;

    private int blueLocColor;
    private int greenLocColor;
    private int redLocColor;

    public void initialize(){
        GL20 gl = Gdx.graphics.getGL20();
        active = gl != null;
        if(active)
            shaderColor = createPureColor();
    }


    public ShaderProgram getShaderColor() {
        return shaderColor;
    }

    private ShaderProgram createPureColor(){
        String vertexShader = "attribute vec4 a_position;\n" + "attribute vec4 a_color;\n"
                + "attribute vec2 a_texCoord0;\n"
                + "uniform mat4 u_projTrans;\n" + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n" + "\n" + "void main()\n" + "{\n" + "   v_color = a_color;\n"
                + "   v_texCoords = a_texCoord0;\n" + "   gl_Position =  u_projTrans * a_position;\n" + "}\n";

        // Texture RGB is replaced by the uniforms while its alpha is kept, then multiplied by the
        // vertex color: red 1, green 0, blue 0 on a texel with alpha 0.5 and a white batch color
        // gives (1, 0, 0, 0.5).
        String fragmentShader = "#ifdef GL_ES\n" + "#define LOWP lowp\n" + "precision mediump float;\n"
                + "#else\n" + "#define LOWP \n" + "#endif\n" + "varying LOWP vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n" + "uniform sampler2D u_texture;\n"
                + "uniform float red;\n" + "uniform float green;\n" + "uniform float blue;\n"
                + "void main()\n" + "{\n"
                + "  vec4 texColor = texture2D(u_texture, v_texCoords);\n" + "texColor.r = red;texColor.g = green;texColor.b = blue;"
                + "  gl_FragColor = v_color * texColor;\n" + "}";
        ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
        // A compile failure is only printed; the uncompiled program is still returned and used.
        if (!shader.isCompiled()) {
            System.out.println(shader.getLog());
        }
        redLocColor = shader.getUniformLocation("red");
        greenLocColor = shader.getUniformLocation("green");
        blueLocColor = shader.getUniformLocation("blue");
        return shader;
    }



    private ShaderMaster(){
    }

    public static ShaderMaster getInstance() {
        if(instance == null){
            instance = new ShaderMaster();
        }
        return instance;
    }


    /**
     * The shader to be used must have the red,green and blue uniform.
     */
    public void configureShaderColor(float r, float g, float b) {
        shaderColor.setUniformf(redLocColor, r);
        shaderColor.setUniformf(greenLocColor, g);
        shaderColor.setUniformf(blueLocColor, b);
    }



    public void shaderColor(Batch batch, Color color) {
        if (shaderColor != null) {
            // The program goes on the batch before the uniforms are written, because setUniformf
            // acts on whichever program is currently bound.
            batch.setShader(shaderColor);
            configureShaderColor(color.r, color.g, color.b);
        }
    }

    public boolean isActive() {
        return active;
    }
}
