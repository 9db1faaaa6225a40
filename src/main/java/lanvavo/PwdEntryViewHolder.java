/*
 * Wraps one row view for a RecyclerView and registers no overridden methods. The Java side
 * therefore only hands the view to RecyclerView.ViewHolder and creates the managed peer, whose
 * constructor the runtime picks from the single View type named in the activation signature.
 */
package lanvavo;

public class PwdEntryViewHolder
	extends android.support.v7.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("SecureSuite.Native.Droid.Adapters.PwdEntryViewHolder, SecureSuite.Native.Droid", PwdEntryViewHolder.class, __md_methods);
	}


	public PwdEntryViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == PwdEntryViewHolder.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.Adapters.PwdEntryViewHolder, SecureSuite.Native.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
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
