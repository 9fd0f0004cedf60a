package app.vpn

/**
 * What VpnState.serviceRef holds: the running VPN service. V2RayVpnService implements it (it imports
 * it as ServiceControl).
 */
interface VpnServiceHandle
