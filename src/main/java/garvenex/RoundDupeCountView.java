/*
 * Lets a managed view do its own drawing and sizing on Android. Static registration binds native
 * onDraw and onMeasure to managed handlers. Each of the three standard View constructors builds
 * the widget and then activates the managed object with matching arguments, and both overrides
 * forward their arguments unchanged.
 */
package garvenex;

public class RoundDupeCountView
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
		mono.android.Runtime.register ("Engine.Native.droid.RoundDupeCountView, Engine.Native.droid", RoundDupeCountView.class, __md_methods);
	}


	public RoundDupeCountView (android.content.Context context)
	{
		super (context);
		if (getClass () == RoundDupeCountView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RoundDupeCountView, Engine.Native.droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public RoundDupeCountView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == RoundDupeCountView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RoundDupeCountView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public RoundDupeCountView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// defStyleAttr is boxed into an Integer in the argument array, matching the Int32 type
		// named in the signature string so the three-argument managed constructor is chosen.
		if (getClass () == RoundDupeCountView.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.RoundDupeCountView, Engine.Native.droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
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
		// The measure specs stay packed, with the mode in the top two bits and the size below, for
		// the managed handler to unpack.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so views that never receive a reference don't allocate
		// one. Duplicates are kept.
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
