/*
 * Exposes three JavaScript-callable methods for a WebView and forwards each call unchanged to a
 * native counterpart that the Mono runtime binds when the class loads. The static block registers
 * the export table before any instance exists, and a constructor creates the matching managed
 * peer. The reference list keeps Java objects alive while the managed side holds them.
 */
package bradera;

public class JavascriptPostIntercept
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry is a name, a JNI signature and a connector, separated by newlines; the
		// __export__ connector marks methods bound by export rather than through an overridden
		// handler.
		__md_methods = 
			"n_processHTML:(Ljava/lang/String;)V:__export__\n" +
			"n_customAjax:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_customSubmit:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("SecureSuite.Native.Droid.PasswordManager.JavascriptPostIntercept, SecureSuite.Native.Droid", JavascriptPostIntercept.class, __md_methods);
	}


	public JavascriptPostIntercept ()
	{
		super ();
		if (getClass () == JavascriptPostIntercept.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.PasswordManager.JavascriptPostIntercept, SecureSuite.Native.Droid", "", this, new java.lang.Object[] {  });
	}


	public JavascriptPostIntercept (android.content.Context context, lordelio.CustomWebClient client)
	{
		super ();
		// The exact-class check skips activation in subclasses, so a subclass's own constructor
		// creates the peer and it is not created twice.
		if (getClass () == JavascriptPostIntercept.class)
			mono.android.TypeManager.Activate ("SecureSuite.Native.Droid.PasswordManager.JavascriptPostIntercept, SecureSuite.Native.Droid", "Android.Content.Context, Mono.Android:SecureSuite.Native.Droid.Browser.CustomWebClient, SecureSuite.Native.Droid", this, new java.lang.Object[] { context, client });
	}


	/**
	 * Without this annotation, WebView on API 17 and later does not expose the method to page
	 * scripts.
	 */
	@android.webkit.JavascriptInterface

	public void processHTML (java.lang.String html)
	{
		n_processHTML (html);
	}

	private native void n_processHTML (java.lang.String html);


	@android.webkit.JavascriptInterface

	public void customAjax (java.lang.String target, java.lang.String payload)
	{
		n_customAjax (target, payload);
	}

	private native void n_customAjax (java.lang.String target, java.lang.String payload);


	@android.webkit.JavascriptInterface

	public void customSubmit (java.lang.String target, java.lang.String method, java.lang.String payload)
	{
		n_customSubmit (target, method, payload);
	}

	private native void n_customSubmit (java.lang.String target, java.lang.String method, java.lang.String payload);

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
