/*
 * Java-side peer of a managed BitmapDrawable: the static block registers the class with the Mono
 * runtime, each constructor builds the drawable and then activates the managed object, and the
 * reference list pins Java objects for it. The empty method list overrides nothing, so drawing is
 * plain BitmapDrawable behaviour.
 */
package garvenex;

public class RecyclingBitmapDrawable
	extends android.graphics.drawable.BitmapDrawable
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Engine.Native.droid.RecyclingBitmapDrawable, Engine.Native.droid", RecyclingBitmapDrawable.class, __md_methods);
	}


	public RecyclingBitmapDrawable ()
	{
		super ();
		// The exact-class check skips activation while a subclass is being built, so the managed
		// peer is created once, with the most derived type.
		if (getClass () == RecyclingBitmapDrawable.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RecyclingBitmapDrawable, Engine.Native.droid", "", this, new java.lang.Object[] {  });
	}


	public RecyclingBitmapDrawable (android.content.res.Resources resources, android.graphics.Bitmap bitmap)
	{
		super (resources, bitmap);
		if (getClass () == RecyclingBitmapDrawable.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RecyclingBitmapDrawable, Engine.Native.droid", "Android.Content.Res.Resources, Mono.Android:Android.Graphics.Bitmap, Mono.Android", this, new java.lang.Object[] { resources, bitmap });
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
