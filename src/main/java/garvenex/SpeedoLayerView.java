/*
 * Java peer of a managed layer that extends AnimatableView and overrides only drawing.
 * Registration binds a single native onDraw, and the constructors call through to AnimatableView
 * and then activate the managed object. Everything else is inherited from AnimatableView.
 */
package garvenex;

public class SpeedoLayerView
	extends garvenex.AnimatableView
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"";
		mono.android.Runtime.register ("Engine.Native.droid.SpeedoLayerView, Engine.Native.droid", SpeedoLayerView.class, __md_methods);
	}


	public SpeedoLayerView (android.content.Context context)
	{
		super (context);
		// For an exact SpeedoLayerView this activates the managed peer after the parent
		// constructor has run, so the Java view exists before managed setup begins.
		if (getClass () == SpeedoLayerView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.SpeedoLayerView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SpeedoLayerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SpeedoLayerView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.SpeedoLayerView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SpeedoLayerView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SpeedoLayerView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.SpeedoLayerView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		// super.onDraw is not called here, so whether the parent's drawing runs depends on the
		// managed handler.
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);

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
		// Clearing releases every pinned reference at once, and later adds reuse the same list.
		if (refList != null)
			refList.clear ();
	}
}
