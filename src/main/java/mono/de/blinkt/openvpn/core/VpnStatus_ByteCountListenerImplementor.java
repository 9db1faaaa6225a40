/*
 * Forwards VPN byte-count updates to managed .NET code. The class registers one native entry point
 * at class load, binds each instance to a managed peer when it is built, and passes every update
 * straight to that native method.
 */
package mono.de.blinkt.openvpn.core;

public class VpnStatus_ByteCountListenerImplementor
	implements
		mono.android.IGCUserPeer,
		de.blinkt.openvpn.core.VpnStatus.ByteCountListener
{
	public static final String __md_methods;
	static {
		// The JNI signature (JJJJ)V means four long arguments and a void return, matching
		// updateByteCount below.
		__md_methods = 
			"n_updateByteCount:(JJJJ)V:GetUpdateByteCount_JJJJHandler:DE.Blinkt.Openvpn.Core.VpnStatus/IByteCountListenerInvoker, Binding.Android.OpenVPN\n" +
			"";
		mono.android.Runtime.register ("DE.Blinkt.Openvpn.Core.VpnStatus+IByteCountListenerImplementor, Binding.Android.OpenVPN", VpnStatus_ByteCountListenerImplementor.class, __md_methods);
	}


	public VpnStatus_ByteCountListenerImplementor ()
	{
		super ();
		if (getClass () == VpnStatus_ByteCountListenerImplementor.class)
			mono.android.TypeManager.Activate ("DE.Blinkt.Openvpn.Core.VpnStatus+IByteCountListenerImplementor, Binding.Android.OpenVPN", "", this, new java.lang.Object[] {  });
	}


	public void updateByteCount (long p0, long p1, long p2, long p3)
	{
		// The four counts pass through in their original order, with no checks, so their meaning
		// is decided entirely by the managed handler.
		n_updateByteCount (p0, p1, p2, p3);
	}

	private native void n_updateByteCount (long p0, long p1, long p2, long p3);

	/**
	 * Lazily created, this holds strong Java references for the managed peer so that those objects
	 * stay reachable; clearing empties the list but keeps it allocated.
	 */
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
