/*
 * Stand-in for the Xamarin.Android runtime, a host program that no registry serves. The real
 * runtime ships this interface; its garbage collector calls it on every Java peer of a managed
 * object.
 */
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
