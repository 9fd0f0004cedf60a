/*
 * Gson fills the private fields by name through reflection and accepts "query" as well as "ip" for
 * the address. Fields missing from an answer stay null. Only getters exist, so the bean is
 * read-only once parsed.
 */
package com.brameria.dev.fastconnect.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The public IP's details as the IP-info service answers them (read with Gson).
 */
public final class IpInfoBean {
    // ip-api style answers name the address "query".
    @SerializedName(value = "ip", alternate = {"query"})
    private String ip;
    private String loc;
    private String country;
    private String city;
    private String org;
    private String timezone;
    private String region;
    /**
     * Latitude and longitude are kept as strings; parse them before doing any arithmetic.
     */
    private String lat;
    private String lon;

    public String getIp() {
        return ip;
    }

    public String getLoc() {
        return loc;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getOrg() {
        return org;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getRegion() {
        return region;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    @Override
    public String toString() {
        // Prints only ip, country, city and org, and leaves out loc, timezone, region, lat and
        // lon.
        return "IpInfoBean(ip=" + ip + ", country=" + country + ", city=" + city + ", org=" + org + ")";
    }
}
