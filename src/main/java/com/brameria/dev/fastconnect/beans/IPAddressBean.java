/*
 * Mutable, Serializable record of an address made of ip, port, country and name, all nullable and
 * changed through setters.
 */
package com.brameria.dev.fastconnect.beans;

import java.io.Serializable;

public final class IPAddressBean implements Serializable {

    private String ip;
    /**
     * Boxed Integer, so the port may be null and then prints as null in toString.
     */
    private Integer port;
    private String country;
    private String name;

    public IPAddressBean(String ip, Integer port, String country, String name) {
        this.ip = ip;
        this.port = port;
        this.country = country;
        this.name = name;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPort() {
        return this.port;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPort(Integer port) {
        this.port = port;
    }

    @Override
    public String toString() {
        String ip = this.ip;
        Integer port = this.port;
        String country = this.country;
        // Prints under the label CountryIPAddressBean and leaves out name, so two beans that
        // differ only by name print alike.
        return new StringBuilder("CountryIPAddressBean(ip=").append(ip).append(", port=").append(port).append(", country=").append(country).append(")").toString();
    }
}
