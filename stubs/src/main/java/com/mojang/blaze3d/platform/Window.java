// Stand-in for the game's Window: a real GLFW window that nothing draws into.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    public final int width, height;
    private final long handle;

    public Window(int width, int height) {
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(this.width = width, this.height = height, "res_tweaks", 0, 0);
    }

    public long m_85439_() {
        return handle;
    }
}
