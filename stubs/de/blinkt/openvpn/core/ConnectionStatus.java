/*
 * Replacement for ics-openvpn's ConnectionStatus, which no registry serves: the type that
 * VpnStatus.StateListener passes on. No constant of it is named here.
 */
package de.blinkt.openvpn.core;

/**
 * Unlike ics-openvpn's enum, only null can be a level here.
 */
public enum ConnectionStatus {
}
