// Stand-in for Baidu location's BDLocation: a located place, plain values.
package com.baidu.location;

/**
 * Nothing sets province or city here, so both getters always return null.
 */
public class BDLocation {
    private String province;
    private String city;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
