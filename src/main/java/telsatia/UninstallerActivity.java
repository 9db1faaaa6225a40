/*
 * Serves as an abstract activity base whose only Java-side override forwards onActivityResult to a
 * native handler registered with the Mono runtime. Because the class is abstract, it is only ever
 * instantiated through subclasses, so the exact-class check in the constructor never activates a
 * peer here.
 */
package telsatia;

public abstract class UninstallerActivity
	extends android.support.v7.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Services.UninstallerActivity, SecureSuite.Native.Droid", UninstallerActivity.class, __md_methods);
	}


	public UninstallerActivity ()
	{
		super ();
		if (getClass () == UninstallerActivity.class)
			mono.android.TypeManager.Activate ("Services.UninstallerActivity, SecureSuite.Native.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		// requestCode is the value given when the result was requested, resultCode is typically
		// RESULT_OK or RESULT_CANCELED, and data may be null.
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);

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
