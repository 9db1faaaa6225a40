/*
 * Connects the scanner's listener callbacks to managed .NET code. The static block registers this
 * class and its two native entry points with the Mono runtime. The constructor ties each new
 * instance to a managed peer, and each callback is passed unchanged to a native method that the
 * runtime binds to a managed handler.
 */
package mono.com.brarilia.mavapi;

public class MavapiScanner_ScannerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.brarilia.mavapi.MavapiScanner.ScannerListener
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry reads method:JNI signature:handler getter:invoker type and
		// assembly, so (Lcom/brarilia/mavapi/MavapiCallbackData;)V is one callback-data argument
		// and a void return.
		__md_methods = 
			"n_onScanComplete:(Lcom/brarilia/mavapi/MavapiCallbackData;)V:GetOnScanComplete_Lcom_brarilia_mavapi_MavapiCallbackData_Handler:Com.Brarilia.Mavapi.MavapiScanner/IScannerListenerInvoker, Binding.Droid.Brarilia\n" +
			"n_onScanError:(Lcom/brarilia/mavapi/MavapiCallbackData;)V:GetOnScanError_Lcom_brarilia_mavapi_MavapiCallbackData_Handler:Com.Brarilia.Mavapi.MavapiScanner/IScannerListenerInvoker, Binding.Droid.Brarilia\n" +
			"";
		mono.android.Runtime.register ("Com.Brarilia.Mavapi.MavapiScanner+IScannerListenerImplementor, Binding.Droid.Brarilia", MavapiScanner_ScannerListenerImplementor.class, __md_methods);
	}


	public MavapiScanner_ScannerListenerImplementor ()
	{
		super ();
		// Activation runs only for exact instances, with an empty signature and no arguments, so a
		// Java subclass is not bound to this managed type here.
		if (getClass () == MavapiScanner_ScannerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Brarilia.Mavapi.MavapiScanner+IScannerListenerImplementor, Binding.Droid.Brarilia", "", this, new java.lang.Object[] {  });
	}


	public void onScanComplete (com.brarilia.mavapi.MavapiCallbackData p0)
	{
		n_onScanComplete (p0);
	}

	private native void n_onScanComplete (com.brarilia.mavapi.MavapiCallbackData p0);


	public void onScanError (com.brarilia.mavapi.MavapiCallbackData p0)
	{
		n_onScanError (p0);
	}

	private native void n_onScanError (com.brarilia.mavapi.MavapiCallbackData p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
