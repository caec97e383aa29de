// Stand-in for the game's namespaced resource identifier.
package net.minecraft.resources;

/**
 * Unlike the game's, invalid namespace or path characters are not rejected.
 */
public record Identifier(String getNamespace, String getPath) {
	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	@Override
	public String toString() {
		return getNamespace + ":" + getPath;
	}
}
