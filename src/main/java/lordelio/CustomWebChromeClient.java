/*
 * Reports WebView page-load progress to a native handler registered with the Mono runtime.
 * onProgressChanged is the only overridden callback, and the reference list keeps alive the Java
 * objects the managed peer holds.
 */
package lordelio;

public class CustomWebChromeClient
	extends android.webkit.WebChromeClient
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onProgressChanged:(Landroid/webkit/WebView;I)V:GetOnProgressChanged_Landroid_webkit_WebView_IHandler\n" +
			"";
		mono.android.Runtime.register ("SecureSuite.Native.Droid.Browser.CustomWebChromeClient, SecureSuite.Native.Droid", CustomWebChromeClient.class, __md_methods);
	}


	public CustomWebChromeClient ()
	{
		super ();
		if (getClass () == CustomWebChromeClient.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.Browser.CustomWebChromeClient, SecureSuite.Native.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onProgressChanged (android.webkit.WebView view, int newProgress)
	{
		// WebChromeClient reports newProgress on a 0 to 100 scale, and the value is passed on
		// without any checks.
		n_onProgressChanged (view, newProgress);
	}

	private native void n_onProgressChanged (android.webkit.WebView view, int newProgress);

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
