/*
 * Holds one stored location: place names from district up to contry, coordinates kept as text, and
 * an in-China flag, plus the key from IdEntity. LocationEntityDao copies these fields to and from
 * columns 1 to 7, in the order the full constructor takes them.
 */
package com.android.inputmethod.common.weather.data.entity.table;

/** Entity mapped to table "LOCATION_ENTITY". */
public class LocationEntity extends IdEntity {

    private String district;
    private String city;
    private String province;
    /**
     * This name must keep matching the "contry" property and the CONTRY column in
     * LocationEntityDao.
     */
    private String contry;
    /**
     * Latitude and longitude are kept as strings and stored as TEXT, so nothing here parses them
     * as numbers.
     */
    private String latitude;
    private String longitude;
    /**
     * Primitive, so it is never null and defaults to false; its column is the only NOT NULL one.
     */
    private boolean inChina;

    public LocationEntity() {
    }

    /**
     * The arguments follow column order, with the id first.
     */
    public LocationEntity(Long id, String district, String city, String province, String contry, String latitude, String longitude, boolean inChina) {
        setId(id);
        this.district = district;
        this.city = city;
        this.province = province;
        this.contry = contry;
        this.latitude = latitude;
        this.longitude = longitude;
        this.inChina = inChina;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getContry() {
        return contry;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean getInChina() {
        return inChina;
    }

    public void setInChina(boolean inChina) {
        this.inChina = inChina;
    }
}
