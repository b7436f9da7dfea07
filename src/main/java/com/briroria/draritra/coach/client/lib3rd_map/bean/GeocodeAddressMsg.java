package com.briroria.draritra.coach.client.lib3rd_map.bean;

/**
 * One address found by a geocode query, with its position.
 */
public class GeocodeAddressMsg {
    private final String formatAddress;
    private final LatLngMsg latLng;

    public GeocodeAddressMsg(String formatAddress, LatLngMsg latLng) {
        this.formatAddress = formatAddress;
        this.latLng = latLng;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLngMsg getLatLng() {
        return latLng;
    }
}
