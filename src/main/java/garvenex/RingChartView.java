/*
 * Java peer for a managed custom View whose drawing and measuring are done in managed code. The
 * static block registers native onDraw and onMeasure bindings, the constructors activate the
 * managed peer, and the overrides pass the canvas and measure specs over unchanged.
 */
package garvenex;

public class RingChartView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Engine.Native.droid.RingChartView, Engine.Native.droid", RingChartView.class, __md_methods);
	}


	public RingChartView (android.content.Context context)
	{
		super (context);
		// Skipping this for subclasses lets their own constructor activate the managed peer with
		// the derived type.
		if (getClass () == RingChartView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RingChartView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public RingChartView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == RingChartView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RingChartView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public RingChartView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == RingChartView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RingChartView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	@Override
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


	@Override
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// The measure specs go through as the framework gave them. Since this override does not
		// call super, the handler must set the measured dimension itself, as Android requires of
		// every onMeasure.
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
		// Clearing keeps the list object for reuse and does nothing if no reference was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
