/*
 * Supplies a RecyclerView with its item count, new view holders and bound rows, and answers each
 * through a native method registered with the Mono runtime in the static block. RecyclerView calls
 * getItemCount, then onCreateViewHolder for each holder it needs, then onBindViewHolder for each
 * visible position. The Java side keeps no data of its own, so every result comes from the managed
 * peer.
 */
package lanvavo;

public class PwdEntryRecyclerAdapter
	extends android.support.v7.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onBindViewHolder:(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroid_support_v7_widget_RecyclerView_ViewHolder_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("SecureSuite.Native.Droid.Adapters.PwdEntryRecyclerAdapter, SecureSuite.Native.Droid", PwdEntryRecyclerAdapter.class, __md_methods);
	}


	public PwdEntryRecyclerAdapter ()
	{
		super ();
		if (getClass () == PwdEntryRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.Adapters.PwdEntryRecyclerAdapter, SecureSuite.Native.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public int getItemCount ()
	{
		// The returned count bounds the positions later passed to onBindViewHolder: a count of 3
		// gives positions 0 to 2.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public void onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (android.support.v7.widget.RecyclerView.ViewHolder holder, int position);


	@Override
	public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// getItemViewType is not overridden here, so viewType is the default 0 for every row.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native android.support.v7.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);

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
