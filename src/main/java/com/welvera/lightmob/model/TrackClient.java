/*
 * Describes one client with a name, a city, the Gpsn and Gpse strings and a colour, all as public
 * Strings. The accessors pass values through unchanged, and every value stays text, so any numeric
 * use must parse it first.
 */
package com.welvera.lightmob.model;

public class TrackClient {
    public String Client_Name,City_Name, Gpsn,Gpse,Colour;

    public String getClient_Name() {
        return Client_Name;
    }
    public void setClient_Name(String value) {
        this.Client_Name = value;
    }
    public String getCity_Name() {
        return City_Name;
    }
    public void setCity_Name(String value) {
        this.City_Name = value;
    }
    public String getGpse() {
        return Gpse;
    }
    public void setGpse(String value) {
        this.Gpse = value;
    }
    public String getGpsn() {
        return Gpsn;
    }
    public void setGpsn(String value) {
        this.Gpsn = value;
    }
    public String getColour() {
        return Colour;
    }
    public void setColour(String qty) {
        this.Colour = qty;
    }
}
