/*
 * Relays VPN state changes to managed .NET code through two native entry points, one for the
 * connected VPN's name and one for state updates. Both are registered with the Mono runtime at
 * class load, each instance is bound to a managed peer in its constructor, and each listener call
 * forwards its arguments unchanged.
 */
package mono.de.blinkt.openvpn.core;

public class VpnStatus_StateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		de.blinkt.openvpn.core.VpnStatus.StateListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_setConnectedVPN:(Ljava/lang/String;)V:GetSetConnectedVPN_Ljava_lang_String_Handler:DE.Blinkt.Openvpn.Core.VpnStatus/IStateListenerInvoker, Binding.Android.OpenVPN\n" +
			"n_updateState:(Ljava/lang/String;Ljava/lang/String;ILde/blinkt/openvpn/core/ConnectionStatus;)V:GetUpdateState_Ljava_lang_String_Ljava_lang_String_ILde_blinkt_openvpn_core_ConnectionStatus_Handler:DE.Blinkt.Openvpn.Core.VpnStatus/IStateListenerInvoker, Binding.Android.OpenVPN\n" +
			"";
		mono.android.Runtime.register ("DE.Blinkt.Openvpn.Core.VpnStatus+IStateListenerImplementor, Binding.Android.OpenVPN", VpnStatus_StateListenerImplementor.class, __md_methods);
	}


	public VpnStatus_StateListenerImplementor ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, using an empty
		// constructor signature and an empty argument array.
		if (getClass () == VpnStatus_StateListenerImplementor.class)
			mono.android.TypeManager.Activate ("DE.Blinkt.Openvpn.Core.VpnStatus+IStateListenerImplementor, Binding.Android.OpenVPN", "", this, new java.lang.Object[] {  });
	}


	public void setConnectedVPN (java.lang.String p0)
	{
		n_setConnectedVPN (p0);
	}

	private native void n_setConnectedVPN (java.lang.String p0);


	public void updateState (java.lang.String p0, java.lang.String p1, int p2, de.blinkt.openvpn.core.ConnectionStatus p3)
	{
		// The arguments are passed in their declared order, so reordering them here would mismatch
		// the registered signature.
		n_updateState (p0, p1, p2, p3);
	}

	private native void n_updateState (java.lang.String p0, java.lang.String p1, int p2, de.blinkt.openvpn.core.ConnectionStatus p3);

	private java.util.ArrayList refList;
	/**
	 * Every added object is kept, duplicates included, until monodroidClearReferences runs.
	 */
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
