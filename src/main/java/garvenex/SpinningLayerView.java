/*
 * Hands size changes and drawing for an AnimatableView subclass to managed code. The static block
 * binds native onSizeChanged and onDraw, and the constructors activate the managed peer after the
 * parent view is built. Each override forwards its arguments unchanged.
 */
package garvenex;

public class SpinningLayerView
	extends garvenex.AnimatableView
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"";
		mono.android.Runtime.register ("Engine.Native.droid.SpinningLayerView, Engine.Native.droid", SpinningLayerView.class, __md_methods);
	}


	public SpinningLayerView (android.content.Context context)
	{
		super (context);
		if (getClass () == SpinningLayerView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.SpinningLayerView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SpinningLayerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SpinningLayerView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.SpinningLayerView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SpinningLayerView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The int argument is boxed into the Object array, and the signature string names it as
		// Int32 so the managed constructor with that third parameter is chosen.
		if (getClass () == SpinningLayerView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.SpinningLayerView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onSizeChanged (int w, int h, int oldw, int oldh)
	{
		// Both the new and old sizes are passed, so the handler can tell a first layout from a
		// resize. On a first layout the old sizes are 0, for example going from 0x0 to 480x480.
		n_onSizeChanged (w, h, oldw, oldh);
	}

	private native void n_onSizeChanged (int w, int h, int oldw, int oldh);


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, grows with every add and holds duplicates until it is
		// cleared.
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
