// Stand-in for ShaderProgram (net.minecraft.client.gl.ShaderProgram), not the real game.
package net.minecraft;

public class class_5944 {
}
