// Stand-in for the Fabric loader's launching class loader: loads the game and the mods itself, passing
// each class through the Mixin transformer; the loader, Mixin and plain libraries come from the parent.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClassLoader extends ClassLoader {
	private static final String[] PARENT_FIRST = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"com.llamalad7.mixinextras.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "net.fabricmc.loader.",
			"net.fabricmc.api.", "org.joml.", "it.unimi.dsi.fastutil.", "org.jspecify.", "org.junit.", "org.opentest4j." };

	static {
		registerAsParallelCapable();
	}

	IMixinTransformer transformer;

	public KnotClassLoader(ClassLoader parent) {
		super("knot", parent);
	}

	/** The raw bytes of a class on the class path, or null. */
	byte[] classBytes(String name) throws IOException {
		try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				for (String prefix : PARENT_FIRST) {
					if (name.startsWith(prefix)) {
						return getParent().loadClass(name);
					}
				}
				byte[] bytes;
				try {
					bytes = classBytes(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (bytes == null) {
					return getParent().loadClass(name);
				}
				if (transformer != null) {
					bytes = transformer.transformClassBytes(name, name, bytes);
				}
				c = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}
}
