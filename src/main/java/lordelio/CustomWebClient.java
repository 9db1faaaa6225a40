/*
 * Routes WebView navigation events to native handlers registered with the Mono runtime: page
 * start, page finish and both forms of the URL-loading decision. The second constructor takes a
 * JavascriptPostIntercept, and that class's own constructor takes a CustomWebClient, so the two
 * are built to reference each other. The activation signature passes the intercept through to the
 * managed constructor.
 */
package lordelio;

public class CustomWebClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPageStarted:(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V:GetOnPageStarted_Landroid_webkit_WebView_Ljava_lang_String_Landroid_graphics_Bitmap_Handler\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"";
		mono.android.Runtime.register ("SecureSuite.Native.Droid.Browser.CustomWebClient, SecureSuite.Native.Droid", CustomWebClient.class, __md_methods);
	}


	public CustomWebClient ()
	{
		super ();
		if (getClass () == CustomWebClient.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.Browser.CustomWebClient, SecureSuite.Native.Droid", "", this, new java.lang.Object[] {  });
	}


	public CustomWebClient (bradera.JavascriptPostIntercept intercept)
	{
		super ();
		// The signature lists one managed type per argument, in the same order as the object
		// array.
		if (getClass () == CustomWebClient.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.Browser.CustomWebClient, SecureSuite.Native.Droid", "SecureSuite.Native.Droid.PasswordManager.JavascriptPostIntercept, SecureSuite.Native.Droid", this, new java.lang.Object[] { intercept });
	}


	@Override
	public void onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon)
	{
		n_onPageStarted (view, url, favicon);
	}

	private native void n_onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon);


	@Override
	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);


	@Override
	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
	{
		// Returning true tells WebView the host handled the URL and cancels the load; false lets
		// WebView load it.
		return n_shouldOverrideUrlLoading (view, url);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url);


	@Override
	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		// WebView calls this overload on API 24 and later and the String overload on older
		// versions, so both are forwarded to keep behavior the same across versions.
		return n_shouldOverrideUrlLoading (view, request);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request);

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
