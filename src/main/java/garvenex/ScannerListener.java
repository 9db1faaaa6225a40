/*
 * Receives scan results through the scanner library's listener interface and hands them to managed
 * code. The object is registered with the Mono runtime and activated on construction, and both
 * callbacks forward their callback data to native methods.
 */
package garvenex;

public class ScannerListener
	implements
		mono.android.IGCUserPeer,
		com.brarilia.mavapi.MavapiScanner.ScannerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike the view peers, each entry here also names the invoker type and assembly of the
		// interface that declares the callback, because these methods come from an interface
		// rather than a base class.
		__md_methods = 
			"n_onScanComplete:(Lcom/brarilia/mavapi/MavapiCallbackData;)V:GetOnScanComplete_Lcom_brarilia_mavapi_MavapiCallbackData_Handler:Com.Brarilia.Mavapi.MavapiScanner/IScannerListenerInvoker, Binding.Droid.Brarilia\n" +
			"n_onScanError:(Lcom/brarilia/mavapi/MavapiCallbackData;)V:GetOnScanError_Lcom_brarilia_mavapi_MavapiCallbackData_Handler:Com.Brarilia.Mavapi.MavapiScanner/IScannerListenerInvoker, Binding.Droid.Brarilia\n" +
			"";
		mono.android.Runtime.register ("Engine.Native.droid.ScannerListener, Engine.Native.droid", ScannerListener.class, __md_methods);
	}


	public ScannerListener ()
	{
		super ();
		if (getClass () == ScannerListener.class)
			mono.android.TypeManager.Activate ("Engine.Native.droid.ScannerListener, Engine.Native.droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onScanComplete (com.brarilia.mavapi.MavapiCallbackData data)
	{
		n_onScanComplete (data);
	}

	private native void n_onScanComplete (com.brarilia.mavapi.MavapiCallbackData data);


	@Override
	public void onScanError (com.brarilia.mavapi.MavapiCallbackData data)
	{
		// Errors arrive with the same data type as completions, so the managed side tells them
		// apart only by which method receives them.
		n_onScanError (data);
	}

	private native void n_onScanError (com.brarilia.mavapi.MavapiCallbackData data);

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
