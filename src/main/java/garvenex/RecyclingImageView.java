/*
 * Routes an ImageView's detach and setImageDrawable calls into managed code. Registration in the
 * static block binds the two native methods listed in the method string. The constructors activate
 * the managed peer after the view is built, and the overrides forward straight to those natives.
 * Neither override calls super, so whether the default image handling runs is left to the managed
 * handlers.
 */
package garvenex;

public class RecyclingImageView
	extends android.widget.ImageView
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is a native method name, its JNI signature and the managed handler getter,
		// one per line, and the trailing empty string ends the list. The names must match the
		// native declarations below.
		__md_methods = 
			"n_onDetachedFromWindow:()V:GetOnDetachedFromWindowHandler\n" +
			"n_setImageDrawable:(Landroid/graphics/drawable/Drawable;)V:GetSetImageDrawable_Landroid_graphics_drawable_Drawable_Handler\n" +
			"";
		mono.android.Runtime.register ("Engine.Native.droid.RecyclingImageView, Engine.Native.droid", RecyclingImageView.class, __md_methods);
	}


	public RecyclingImageView (android.content.Context context)
	{
		super (context);
		if (getClass () == RecyclingImageView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RecyclingImageView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public RecyclingImageView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == RecyclingImageView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RecyclingImageView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public RecyclingImageView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == RecyclingImageView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RecyclingImageView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onDetachedFromWindow ()
	{
		n_onDetachedFromWindow ();
	}

	private native void n_onDetachedFromWindow ();


	@Override
	public void setImageDrawable (android.graphics.drawable.Drawable drawable)
	{
		n_setImageDrawable (drawable);
	}

	private native void n_setImageDrawable (android.graphics.drawable.Drawable drawable);

	/**
	 * Holds strong Java references for the managed peer until monodroidClearReferences runs. The
	 * list is created lazily, so it stays null for peers that never get a reference.
	 */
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
