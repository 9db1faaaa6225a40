/*
 * Replacement for ics-openvpn's VpnStatus, which no registry serves: only the listener interfaces
 * that the app's implementors call.
 */
package de.blinkt.openvpn.core;

/**
 * No static members, unlike ics-openvpn's VpnStatus, which registers listeners.
 */
public class VpnStatus {

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }
}
