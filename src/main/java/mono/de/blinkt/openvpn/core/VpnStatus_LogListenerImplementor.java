/*
 * Forwards each new VPN log item to managed .NET code. Registration of the single native entry
 * point happens once at class load, and the constructor links each instance to its managed peer.
 * Every log item is then handed to that native method as is.
 */
package mono.de.blinkt.openvpn.core;

public class VpnStatus_LogListenerImplementor
	implements
		mono.android.IGCUserPeer,
		de.blinkt.openvpn.core.VpnStatus.LogListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_newLog:(Lde/blinkt/openvpn/core/LogItem;)V:GetNewLog_Lde_blinkt_openvpn_core_LogItem_Handler:DE.Blinkt.Openvpn.Core.VpnStatus/ILogListenerInvoker, Binding.Android.OpenVPN\n" +
			"";
		mono.android.Runtime.register ("DE.Blinkt.Openvpn.Core.VpnStatus+ILogListenerImplementor, Binding.Android.OpenVPN", VpnStatus_LogListenerImplementor.class, __md_methods);
	}


	public VpnStatus_LogListenerImplementor ()
	{
		super ();
		// The exact-class check keeps a Java subclass from activating this managed type for
		// itself.
		if (getClass () == VpnStatus_LogListenerImplementor.class)
			mono.android.TypeManager.Activate ("DE.Blinkt.Openvpn.Core.VpnStatus+ILogListenerImplementor, Binding.Android.OpenVPN", "", this, new java.lang.Object[] {  });
	}


	public void newLog (de.blinkt.openvpn.core.LogItem p0)
	{
		// The LogItem reference goes across unchanged, including null, and no copy is made here.
		n_newLog (p0);
	}

	private native void n_newLog (de.blinkt.openvpn.core.LogItem p0);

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
