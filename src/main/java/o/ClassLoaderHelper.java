/*
 * Loads a class by name through the owner's class loader. When the owner reports no loader, it
 * falls back to Class.forName inside a privileged action. It returns null instead of throwing when
 * the class cannot be found.
 */
package o;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ClassLoaderHelper {
	public static Class loadClass(final Class owner, final String className) {
		try {
			ClassLoader classLoader = owner.getClassLoader();
			return classLoader != null ? classLoader.loadClass(className) : (Class)AccessController.doPrivileged(new PrivilegedAction() {
				@Override
				public final Object run() {
					Class loaded;
					try {
						// Any exception here becomes null, not just ClassNotFoundException.
						loaded = Class.forName(className);
					} catch (Exception e) {
						loaded = null;
					}

					return loaded;
				}
			});
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
