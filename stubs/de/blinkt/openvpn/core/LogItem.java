/*
 * Replacement for ics-openvpn's LogItem, which no registry serves: the type that
 * VpnStatus.LogListener passes on. No member of it is called here.
 */
package de.blinkt.openvpn.core;

/**
 * Empty, unlike ics-openvpn's LogItem, which carries a message and level.
 */
public class LogItem {
}
