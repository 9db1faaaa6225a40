/*
 * A View subclass that ties a Java view object to a peer in the Mono runtime. The static block
 * registers the class with an empty method list. Each constructor activates the peer only when the
 * object is exactly this class. The reference list holds objects that the runtime hands over,
 * keeping them reachable from Java until it is cleared.
 */
package garvenex;

/**
 * Base of the layered gauge views. It forwards no method, so only construction and reference
 * tracking happen here.
 */
public class AnimatableView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Engine.Native.droid.AnimatableView, Engine.Native.droid", AnimatableView.class, __md_methods);
	}


	public AnimatableView (android.content.Context context)
	{
		super (context);
		// Comparing the exact class means constructing a subclass does not activate this type's
		// peer.
		if (getClass () == AnimatableView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.AnimatableView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public AnimatableView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AnimatableView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.AnimatableView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public AnimatableView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AnimatableView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.AnimatableView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so a view that never receives a reference allocates no list.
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
