/*
 * Acts as the Java peer for a managed type with no overridden methods. Its empty method table
 * registers nothing, so the class only creates the managed object and keeps Java references alive
 * for it.
 */
package quatevo;

public class JavaHolder
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Utilzr.Xamarin.Android.JavaHolder, Utilzr.Xamarin.Android", JavaHolder.class, __md_methods);
	}


	public JavaHolder ()
	{
		super ();
		if (getClass () == JavaHolder.class)
			mono.android.TypeManager.Activate ("Utilzr.Xamarin.Android.JavaHolder, Utilzr.Xamarin.Android", "", this, new java.lang.Object[] {  });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives a reference allocates
		// nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
