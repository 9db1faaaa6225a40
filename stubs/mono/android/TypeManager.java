/*
 * Stand-in for the Xamarin.Android runtime, a host program that no registry serves. The real
 * runtime creates the managed peer of a Java object here; this one records which managed type and
 * which arguments the peer would be built from.
 */
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {

	/** The managed peer of one instance: its assembly-qualified type and constructor arguments. */
	public static final class Peer {
		public final String type;
		public final Object[] arguments;

		Peer (String type, Object[] arguments) {
			this.type = type;
			this.arguments = arguments;
		}
	}

	private static final Map<Object, Peer> peers = Collections.synchronizedMap (new WeakHashMap<> ());

	private TypeManager () {
	}

	/**
	 * signature lists the managed parameter types separated by ':', one per argument, and is
	 * empty for no arguments.
	 */
	public static void Activate (String typeName, String signature, Object instance, Object[] arguments) {
		// This count check is the stub's own; Xamarin's Activate passes its arguments straight to
		// native code.
		int types = signature.isEmpty () ? 0 : signature.split (":").length;
		if (types != arguments.length)
			throw new IllegalArgumentException (typeName + ": " + types + " parameter types for " + arguments.length + " arguments");
		peers.put (instance, new Peer (typeName, arguments));
	}

	/** The managed peer recorded for the instance, or null when none was activated. */
	public static Peer getPeer (Object instance) {
		return peers.get (instance);
	}
}
