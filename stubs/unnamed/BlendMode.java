// Stand-in for the GPU filter library's image rotation setting (GPUImage's Rotation, under the name the app
// uses). The library needs OpenGL, which the host lacks; only NORMAL is used.
package unnamed;

public enum BlendMode { NORMAL }
