// Stand-in for the game's render pipeline handle: only a name, since the stand-in renderer draws in software.
package com.mojang.renderpearl.api.pipeline;

public record RenderPipeline(String name) {
}
