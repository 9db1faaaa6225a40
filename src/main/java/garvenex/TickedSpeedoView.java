/*
 * Java peer of a plain View whose sizing, measuring and drawing are all done in managed code. The
 * static block binds three native methods, and each constructor activates the managed peer once
 * the Android view exists. onMeasure, onSizeChanged and onDraw forward their arguments unchanged.
 * Android calls them in layout order, measure, then size change, then draw, so state the managed
 * side sets while measuring is available when drawing.
 */
package garvenex;

public class TickedSpeedoView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\n" +
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Engine.Native.droid.TickedSpeedoView, Engine.Native.droid", TickedSpeedoView.class, __md_methods);
	}


	public TickedSpeedoView (android.content.Context context)
	{
		super (context);
		if (getClass () == TickedSpeedoView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.TickedSpeedoView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public TickedSpeedoView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == TickedSpeedoView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.TickedSpeedoView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public TickedSpeedoView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == TickedSpeedoView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.TickedSpeedoView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onSizeChanged (int w, int h, int oldw, int oldh)
	{
		// oldw and oldh are 0 the first time the view gets a size.
		n_onSizeChanged (w, h, oldw, oldh);
	}

	private native void n_onSizeChanged (int w, int h, int oldw, int oldh);


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// No super call is made here, so whatever handles this must call setMeasuredDimension, as
		// the framework contract requires.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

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
		// The list is cleared only when it exists, since a peer that never received references has
		// nothing to drop.
		if (refList != null)
			refList.clear ();
	}
}
