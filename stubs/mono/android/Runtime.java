/*
 * Stand-in for the Xamarin.Android runtime, a host program that no registry serves. The real
 * runtime binds each wrapper's n_ natives to the app's C# code; this one does only the Java side
 * of that registration, so the wrappers load here. Nothing binds their natives: calling one throws
 * UnsatisfiedLinkError.
 */
package mono.android;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {

	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<> ();
	private static final Map<Class<?>, List<Method>> boundMethods = new ConcurrentHashMap<> ();

	private Runtime () {
	}

	/**
	 * Resolves each line of the table ("name:JNI signature:handler[:invoker]") to a native method
	 * that the class declares, and fails as JNI's RegisterNatives does when one does not resolve.
	 */
	public static void register (String managedType, Class<?> type, String methods) {
		List<Method> bound = new ArrayList<> ();
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			// Only the name and signature are read; the handler and invoker fields, which
			// Xamarin's runtime uses to reach the C# callback, are ignored here.
			String[] parts = line.split (":");
			Method method = findNative (type, parts[0], parts[1]);
			if (method == null)
				throw new NoSuchMethodError (type.getName () + "." + parts[0] + parts[1]);
			bound.add (method);
		}
		boundMethods.put (type, bound);
		managedTypes.put (type, managedType);
	}

	/** The managed type that the class was registered for, or null. */
	public static String getManagedType (Class<?> type) {
		return managedTypes.get (type);
	}

	/** The native methods that the class's table bound, or null when it never registered. */
	public static List<Method> getBoundMethods (Class<?> type) {
		return boundMethods.get (type);
	}

	private static Method findNative (Class<?> type, String name, String signature) {
		for (Method method : type.getDeclaredMethods ()) {
			if (Modifier.isNative (method.getModifiers ()) && method.getName ().equals (name)
					&& MethodType.methodType (method.getReturnType (), method.getParameterTypes ()).toMethodDescriptorString ().equals (signature))
				return method;
		}
		return null;
	}
}
