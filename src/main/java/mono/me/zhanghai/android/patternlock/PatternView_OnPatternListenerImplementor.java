/*
 * Relays a pattern-lock view's drawing events to managed .NET code. The static block registers
 * four native entry points: start, cell added, detected and cleared. The constructor links each
 * instance to a managed peer, and each listener method passes its call unchanged to the matching
 * native method.
 */
package mono.me.zhanghai.android.patternlock;

public class PatternView_OnPatternListenerImplementor
	implements
		mono.android.IGCUserPeer,
		me.zhanghai.android.patternlock.PatternView.OnPatternListener
{
	public static final String __md_methods;
	static {
		// Entries are separated by newlines, and the trailing empty string ends the list after its
		// final newline. A ()V signature means no arguments, while (Ljava/util/List;)V means a
		// single List argument.
		__md_methods = 
			"n_onPatternCellAdded:(Ljava/util/List;)V:GetOnPatternCellAdded_Ljava_util_List_Handler:ME.Zhanghai.Android.Patternlock.PatternView/IOnPatternListenerInvoker, Binding.Droid.Patternlock\n" +
			"n_onPatternCleared:()V:GetOnPatternClearedHandler:ME.Zhanghai.Android.Patternlock.PatternView/IOnPatternListenerInvoker, Binding.Droid.Patternlock\n" +
			"n_onPatternDetected:(Ljava/util/List;)V:GetOnPatternDetected_Ljava_util_List_Handler:ME.Zhanghai.Android.Patternlock.PatternView/IOnPatternListenerInvoker, Binding.Droid.Patternlock\n" +
			"n_onPatternStart:()V:GetOnPatternStartHandler:ME.Zhanghai.Android.Patternlock.PatternView/IOnPatternListenerInvoker, Binding.Droid.Patternlock\n" +
			"";
		mono.android.Runtime.register ("ME.Zhanghai.Android.Patternlock.PatternView+IOnPatternListenerImplementor, Binding.Droid.Patternlock", PatternView_OnPatternListenerImplementor.class, __md_methods);
	}


	public PatternView_OnPatternListenerImplementor ()
	{
		super ();
		// Only exact instances of this class are activated against the managed listener type here.
		if (getClass () == PatternView_OnPatternListenerImplementor.class)
			mono.android.TypeManager.Activate ("ME.Zhanghai.Android.Patternlock.PatternView+IOnPatternListenerImplementor, Binding.Droid.Patternlock", "", this, new java.lang.Object[] {  });
	}


	public void onPatternCellAdded (java.util.List p0)
	{
		// The list object itself is passed with no copy, so later changes made to it by its owner
		// stay visible to the managed handler.
		n_onPatternCellAdded (p0);
	}

	private native void n_onPatternCellAdded (java.util.List p0);


	public void onPatternCleared ()
	{
		// With no arguments, this callback reports only that the event took place.
		n_onPatternCleared ();
	}

	private native void n_onPatternCleared ();


	public void onPatternDetected (java.util.List p0)
	{
		// Like onPatternCellAdded, this passes the list by reference rather than as a snapshot.
		n_onPatternDetected (p0);
	}

	private native void n_onPatternDetected (java.util.List p0);


	public void onPatternStart ()
	{
		n_onPatternStart ();
	}

	private native void n_onPatternStart ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use and grows with every call, holding Java objects for the
	 * managed peer until it is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null check is needed because clearing can come before any reference has been added.
		if (refList != null)
			refList.clear ();
	}
}
